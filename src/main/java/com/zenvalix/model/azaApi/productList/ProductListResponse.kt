package com.zenvalix.model.azaApi.productList

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply that carries ProductListData under "data". The field may be null, so callers must check it
 * first.
 */
data class ProductListResponse(@SerializedName("data") val productListData: ProductListData? = null) : ResponseModelBase()
