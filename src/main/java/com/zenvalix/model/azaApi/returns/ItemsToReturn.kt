package com.zenvalix.model.azaApi.returns

import com.google.gson.annotations.SerializedName

/**
 * Body of the call that stores the items chosen for a return.
 */
data class ItemsToReturn(@SerializedName("items") val items: List<ReturnItem>)
