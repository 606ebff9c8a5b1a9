/*
 * Response whose data field holds the Wishlist, or null when the reply omits it.
 */
package com.zenvalix.model.azaApi.wishlist

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WishlistResponse(@SerializedName("data")val data: Wishlist? = null) : ResponseModelBase() , Serializable
