/*
 * Converts a recommended product into a product-view URI from its id and gallery string.
 */
@file:JvmName("RecommendationProductKt")

package com.zenvalix.model.azaApi.recommendations

import com.zenvalix.navigation.deeplink.uri.ProductViewUri

fun RecommendationProduct.toProductUri(): ProductViewUri = ProductViewUri(id, photoGallery, false)
