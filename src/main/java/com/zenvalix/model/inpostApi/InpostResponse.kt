/*
 * Holds the InpostPoint items of a ResponseModelBase response.
 */
package com.zenvalix.model.inpostApi

import com.zenvalix.model.azaApi.ResponseModelBase

data class InpostResponse(
    var items: List<InpostPoint>? = null
) : ResponseModelBase()
