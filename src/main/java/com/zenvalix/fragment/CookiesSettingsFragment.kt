/*
 * Shows a cookie consent screen: it loads cookie settings from apiDataSource, restores each
 * agreement's saved choice from PreferenceRepository and lists the agreements in a
 * CookieAgreementAdapter. On save, it sends the choices to Firebase Analytics as consent, writes
 * them back to preferences and pops the screen. initView runs only after a successful load, and it
 * must run before the save button can be used, because it assigns the lateinit adapter that
 * getConsentStatus reads. getPreferencesKey supplies the preference keys for both reading in
 * initFromRepository and writing in getConsentStatus.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.adapter.CookieAgreementAdapter
import com.zenvalix.databinding.FragmentCookiesSettingsBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.config.AgreementCookie
import com.zenvalix.model.azaApi.config.CookieSettings
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CookiesSettingsFragment : ToolbarChildFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CookiesSettingsFragment()
    }

    private var _binding: FragmentCookiesSettingsBinding? = null
    /**
     * Throws if read while _binding is null; _binding is assigned in onCreateView.
     */
    private val binding get() = _binding!!
    private val preferenceRepository: PreferenceRepository by inject()

    private val appDataCollection: AppDataCollection by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CookieAgreementAdapter
    private var backPressedCallback: OnBackPressedCallback? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCookiesSettingsBinding.inflate(inflater, container, false)
        loadData()
        // Back presses are swallowed once the settings have loaded; the screen is then left only
        // through the save button
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        }
        backPressedCallback = callback
        // The callback is created disabled, so back works normally while loading. Registering it
        // with viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    private fun loadData() {
        apiDataSource.loadCookieSetting()
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                // No other branch is handled here, so initView runs only on a successful response.
                onSuccess {
                    initView(response.data)
                }
            }
    }

    fun initView(cookieAgreement: CookieSettings) {
        initFromRepository(cookieAgreement.agreements)
        // This is set after initFromRepository, so a stored false is overridden; cookie_technical
        // is always shown checked and always saved as GRANTED.
        cookieAgreement.agreements.find { it.key == "cookie_technical" }?.isChecked = true

        binding.apply {
            title.text = cookieAgreement.title
            cookieAgreement.description.applyToTextView(desc)
            recyclerView = recyclerViewAgreements
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = CookieAgreementAdapter(cookieAgreement.agreements)
            recyclerView.adapter = adapter
            container.show()
            save.show()
            binding.progressBar.hide()
            // Back presses are swallowed only from this point, after the list is ready.
            backPressedCallback?.isEnabled = true
            save.setOnClickListener {
                val analytics = Firebase.analytics
                val builder = ConsentBuilder()
                // Each getConsentStatus call also saves that choice, so one save writes four
                // booleans. For example, an unchecked cookie_analytics stores false under
                // analytics_storage and yields DENIED.
                builder.adStorage = getConsentStatus("cookie_technical")
                builder.analyticsStorage = getConsentStatus("cookie_analytics")
                builder.adUserData = getConsentStatus("cookie_social_media")
                builder.adPersonalization = getConsentStatus("cookie_marketing")
                analytics.setConsent(builder.asMap())
                // The cookie version is saved only when both the app config and its cookieInfo are
                // non-null.
                appDataCollection.getAppConfig()?.cookieInfo?.let {
                    preferenceRepository.saveLastCookieVersion(it.currentVersion)
                }
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun initFromRepository(cookiesAgreement: List<AgreementCookie>) {
        cookiesAgreement.forEach {
            // Every agreement, cookie_all included, is read from preferences; cookie_all's value
            // is then replaced below.
            it.isChecked = preferenceRepository.getBoolean(getPreferencesKey(it.key))
        }

        // all() returns true for an empty list, so with only cookie_all and cookie_technical
        // present, cookie_all is checked. With analytics true and marketing false, cookie_all is
        // unchecked.
        val allOtherCheckedStatus = cookiesAgreement.filter { it.key != "cookie_all" && it.key != "cookie_technical" }.all { it.isChecked }
        val cookieAll = cookiesAgreement.find { it.key == "cookie_all" }
        cookieAll?.apply {
            isChecked = allOtherCheckedStatus
        }
    }

    private fun getConsentStatus(key: String): FirebaseAnalytics.ConsentStatus {
        // A key missing from the adapter's list counts as unchecked and so returns DENIED.
        val isChecked = adapter.agreements.find { it.key == key }?.isChecked == true
        preferenceRepository.saveBoolean(getPreferencesKey(key), isChecked)
        return if (isChecked) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
    }

    /**
     * Maps agreement keys to preference keys named after the Firebase consent types; any unlisted
     * key falls to the else branch.
     */
    fun getPreferencesKey(key: String): String {
        return when (key) {
            "cookie_technical" -> "ad_storage"
            "cookie_analytics" -> "analytics_storage"
            "cookie_social_media" -> "ad_user_data"
            "cookie_marketing" -> "ad_personalization"
            else -> ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar on every resume, including a return from another screen.
        toolbarViewModel.update { it.hideToolbar() }
    }
}
