package com.zenvalix.model.azaApi.cart

import com.google.gson.annotations.SerializedName

/***
 * Model reprezentujący obiekt wysyłany jako BODY w requestach które
 * mają ustawić czy Size(referencja do produktu) ma być aktywne w koszyku.
 * Parametr [sizeIds] może zawierać kilka id naraz.
 *
 */
data class ActiveItemStateRequest(

        @SerializedName("size_ids")
        val sizeIds: List<Long>,

        @SerializedName("active")
        val active: Boolean
)
