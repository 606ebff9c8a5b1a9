/*
 * This is a data-free list entry of kind SIGN.
 */
package com.zenvalix.model.azaApi.productList

class ProductStylizationSign() : ProductStylization(ProductStylizationType.SIGN)
