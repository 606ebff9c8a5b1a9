/*
 * Lists kinds of redirect failure, and each one is paired with the snake_case string held in
 * valName.
 */
package com.zenvalix.manager.analytics

enum class RedirectErrorTypeEnum(val valName: String) {
    URL_BAD_RESPONSE("url_bad_response"),
    URL_ERROR("url_error"),
    BAD_LINK("bad_link"),
    EDGE_CASE("edge_case"),
    VIEW_PRODUCT_ERROR("view_product_error");
}
