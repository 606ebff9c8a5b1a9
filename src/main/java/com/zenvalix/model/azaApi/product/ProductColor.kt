/*
 * Gson model of one product color option: a numeric id, the JSON title read into name, and a photo
 * string.
 */
package com.zenvalix.model.azaApi.product

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductColor(

    @SerializedName(value = "id")
    val id: Long,
    @SerializedName(value = "title")
    val name:String? = null,
    @SerializedName(value = "photo")
    val photo: String
) : Serializable
