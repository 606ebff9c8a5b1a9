/*
 * These are the kinds of entries that a stylization list can hold.
 */
package com.zenvalix.model.azaApi.productList

enum class ProductStylizationType {
    PRODUCT, SIGN
}
