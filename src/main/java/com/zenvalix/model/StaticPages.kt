/*
 * Gathers numeric static page type codes and builds a page URL by formatting a code into a URL
 * pattern from the injected environment helper. The pattern is read when the object is first
 * initialised, so Koin must be started before the extension is called. Reading the constants alone
 * does not initialise the object, because const values are inlined.
 */
package com.zenvalix.model

import com.zenvalix.manager.EnvironmentHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object StaticPages : KoinComponent {

    const val STATIC_PAGE_TYPE_SHOP_REGULATIONS = 100
    const val STATIC_PAGE_TYPE_ABOUT_US = 10
    const val STATIC_PAGE_TYPE_PROMOTIONS_REGULATIONS = 101
    const val STATIC_PAGE_TYPE_RETURNS_REGULATIONS = 102
    const val STATIC_PAGE_TYPE_AlL_RULES = 201
    const val STATIC_PAGE_TYPE_BOK_HELPLINE = 206
    const val STATIC_PAGE_TYPE_FAQ = 11
    const val STATIC_PAGE_TYPE_PRIVACY = 12
    const val STATIC_PAGE_TYPE_SHIPMENT_INFO = 13
    const val STATIC_PAGE_TYPE_FREE_SHIPMENT_INFO = 14
    const val STATIC_PAGE_TYPE_DOMESTIC_SHIPMENT_INFO = 15
    const val STATIC_PAGE_TYPE_RETURNS_INFO = 16
    const val STATIC_PAGE_TYPE_PAYMENT_TYPES = 17
    const val STATIC_PAGE_TYPE_SIZE_SELECTION = 18
    const val STATIC_PAGE_TYPE_NEWSLETTER = 19
    const val STATIC_PAGE_TYPE_BLOGGERS = 20
    const val STATIC_PAGE_TYPE_COOPERATION = 21
    const val STATIC_PAGE_TYPE_PROMOTIONS = 22
    const val STATIC_PAGE_TYPE_AGREEMENTS_PERSONAL_DATA_PROCESSING = 200
    const val STATIC_PAGE_TYPE_BOK_CHAT = 204
    const val STATIC_PAGE_TYPE_BOK_EMAIL = 205
    const val STATIC_PAGE_TYPE_PRIVACY_POLICY_MOBILE_IOS = 207
    const val STATIC_PAGE_TYPE_REGULATIONS_MOBILE_IOS = 208
    const val STATIC_PAGE_TYPE_PRIVACY_POLICY_MOBILE_ALL = 209
    const val STATIC_PAGE_TYPE_REGULATIONS_MOBILE_ALL = 210

    private val environmentHelper: EnvironmentHelper by inject()
    /**
     * Read once at initialisation, so later changes to staticPageUrl are not seen here.
     */
    private val baseUrl = environmentHelper.staticPageUrl

    /**
     * A member extension, so StaticPages must be in scope: with(StaticPages) {
     * STATIC_PAGE_TYPE_FAQ.getStaticPageUrl() } formats 11 into the pattern's placeholder.
     */
    fun Int.getStaticPageUrl(): String = String.format(baseUrl, this)
}
