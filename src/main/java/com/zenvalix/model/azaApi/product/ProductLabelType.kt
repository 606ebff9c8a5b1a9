/*
 * Maps an integer label type from JSON to a placement, and falls back to BOTTOM for null or
 * unknown values.
 */
package com.zenvalix.model.azaApi.product

enum class ProductLabelType(val type: Int) {
    TOP(1),
    IMAGE(2),
    BOTTOM(3);

    companion object {
        fun getProductLabelTypeByInt(type: Int?): ProductLabelType {
            return when (type) {
                TOP.type -> TOP
                IMAGE.type -> IMAGE
                BOTTOM.type -> BOTTOM
                else -> BOTTOM
            }
        }
    }
}
