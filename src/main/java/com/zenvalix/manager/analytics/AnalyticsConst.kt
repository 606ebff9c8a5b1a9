/*
 * Groups the fixed string names used for analytics into nested singleton objects: screen names,
 * event names, event parameter keys with preset parameter values, and user property keys. Callers
 * read a constant through its full path, for example AnalyticsConst.Params.Keys.item_id, and
 * combine keys and values themselves when they build an event. Every member is a plain val holding
 * a String literal, so there is no changing state and no order of calls to respect. Because the
 * members are val rather than const val, each read goes through the object's getter and none can
 * be used as an annotation argument.
 */
package com.zenvalix.manager.analytics

/**
 * Has no members of its own. Only the nested objects carry strings, and the same word can appear
 * in several of them with a different value, so the enclosing object path matters.
 */
object AnalyticsConst {

    /**
     * Screen names. Their strings do not follow the Kotlin names in one pattern: some drop the
     * _screen suffix, as search_screen holds "search", while search_by_camera_screen and
     * available_promo_list_screen keep it in the value.
     */
    object Screen {
        val category_screen = "category"
        val filters_screen = "filters"
        val filters_product = "filters_product"
        val homepage_screen = "homepage"
        /**
         * Holds "login", the same string as Events.login and Params.Values.login_screen, so a
         * receiver comparing raw strings cannot tell these constants apart.
         */
        val login_screen = "login"
        val login_error = "login_error"
        val social_agreement_registration = "social_agreement_registration"
        val privacy_policy_screen = "privacy_policy"
        val regulations_screen = "regulations"
        val search_screen = "search"
        val search_by_camera_screen = "search_by_camera_screen"
        val available_promo_list_screen = "available_promo_list_screen"
        /**
         * The value is "sign_up", not a form of the Kotlin name, and equals Events.sign_up.
         */
        val registration_screen = "sign_up"
        val user_profile_screen = "user_profile"
        val user_profile_account_screen = "user_profile_account"
        val user_profile_address_screen = "user_profile_address"
        val user_profile_contact_screen = "user_profile_contact"
        val user_profile_orders_screen = "user_profile_orders"
        val user_profile_password_screen = "user_profile_password"
        val user_profile_settings_screen = "user_profile_settings"
        val user_profile_settings_push_screen = "user_profile_settings_push"
        val user_profile_subscriptions_screen = "user_profile_subscriptions"
        val welcome_choose_gender_screen = "welcome_choose_gender"
        /**
         * From here to the end of Screen, neither the Kotlin names nor the values carry a _screen
         * suffix.
         */
        val availability_notification = "availability_notification"
        val product_view = "product_view"
        val cart = "cart"
        val join_loyal_program = "join_loyal_program"
        val view_loyal_program = "view_loyal_program"
        val wishlist = "wishlist"
        val checkout = "checkout"
        val thank_you_page = "thank_you_page"
        val thank_you_page_return = "thank_you_page_return"
        val returns = "returns"
        val listing = "listing"
        val promotion_coupon = "promotion_coupon"
        val settings_rate_our_app = "settings_rate_our_app"
        val settings_share_firends = "settings_share_firends"
        val settings_customer_service = "settings_customer_service"
    }

    /**
     * Event names. Some share a Kotlin name with a Screen member but hold a different string, for
     * example Events.search_screen is "search_screen" while Screen.search_screen is "search", so
     * swapping the two objects changes what is sent.
     */
    object Events {
        val live_started= "live_started"
        val remove_from_cart = "remove_from_cart"

        val welcome_popup_push_allow= "welcome_popup_push_allow"
        val welcome_popup_push= "welcome_popup_push"
        val welcome_popup_push_notallow= "welcome_popup_push_notallow"
        val sort_product= "sort_product"

        val view_item_share_button= "view_item_share_button"

        val category_select_screen= "category_select_screen"
        val promotion_click= "promotion_click"
        val promotion_view= "promotion_view"
        val product_impression= "product_impression"

        val product_click= "product_click"

        val view_item_list= "view_item_list"

        val add_to_wishlist = "add_to_wishlist"

        val wishlist_screen= "wishlist_screen"

        val search_cancel= "search_cancel"

        val search_screen= "search_screen"

        val screen_view= "screen_view"

        val welcome_homepage_screen= "welcome_homepage_screen"

