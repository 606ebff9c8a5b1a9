package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply that carries ContactData under "data" beside the shared ResponseModelBase fields.
 */
data class ContactRespone(@SerializedName("data") val data: ContactData) : ResponseModelBase()
