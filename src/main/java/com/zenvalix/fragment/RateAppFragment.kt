/*
 * Shows a screen with two cards: one opens the app's Google Play page and then closes this screen,
 * and the other sends the SEND_OPINION deeplink event. A screen-view analytics event is logged
 * when the view is created, and the toolbar is set to back-only with the rate-app title.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.util.helpers.ActivityHelper
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RateAppFragment : ToolbarChildFragment() {

    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rate_app, container, false)

        view.findViewById<MaterialCardView>(R.id.rate_app).setOnClickListener {
            ActivityHelper.goToGooglePlayAppSite(activity)
            // Closing this screen after opening the store means that returning to the app lands on
            // the previous screen.
            activity?.onBackPressed()
        }

        view.findViewById<MaterialCardView>(R.id.send_mail).setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.SEND_OPINION).sendEvent()
        }


        SunriseManager.screenView(AnalyticsConst.Screen.settings_rate_our_app)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Set on resume rather than at creation, so the title is restored whenever this fragment
        // becomes visible again in the activity's shared toolbar.
        toolbarViewModel.update { it.showOnlyBack().setTitle(getString(R.string.rate_app)) }
    }

    companion object {

        /**
         * Lets Java callers use RateAppFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance() = RateAppFragment()

    }

}