        val welcome_login_screen= "welcome_login_screen"

        val welcome_login_success= "welcome_login_success"

        val welcome_login_skip= "welcome_login_skip"

        val login_screen= "login_screen"

        val login_exit= "login_exit"

        val login_out= "login_out"

        val view_item= "view_item"

        val redirect_error= "redirect_error"

        val view_item_show_table_size= "view_item_show_table_size"

        val view_item_show_opinion_more= "view_item_show_opinion_more"

        val view_item_show_gallery= "view_item_show_gallery"

        val view_item_show_details= "view_item_show_details"

        val unavailable_product_get_notifi_signup= "unavailable_product_get_notifi_signup"

        val unavailable_product_get_notifi_show= "unavailable_product_get_notifi_show"

        val sign_up= "sign_up"

        val login= "login"

        val generate_lead= "generate_lead"

        val unsubscribe_newsletter= "unsubscribe_newsletter"

        /**
         * The only event whose value differs from its Kotlin name: it holds "campaign_details".
         */
        val firebase_campaign= "campaign_details"

        val add_to_cart= "add_to_cart"

        val ecommerce_purchase= "ecommerce_purchase"

        val purchase_product= "purchase_product"

        val purchase_finished= "purchase_finished"


        /**
         * Most profile events come in pairs of a _screen name and an action name ending in
         * _updated, _click, _submit or _detail. user_profile_screen and
         * user_profile_recommendation_screen have no partner.
         */
        val user_profile_screen= "user_profile_screen"

        val user_profile_mail_screen= "user_profile_mail_screen"
        val user_profile_mail_updated= "user_profile_mail_updated"

        val user_profile_password_screen= "user_profile_password_screen"
        val user_profile_password_updated= "user_profile_password_updated"

        val user_profile_adress_screen= "user_profile_adress_screen"
        val user_profile_adress_updated= "user_profile_adress_updated"

        val user_profile_subscriptions_screen= "user_profile_subscriptions_screen"
        val user_profile_subscriptions_updated= "user_profile_subscriptions_updated"

        val user_profile_account_screen= "user_profile_account_screen"
        val user_profile_account_updated= "user_profile_account_updated"

        val user_profile_contact_screen= "user_profile_contact_screen"
        val user_profile_contact_phone_click= "user_profile_contact_phone_click"

        val user_profile_review_screen= "user_profile_review_screen"

        val user_profile_review_submit= "user_profile_review_submit"

        val user_profile_recommendation_screen= "user_profile_recommendation_screen"

        val user_profile_settings_push_screen= "user_profile_settings_push_screen"
        val user_profile_settings_push_updated= "user_profile_settings_push_updated"

        val user_profile_orders_screen= "user_profile_orders_screen"
        val user_profile_orders_detail= "user_profile_orders_detail"



    }
    /**
     * Keys holds parameter names and Values holds fixed strings that callers can pass as parameter
     * contents. Nothing in this object ties a value to a particular key.
     */
    object Params {

        /**
         * Values mix languages and styles: some are Polish labels with spaces and diacritics such
         * as "strona główna", others are snake_case English, and listing alone starts with a
         * capital letter as "Listing". Any comparison must use the exact string.
         */
        object Values {
            val error = "error"

            val all = "wszystkie"
            val filters_screen = "filters_screen"
            val category_screen = "category_screen"
            val listing = "Listing"
            val orders_screen = "zamówienia"
            val order_screen = "zamówienie"
            val last_seen = "ostatnio oglądane"


            /**
             * Same string as wishlist_screen below, so either constant produces an identical
             * parameter.
             */
            val wishlist = "wishlist"

            val product_list = "product_list"
            val product_list_screen = "lista produktów"
            val none = "none"
            val product = "product"
            val category = "category"

            /**
             * A third distinct string under the name search_screen, after "search" in Screen and
             * "search_screen" in Events.
             */
            val search_screen = "wyszukiwarka"

            val newsletter_screen = "zapis na newsletter"

            val home_page_screen = "strona główna"

