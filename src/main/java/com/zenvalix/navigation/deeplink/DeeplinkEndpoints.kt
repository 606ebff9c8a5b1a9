package com.zenvalix.navigation.deeplink

enum class DeeplinkEndpoints(
    val path: String
) {
    HOME_SCREEN("/homepage"),
    CATEGORIES("/categories"),
    CART_SCREEN("/cart"),
    WISHLIST_SCREEN("/wishlist"),
    /**
     * generateUri throws for this entry, so its Uri must come from generateStaticPageUri with url,
     * title and clearStack query parameters.
     */
    STATIC_PAGE("/static_page"),
    LOGIN("/login"),
    REGISTER("/register"),
    /**
     * Constant names and paths don't line up here: MY_ACCOUNT uses /profile_account while
     * EDIT_MY_ACCOUNT uses /my_account.
     */
    MY_ACCOUNT("/profile_account"),
    EDIT_MY_ACCOUNT("/my_account"),
    MY_RETURNS("/my_returns"),
    ABOUT_PAYPO("/pay_po_info"),
    ABOUT_EKOMI("/reviews_ekomi"),
    VERIFIED_OPINIONS("/verified_opinions"),
    MY_AGREEMENTS("/my_subscription"),
    ADDRESSES_LIST("/addresses_list"),
    CHANGE_SHIPMENT_ADDRESS("/change_customer_address"),
    CHANGE_PASSWORD("/change_password"),
    MY_ORDERS("/my_orders"),
    ORDERS("/orders"),
    /**
     * Like the product, size and review entries below, ORDER_DETAILS is rejected by generateUri
     * and needs its own DeeplinkUriBuilder.
     */
    ORDER_DETAILS("/order_details"),
    ADD_PRODUCT_REVIEW("/add_productreview"),
    CONTACT("/contact"),
    ABOUT_APP("/about_app"),
    APP_REVIEW("/app_review"),
    RATE_APP("/rate_app"),
    RECOMMEND_APP("/recommend_app"),
    SHARE_FRIENDS("/share_friends"),
    APP_SETTINGS("/app_settings"),
    CART_LIMIT("/limit_cart"),
    CHECKOUT("/checkout"),
    PRODUCT_LIST("/listing"),
    PRODUCT_VIEW("/product"),
    PRODUCT_DETAILS("/details_product"),
    PASSWORD_RESET("/passwordreset"),
    UPDATE_LOYAL("/update_loyal"),
    REWARDS_INFO("/rewards_info"),
    JOIN_LOYAL_PROGRAM("/join_rewards_program"),
    JOIN_LOYAL("/club_join"),
    ONLY_LOYAL("/only_loyal"),
    MY_POINTS("/my_points"),
    SIZE_SUBSCRIPTION("/size_subscription"),
    PRODUCT_REVIEWS("/reviews_product"),
    EXCHANGE_INFO("/exchange_info"),
    PRODUCT_VERIFIED_REVIEWS("/verified_reviews_product"),
    SIZE_TABLE("/size_table"),
    NEWSLETTER("/newsletter"),
    UNIFICATION("/unification"),
    SEARCH_BY_CAMERA("/search_by_camera"),
    SEARCH("/search"),
    FILTERS("/filters"),
    SEND_OPINION("/send_opinion"),
    LANGUAGE_PICKER("/language_picker"),
    STYLIZATION("/stylization"),
    SETTINGS("/settings"),
    NOTIFICATIONS("/notifications"),
    NOTIFICATION_DETAILS("/notification_details"),
    MY_PROMOTION("/my_promotions"),
    PROMOTION("/promotions"),
    PROMOTION_DETAILS("/promotion_details"),
    GALLERY("/gallery"),
    RETURNS("/returns"),
    RETURN_PENDING("/return_pending"),
    RETURN_AUTHORIZE("/authorize_returns"),
    LIVE("/live"),
    COOKIE("/cookie_settings"),
    PURCHASE_RECOMMENDED("/purchase_recommended"),
    WEB_VIEW("/web_view"),
    CHAT("/chat"),
    AVAILABLE_PROMO_LIST("/available_promo_list"),
    SOCIAL_AGREEMENT_REGISTRATION("/social_agreement_registration"),
    REPLACEMENT_INFO("/replacement_info");


    /**
     * Computed once per constant from path. Prefixing "/" to a path that already starts with one
     * gives "//", so the segment is read as the authority once it is joined after "scheme:".
     */
    val pathForUri = "/$path"
}
