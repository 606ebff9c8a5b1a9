/*
 * Detail response that adds the promotion details, under data, to what ResponseModelBase carries.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.ResponseModelBase

data class PromotionDetailsResponse(

    val data: PromotionDetails
) : ResponseModelBase()
