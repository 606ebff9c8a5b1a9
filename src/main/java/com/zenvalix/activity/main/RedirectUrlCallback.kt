/*
 * Handles the API reply for a redirect slug. It checks the mobile link's ids against its type,
 * reports mismatches and errors to analytics, and passes the link to the activity for mapping.
 */
package com.zenvalix.activity.main

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.RedirectErrorTypeEnum
import com.zenvalix.navigation.deeplink.RedirectUrlResponse
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError

import timber.log.Timber

class RedirectUrlCallback ( val slug: String, val activity: MainActivity): AzaApiCallback<RedirectUrlResponse>() {
    override fun onResult(data: RedirectUrlResponse) {
        // type 1 is a product link, type 2 a category link
        if (data.redirectUrl.linkHrefMobile.productId == null && data.redirectUrl.linkHrefMobile.type == 1){
            AnalyticsManager.redirectError(
                RedirectErrorTypeEnum.URL_BAD_RESPONSE,
                slug = slug,
                msg = "MainActivity -> getRedirectUrl -> onResult -> productId = ${data.redirectUrl.linkHrefMobile.productId}, type = ${data.redirectUrl.linkHrefMobile.type}"
            )
        }
        // This check is independent of the product check; a link has one type, so at most one of
        // the two reports fires.
        if (data.redirectUrl.linkHrefMobile.categoryId == null && data.redirectUrl.linkHrefMobile.type == 2){
            AnalyticsManager.redirectError(
                RedirectErrorTypeEnum.URL_BAD_RESPONSE,
                slug = slug,
                msg = "MainActivity -> getRedirectUrl -> onResult -> categoryId = ${data.redirectUrl.linkHrefMobile.categoryId}, type = ${data.redirectUrl.linkHrefMobile.type}"
            )
        }
        // Mapping runs even after a bad-response report, so mapRedirectUrl can receive a link that
        // lacks its id.
        activity.mapRedirectUrl(data.redirectUrl.linkHrefMobile)
    }

    /**
     * On failure the slug is reported under url rather than slug, and no mapping takes place.
     */
    override fun onFailure(error: AzaApiError) {
        AnalyticsManager.redirectError(
            RedirectErrorTypeEnum.URL_ERROR,
            url = slug,
            msg = "MainActivity -> getRedirectUrl -> onFailure -> ${error.message}"
        )
        Timber.e(error.toString())
    }

    override fun onError(e: Throwable) {
        AnalyticsManager.redirectError(
            RedirectErrorTypeEnum.URL_ERROR,
            url = slug,
            msg = "MainActivity -> getRedirectUrl -> onError -> ${e.message}"
        )
        // The report is sent before the base handling runs, and the log comes last.
        super.onError(e)
        Timber.e(e.toString())
    }

    override fun onSuccess(value: RedirectUrlResponse) {
        // The base handling runs first, then the whole response is logged at error level.
        super.onSuccess(value)
        Timber.e(value.toString())
    }


}
