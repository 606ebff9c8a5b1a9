/*
 * Response model that puts CouponData under data, on top of ResponseModelBase.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.ResponseModelBase

class CouponResponse(
    val data: CouponData,
) : ResponseModelBase()
