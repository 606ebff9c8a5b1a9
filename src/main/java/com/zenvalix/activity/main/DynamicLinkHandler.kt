/*
 * Handles a pending dynamic-link result and logs its link; with no data, it reports the intent's
 * URI as a campaign event.
 */
package com.zenvalix.activity.main

import android.net.Uri

import com.zenvalix.manager.analytics.AnalyticsManager
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import timber.log.Timber

class DynamicLinkHandler (val activity: MainActivity) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(data: PendingDynamicLinkData?) {
        val deepLink: Uri?  = if (data != null) data.link else run {
            // This runs only when no link data arrived and the intent carries a URI, so the log
            // then shows null.
            activity.intent.data?.let { AnalyticsManager.firebaseCampaignEvent(it) }
            null
        }
        Timber.e("Dynamic link handled: %s", deepLink)
    }

}
