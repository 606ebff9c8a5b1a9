package com.zenvalix.model.azaApi.config

import java.io.Serializable

/**
 * A group of agreements in the user's profile; the screens pass the list on without reading it.
 */
class AgreementsSections : Serializable
