/*
 * This is the base for stylization list entries, tagged with their kind.
 */
package com.zenvalix.model.azaApi.productList

import java.io.Serializable

open class ProductStylization(val type: ProductStylizationType) : Serializable
