package com.zenvalix.model.azaApi.menu

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * The categories menu: one top node per gender, indexed by the gender id.
 */
data class MenuResponse(@SerializedName("data") val data: MenuData) : ResponseModelBase()

data class MenuData(@SerializedName("menu") val menu: List<MenuNode>)
