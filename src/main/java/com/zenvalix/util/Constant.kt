/*
 * Holds app-wide constants in one object: numeric codes for categories, fonts, carriers, screen
 * requests and results, string keys and identifiers for forms and payment methods, pickup-point
 * operator labels, photo sizes, date patterns and external link targets.
 */
package com.zenvalix.util

object Constant {
    /**
     * Category codes run 0 to 3, with NONE as the last value.
     */
    const val WOMEN = 0
    const val MEN = 1
    const val KIDS = 2
    const val NONE = 3

    const val FIRST_START = "first_start"
    /**
     * The underscore-prefixed values are punctuation and separators used to build text; for
     * example, "12" followed by _OO gives "12,00 ", with a trailing space.
     */
    const val _EXCLAMATION_MARK = "!"
    const val _HAND = "👋"
    const val _COMMA = ","
    const val _OO = ",00 "
    const val _DOT = "."
    const val _SPACE = " "
    const val REPLACE = ""
    const val ERROR = "error"
    const val SUCCESS = "success"
    const val URL = "url"
    const val PRODUCT_ID = "product_id"
    const val PRODUCT = "product"
    const val ID = "id"
    const val POST = "post"
    const val ANALYTICS = "analytics"
    const val LOGIN = "login"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val FIRST_NAME = "first_name"
    const val LAST_NAME = "last_name"
    const val NIP = "nip"
    const val PHONE = "phone"
    const val STREET = "street"
    const val STREET_NO = "street_no"
    const val STREET_NO2 = "street_no2"
    const val CITY = "city"
    const val REGISTER = "register"
    const val CHECKOUT_MESSAGE = "checkout_message"
    /**
     * The value here is "online" and does not match the constant's name, so comparisons must use
     * the value.
     */
    const val PAYU = "online"
    const val TWISTO = "twisto"
    const val PAYPO = "paypo"
    const val COD = "cod"
    const val NAME = "name"
    const val OFFLINE = "offline"
    /**
     * These operator labels are upper-case literals, several with a space inside, so any match
     * against them is exact and case-sensitive.
     */
    const val AUTOMAT_CARREFOUR = "AUTOMAT CARREFOUR"
    const val AUTOMAT_LEWIATAN = "AUTOMAT LEWIATAN"
    const val AUTOMAT_PLACOWKA = "AUTOMAT PLACOWKA"
    const val BIEDRONKA = "AUTOMAT BIEDRONKA"
    const val AUTOMAT_POCZTA = "AUTOMAT POCZTOWY"
    const val POCZTA = "POCZTA"
    const val FRESHMARKET = "FRESHMARKET"
    const val KAUFLAND = "KAUFLAND"
    const val LEWIATAN = "LEWIATAN"
    const val DELIKATESY_CENTRUM = "DELIKATESY CENTRUM"
    const val RUCH = "RUCH"
    const val SPOLEM = "AUTOMAT SPOLEM"
    const val ABC = "ABC"
    const val ZABKA = "ZABKA"
    const val ORLEN = "ORLEN"
    const val INPOST = "INPOST"
    const val IS_UNIFIED_SIZE = "isUnifiedSize"
    const val WILL_BE_AVAILABLE = "willBeAvailable"
    /**
     * Doubles, so ratios need no cast: 78/112 ≈ 0.696 and 762/1100 ≈ 0.693, almost the same aspect
     * ratio for both sizes.
     */
    const val MINIATURE_PHOTO_WIDTH_IN_PIXEL = 78.0
    const val MINIATURE_PHOTO_HEIGHT_IN_PIXEL = 112.0
    const val BIG_PHOTO_WIDTH_IN_PIXEL = 762.0
    const val BIG_PHOTO_HEIGHT_IN_PIXEL = 1100.0

    const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * The quoted T is printed literally between the date and time parts, and neither pattern
     * carries a time zone.
     */
    const val ADVANCED_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * This is a val rather than a const, and its %s placeholder is meant to be filled by
     * String.format with a page identifier.
     */
    val STATIC_PAGE_B2B_URL = "https://shop.example/pages/view/%s?webView=1"

