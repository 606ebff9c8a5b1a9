/*
 * A settings screen with a notifications switch that mirrors the system setting and a language
 * button. The switch never changes anything itself: tapping it opens the system notification
 * settings, and each onResume re-reads whether notifications are enabled and sets the switch to
 * match. onResume also sends that state to analytics and UserRepository. It then fetches the
 * Firebase messaging token and registers it, with the permission flag, with the Ixlera Client and
 * NotificationsRepository, holding the repository subscription in compositeDisposable.
 */
package com.zenvalix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.LanguageManager
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.ixlera.sdk.client.Client
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale
import timber.log.Timber

class AppSettingsFragment : ToolbarChildFragment() {

    private val languageManager: LanguageManager by inject()
    private val userRepository: UserRepository by inject()
    private val notificationsRepository: NotificationsRepository by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Assigned in onCreateView and read in onResume, which runs after it; stays null until the
     * view is inflated.
     */
    var notificationSwitch: SwitchCompat? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_app_settings, container, false)
        notificationSwitch = view.findViewById(R.id.notifications_switch)
        // Opens the system notification settings screen for this app
        notificationSwitch?.setOnClickListener {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Both the legacy "app_package"/"app_uid" extras and Settings.EXTRA_APP_PACKAGE are
            // sent, so the intent works with both the older and newer forms of the system settings
            // screen.
            intent.putExtra("app_package", activity?.packageName)
            intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                activity?.packageName
            )
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.languageButton)?.apply {
            // GONE rather than INVISIBLE, so the row takes no space when language change is
            // unavailable.
            visibility = if (languageManager.isLanguageChangeAvailable()) View.VISIBLE else View.GONE
            setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.LANGUAGE_PICKER).sendEvent()
            }
        }
        // These screen-view events fire once per view creation, not on every resume.
        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_settings_screen)
        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_settings_push_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.user_profile_settings_push_screen)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume because the toolbar state lives in an activity-scoped
        // ViewModel that other fragments can also change.
        toolbarViewModel.update {
            it.setTitle(getString(R.string.app_settings).uppercase(Locale.getDefault())).showOnlyBack()
        }

        // If the fragment is detached and context is null, the whole sync and token registration
        // is skipped for this resume.
        context?.let { ctx ->
            val isNotificationPermissionGranted =
                NotificationManagerCompat.from(ctx)
                    .areNotificationsEnabled()

            // Setting isChecked in code does not fire the click listener, so this never reopens
            // the settings screen.
            notificationSwitch?.isChecked = isNotificationPermissionGranted
            // Receives the negation: true when notifications are disabled.
            AnalyticsManager.pushUpdated(!isNotificationPermissionGranted)
            userRepository.setNotificationSwitch(isNotificationPermissionGranted)

            // Runs on every resume, so coming back from the system settings re-registers the token
            // with the new permission state; the callback arrives asynchronously.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        // Outcome is only logged; neither success nor failure changes the UI or
                        // any stored state.
                        Client
                            .registerForPush(token, isNotificationPermissionGranted)
                            .execute(
                                { Timber.d("Ixlera registerForPush success") },
                                { _ -> Timber.e("Ixlera registerForPush error") }
                            )

                        // Both result handlers are empty, so the server's answer is not acted on
                        // here.
                        compositeDisposable += notificationsRepository
                            .setUserTokenDevice(NotificationToken(token))
                            .bindToLifeCycle()
                            .subscribeAzaResponse {
                                onError { }
                                onSuccess { }
                            }
                    } else {
                        // Nothing is registered with either backend on this path; the next resume
                        // tries again.
                        Timber.e(
                            "Ixlera Fetching FCM token failed " + task.exception
                        )
                    }
                })


        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = AppSettingsFragment()
    }
}
