/*
 * Extends ResponseModelBase with a data field that holds a PhotoReturns carrying an image URL.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class PhotoResponse (
    @SerializedName("data") var data: PhotoReturns
) : ResponseModelBase()