            val add_to_cart_recommended = "add_to_cart_recommended"
            /**
             * These hold the text forms of the booleans, so a caller passes a String rather than a
             * Boolean when it uses them.
             */
            val _true = "true"
            val _false = "false"
            val login_screen = "login"
            val register_screen = "register"
            val profile_screen = "profile"
            val profile_email_screen = "profile_email"
            val profile_pass_screen = "profile_pass"
            val profile_address = "profile_address"
            val profile_subscriptions = "profile_subscriptions"
            val profile_account = "profile_account"
            val profile_contact = "profile_contact"
            val profile_review = "profile_review"
            val profile_share = "profile_share"
            val profile_settings = "profile_settings"
            val profile_language = "profile_language"
            val profile_orders = "profile_orders"
            val choose_gender = "choose_gender"

            val product_screen = "product_page"
            val unavailable_product = "unavailable_product"

            /**
             * Holds "cart", equal to Screen.cart.
             */
            val cart_screen = "cart"
            val wishlist_screen = "wishlist"
            val checkout_address = "checkout_address"
            val checkout_payment_and_delivery = "payment_and_delivery"
            val stylization = "stylization"
            val place_order = "place_order"
            val no_analitycs_data = "no_analitycs_data"
            val live_stream = "live_stream"




        }

        /**
         * Parameter names. Each key's string equals its Kotlin name, except order_id further down.
         */
        object Keys {
            val custom_user_id = "custom_user_id"
            val related_item_id = "related_item_id"
            val related_item_name = "related_item_name"
            val related_item_category= "related_item_category"
            val custom_session_id= "custom_session_id"
            val method= "method"
            val lead= "lead"
            val search_term ="search_term"
            val item_variant ="item_variant"
            /**
             * Same string as Params.Values.error, so the key and the value read alike in an event.
             */
            val error ="error"
            /**
             * One key per filter kind: sort, usage, other, color, sizes, category and price.
             */
            val filter_sort = "filter_sort"
            val filter_usage = "filter_usage"
            val filter_other = "filter_other"
            val filter_color = "filter_color"
            val filter_sizes = "filter_sizes"
            val filter_category = "filter_category"
            val filter_price = "filter_price"
            val id = "id"
            val position = "position"
            val creative = "creative"
            val name = "name"
            val list_name = "list_name"
            val query_option = "query_option"
            val query_results = "query_results"
            val query_results_category = "query_results_category"
            val query_results_product = "query_results_product"
            val section = "section"
            val screen_name = "screen_name"
            val gender_selected = "gender_selected"
            val gender = "gender"
            val items= "items"
            val item_id= "item_id"
            val item_name= "item_name"
            val item_category = "item_category"
            val price = "price"
            val original_price = "original_price"
            val item_brand = "item_brand"
            val item_color = "item_color"
            val item_size = "item_size"
            val is_promotion_price = "is_promotion_price"
            val is_wishlisted = "is_wishlisted"
            val missing_sizes_count = "missing_sizes_count"

            val value = "value"
            val quantity = "quantity"
            val promotion_text = "promotion_text"
            val coupon = "coupon"


            val is_client = "is_client"

            val shipping_option = "shipping_option"

            val payment_option = "payment_option"
            val transaction_id = "transaction_id"
            val shipping = "shipping"
            val currency = "currency"
            val tax = "tax"
            val coupon_value = "coupon_value"
            val address = "address"

            val newsletter = "newsletter"
            val newsletter_off = "newsletter_off"

            val design = "design"
            val performance = "performance"
            val stability = "stability"
            val language = "language"
            val turn_off = "turn_off"

            /**
             * Unlike every other key here, the value is not the Kotlin name: it is "order_", with
             * a trailing underscore.
             */
            val order_id = "order_"
        }
    }

    /**
     * Keeps user property names apart from event parameter names. is_client appears in both
     * Params.Keys and here with the same string.
     */
    object UserProperties {

        object Keys {
            val logged = "logged"
            val uid = "uid"
            val login_user_id = "login_user_id"
            val push = "push"
            val sex = "sex"
            val newsletter = "newsletter"
            val registration_gender = "registration_gender"
            val purchased_gender = "purchased_gender"
            val purchased_sizes = "purchased_sizes"
            /**
             * Declared with an explicit String type, while its neighbours have their type
             * inferred. Both forms give the same String property.
             */
            val is_client : String = "is_client"

            val b_rfm = "b_rfm"
            val b_ltv = "b_ltv"

            /**
             * The b_ prefix is shared by the last three keys, and each value equals its Kotlin
             * name.
             */
            val b_account_source= "b_account_source"
        }
    }
}