    const val MOBILE_TEAM_EMAIL = "mobile@shop.example"

    /**
     * These come in pairs: an app-scheme form and a web form for the same destinations.
     */
    const val GOOGLE_PLAY_APP_LINK = "market://details?id=com.example.shop"
    const val GOOGLE_PLAY_WEB_LINK = "https://play.google.com/store/apps/details?id=com.example.shop"
    const val WEB_FACEBOOK_ADDRESS =
        "https://www.facebook.com/exampleshop"
    const val APP_FACEBOOK_ADDRESS = "fb://page/100000000000001"
    const val WEB_INSTAGRAM_ADDRESS =
        "https://www.instagram.com/example_shop/"
    const val APP_INSTAGRAM_ADDRESS = "http://instagram.com/_u/example_shop/"
    const val WEB_YOUTUBE_ADDRESS =
        "https://www.youtube.com/channel/UC0000000000000000000000"
    /**
     * The request codes in this group are all distinct from each other, which lets a result be
     * matched back to the call that started it.
     */
    const val NO_CONNECTION_REQUEST_CODE = 523
    const val LOGIN_REQUEST = 2
    const val CHECKOUT_REQUEST = 3
    const val LIVE_LOGIN_REQUEST = 444
    /**
     * Result codes run in sequence from 900 to 907.
     */
    const val RESULT_MAIN = 900
    const val RESULT_ORDERS = 901
    const val RESULT_FOLLOW_ORDER = 902
    const val RESULT_ORDER_DETAILS = 903
    const val RESULT_CART = 904
    const val RESULT_CHECKOUT_MESSAGE = 905
    const val RESULT_LOGIN = 906
    const val RESULT_RATE = 907

    /**
     * IN_POST_ID is 0, and POST_ID and FIRST_LAUNCH_REQUEST are both 1, so each of these values is
     * only unique within its own group.
     */
    const val ORLEN_ID = 4
    const val IN_POST_ID = 0
    const val UPS_ID = 2
    const val DPD_ID = 3
    const val FIRST_LAUNCH_REQUEST = 1
    const val GET_PHOTO = 7502
    const val POST_ID = 1
    const val DPD = "DPD"
    const val UPS = "UPS"
    const val WHITE_COLOR = "#FFFFFF"

    /**
     * Font ids share one numeric space: Lato 1 to 9 with MONTSERRAT_LIGHT at 8, Roboto 10 to 15
     * and Poppins 21 to 28, so a new font needs an unused value.
     */
    const val ROBOTO_REGULAR = 10
    const val ROBOTO_BOLD = 11
    const val ROBOTO_THIN = 12
    const val ROBOTO_LIGHT = 13
    const val ROBOTO_MEDIUM = 14
    const val ROBOTO_BLACK = 15
    const val LATO_REGULAR = 1
    const val LATO_BOLD = 2
    const val LATO_SEMIBOLD600 = 3
    const val LATO_HEAVY = 4
    const val LATO_LIGHT300 = 5
    const val LATO_ITALIC = 6
    const val LATO_MEDIUM = 7
    const val MONTSERRAT_LIGHT = 8
    const val LATO_BLACK = 9
    const val POPPINS_REGULAR = 21
    const val POPPINS_BOLD = 22
    const val POPPINS_SEMIBOLD = 23
    const val POPPINS_EXTRA_BOLD = 24
    const val POPPINS_LIGHT = 25
    const val POPPINS_ITALIC = 26
    const val POPPINS_MEDIUM = 27
    const val POPPINS_BLACK = 28

    const val TYPE_LISTING = 106
    const val TYPE_HOMEPAGE = 150

    /**
     * Ends with a slash so a file name can be appended directly.
     */
    const val RETURN_IMAGE = "https://cdn.shop.example//pdp-gallery/"

    const val RC_SIGN_IN = 9001
}
