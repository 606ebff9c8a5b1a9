package com.zenvalix.manager.analytics

/**
 * Event names and parameter keys as exact strings; prefixes such as S_, TYP_ and HP_ are part of
 * the value.
 */
const val RECOGNITION = "Recognition Event"
const val USER_EMAIL = "user_email"
const val CAMPAIGN_HASH = "campaignHash"
const val CAMPAIGN_ID = "campaignId"
const val PRODUCT_ID = "productId"
const val FROM_RECOMMENDATION = "fromRecommendation"
const val RECOMMENDATION_SEEN = "S_recommendationSeen"
const val RECOMMENDATION_CLICK = "S_recommendationClick"
const val SEARCH = "search"
const val LOGOUT = "user_email"
const val CREATE_OR_UPDATE = "client.createOrUpdate"
const val NAME = "name"
const val GENDER = "gender"
const val ERROR_PURCHASE = "purchase_error"
const val PRODUCT = "product"
const val REMOVE_FROM_WISHLIST = "remove_from_wishlist"
const val REVENUE = "revenue"
/**
 * Plain currency code string, not checked against java.util.Currency here.
 */
const val PLN = "PLN"
const val PAYMENT_TYPE = "payment_type"
const val ECOMMERCE_PURCHASE = "ecommerce_purchase"

/**
 * Thank-you page events, all sharing the TYP_ prefix.
 */
const val THANK_YOU_PAGE_SHOW = "TYP_show"
const val THANK_YOU_PAGE_CHECK_ORDERS = "TYP_check_my_orders"
const val THANK_YOU_PAGE_CONTINIUE_SHOPPING = "TYP_continue_shopping"

const val HP_BANNER_CLICKED = "HP_banner_clicked"
const val HP_INFLUENCER_CLICKED = "HP_influencer_clicked"
