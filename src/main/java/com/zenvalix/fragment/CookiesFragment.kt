/*
 * Shows a cookie consent dialog that cannot be cancelled. Its title and rich-text description come
 * from the cookie info in the app config. Choosing through the save button or through actions
 * embedded in the description updates Firebase Analytics consent, stores the all-cookies flag and
 * the config's current cookie version, then dismisses the dialog. Links in the description go to
 * the navigation helper and close the dialog without recording a choice.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvalix.databinding.FragmentCookiesBinding
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.tasks.AppDataCollection
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject

class CookiesFragment : DialogFragment() {


    private val appDataCollection: AppDataCollection by inject()
    lateinit var binding: FragmentCookiesBinding
    private val preferenceRepository: PreferenceRepository by inject()

    companion object {

        @JvmStatic
        fun newInstance() = CookiesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCookiesBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    fun initView() {
        // Cancelling is turned off on both the fragment and its dialog, so the dialog closes only
        // through the dismiss calls below.
        dialog?.setCancelable(false)
        setCancelable(false)
        // Without a config or cookie info, the title becomes null and the description stays unset.
        // Save still works and stores a null version.
        val cookieInfo = appDataCollection.getAppConfig()?.cookieInfo
        binding.title.text = cookieInfo?.info?.title
        binding.save.setOnClickListener {
            setCookiesConsent(true)
            preferenceRepository.saveAllCookies(true)
            preferenceRepository.saveLastCookieVersion(cookieInfo?.currentVersion)
            dismiss()
        }
        cookieInfo?.info?.description?.let {
            it.applyToTextView(binding.desc) { rt ->
                rt.url?.let { url ->
                    NavHelper.handleUnknownUrl(url)
                    dismiss()
                }
                // Any action other than "cookie_accept" counts as a refusal.
                rt.action?.let {
                    if (it == "cookie_accept") {
                        setCookiesConsent(true)
                        preferenceRepository.saveAllCookies(true)
                    } else {
                        setCookiesConsent(false)
                        preferenceRepository.saveAllCookies(false)
                    }
                    // cookieInfo is known to be non-null here, since this runs only inside the
                    // description's let.
                    preferenceRepository.saveLastCookieVersion(cookieInfo.currentVersion)
                    dismiss()
                }
            }
        }
    }

    private fun setCookiesConsent(isAccepted: Boolean) {
        // The same status goes to all four consent types, so consent is all or nothing.
        val consentStatus = if (isAccepted) {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }

        // اعمال تنظیمات رضایت برای دسته‌های مختلف
        Firebase.analytics.setConsent(ConsentBuilder().apply {
            adStorage = consentStatus
            analyticsStorage = consentStatus
            adUserData = consentStatus
            adPersonalization = consentStatus
        }.asMap())
    }


    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives 1036 px, since 1036.8 is truncated.
        val width = (resources.displayMetrics.widthPixels * 0.96).toInt()
        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

}
