/*
 * Carries an ErrorContent and a provider name to the social agreement registration screen through
 * a deep link. The ErrorContent travels as Gson JSON in the data parameter and is parsed back into
 * the same class on extraction.
 */
package com.zenvalix.navigation.deeplink.uri

import android.net.Uri
import com.zenvalix.model.requestDataModel.ErrorContent
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.applicationScheme
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriBuilder
import com.zenvalix.navigation.deeplink.uri.base.DeeplinkUriFactory
import com.google.gson.Gson

data class SocialAgreementRegistrationUri(
    val data: ErrorContent,
    val provider: String
) : DeeplinkUriBuilder {
    override fun generateUri(): Uri =
        Uri.Builder()
            .scheme(applicationScheme())
            .path(DeeplinkEndpoints.SOCIAL_AGREEMENT_REGISTRATION.pathForUri)
            .appendQueryParameter("data", Gson().toJson(data))
            .appendQueryParameter("provider", provider)
            .build()

    companion object : DeeplinkUriFactory<SocialAgreementRegistrationUri> {
        // Malformed data JSON makes fromJson throw out of this method, and a missing provider
        // becomes an empty string.
        override fun extractFromUri(uri: Uri): SocialAgreementRegistrationUri =
            SocialAgreementRegistrationUri(
                data = Gson().fromJson(uri.getQueryParameter("data"), ErrorContent::class.java),
                provider = uri.getQueryParameter("provider") ?: ""
            )
    }
}
