package com.zenvalix.model

/**
 * Kind of a [BeforeLoginAction], stored by its name. The code holds no action kinds yet.
 */
enum class ActionType
