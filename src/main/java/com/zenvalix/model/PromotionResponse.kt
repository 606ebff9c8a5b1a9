/*
 * List response that adds the promotions payload, under data, to what ResponseModelBase carries.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.ResponseModelBase

data class PromotionResponse(
    val data: Promotions
) : ResponseModelBase()
