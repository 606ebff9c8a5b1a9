/*
 * Screen that finishes a social sign-in when the server still needs consent to agreements and,
 * sometimes, an email. The ErrorContent and provider name come from the fragment arguments:
 * onViewCreated builds the agreement list and shows the email field from them. The done button
 * runs isFieldsCorrect, gets a token for the provider and sends a SocialAgreement through
 * apiDataSource.socialAcceptConditions. On success it opens the home screen and posts LoginFinish.
 * agreementList is filled by setupAgreementsRecycler and read later by validation and by the
 * request, so it stays empty when acceptedRules carries no agreement.
 */
package com.zenvalix.new_design.ui.authorization

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.adapter.AgreementAdapterProvider
import com.zenvalix.adapter.AgreementBornAdapter
import com.zenvalix.databinding.NewDesignSocialAgreementRegisterFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementsSections
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.SocialAgreement
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.mapErrors
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.requestDataModel.ErrorContent
import com.zenvalix.model.gender.Gender
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.util.Validations
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.isNotEmptyOrNull
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.SocialAgreementRegistrationUri
import com.facebook.AccessToken
import com.tradedoubler.sdk.TradeDoublerSdk
import org.koin.android.ext.android.inject

/**
 * data and provider are kept in the fragment arguments as one link, so a recreated screen has them.
 */
class SocialAgreementRegistrationFragment : ToolbarChildFragment() {
    companion object {
        @JvmStatic
        fun newInstance(data: ErrorContent, provider: String) =
            SocialAgreementRegistrationFragment().apply {
                // The Uri built by generateUri is what the uri property below parses back, so both
                // sides must use URI_KEY.
                arguments = bundleOf(URI_KEY to SocialAgreementRegistrationUri(data, provider).generateUri())
            }

        private const val URI_KEY = "uri"
    }

    private val preferenceRepository: PreferenceRepository by inject()
    internal lateinit var binding: NewDesignSocialAgreementRegisterFragmentBinding
    /**
     * Parsed once, on first access; with no arguments or no Uri under URI_KEY it is null, and so
     * are data and provider.
     */
    private val uri by lazy { arguments?.getParcelable<Uri>(URI_KEY)?.let { SocialAgreementRegistrationUri.extractFromUri(it) } }
    val data: ErrorContent? get() = uri?.data
    val provider: String? get() = uri?.provider
    internal val userRepository: UserRepository by inject()
    internal val genderRepository: GenderRepository by inject()
    /**
     * The agreement items are held as objects; the acceptance and error flags on them at click
     * time are what get validated and sent.
     */
    private var agreementList = listOf<AgreementItem>()
    private var adapter: AgreementBornAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignSocialAgreementRegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.screenView(AnalyticsConst.Screen.social_agreement_registration)
        // With no data the agreements and email setup are skipped entirely, and the email check in
        // validation is skipped too.
        data?.let { data ->
            data.acceptedRules?.let {
                it.agreement?.let { agreement -> setupAgreementsRecycler(agreement) }
            }
            // The email block is shown only when requiredEmail is present; otherwise it is hidden,
            // matching the checks at submit time.
            data.requiredEmail?.let { requiredEmail ->
                requiredEmail.applyToTextView(binding.emailTitle)
                binding.emailContainer.show()
            } ?: binding.emailContainer.hide()
        }
        binding.doneButton.setOnClickListener {
            if (isFieldsCorrect()) {
                // The toast is shown before the token lookup so that every failure path below can
                // switch it to an error state.
                loadToast = initLoadToast().setText(getString(R.string.loading)).show()
                var token: String? = null
                // String?.equals treats a null provider as matching neither branch, so token stays
                // null and no request is sent.
                when {
                    provider.equals("facebook") -> {
                        token = AccessToken.getCurrentAccessToken()?.token
                        if ((AccessToken.getCurrentAccessToken() == null) || token == null) {
                            activity?.runOnUiThread { loadToast?.error() }
                        }
                    }
                    provider.equals("google") -> {
                        token = preferenceRepository.googleTokenId
                        if (token == null) {
                            activity?.runOnUiThread { loadToast?.error() }
                        }
                    }
                }
                // Nothing below runs without a token; the missing-token branches above only mark
                // the toast as failed.
                token?.let { bearer ->
                    val agreement = SocialAgreement()
                    agreement.token = bearer
                    agreement.provider = provider
                    agreement.ixleraUUID = SunriseManager.getID()
                    agreement.setAgreement(agreementList)
                    // The typed email is attached only in the same case that isFieldsCorrect
                    // validated it.
                    if (data != null && data?.requiredEmail != null) {
                        agreement.email = binding.emailInput.text.toString()
                    }
                    val loginObj = LoginSocial(agreement.token, provider)
                    // doOnError marks the toast as failed for errors raised in the stream itself,
                    // while onError in the subscriber handles error responses and also shows their
                    // messages.
                    val request = apiDataSource.socialAcceptConditions(agreement, loginObj)
                        .mapAzaResponse()
                        .mapNetworkErrors()
                        .doOnError {
                            activity?.runOnUiThread { loadToast?.error() }
                        }
                        .handleNetworking()
                        .mapErrors()
                        .bindToLifeCycle()
                    request.subscribeAzaResponse {
                        onSuccess {
                            activity?.runOnUiThread { loadToast?.success() }
                            NavHelper.endpoint(DeeplinkEndpoints.HOME_SCREEN).sendEvent()
                            EventBus.post(SessionEvents.UserSession.LoginFinish)
                        }
                        onError {
                            activity?.runOnUiThread { loadToast?.error() }
                            ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter's provider returns the same list that agreementList keeps, with no sections and
     * an empty URL handler.
     */
    private fun setupAgreementsRecycler(list: List<AgreementItem>) {
        agreementList = list
        adapter = AgreementBornAdapter(object : AgreementAdapterProvider {
            override fun getContext() = this@SocialAgreementRegistrationFragment.context

            override fun getCollection(): List<AgreementItem>? = list
            override fun getSections(): List<AgreementsSections>? = emptyList()

            override fun onUrlClicked() {}
        }, false) { a: String, b: String ->

        }
        binding.rvAgreement.adapter = adapter
        binding.rvAgreement.layoutManager = LinearLayoutManager(
            binding.rvAgreement.context,
            LinearLayoutManager.VERTICAL, false
        )
        binding.rvAgreement.isNestedScrollingEnabled = false
        binding.rvAgreement.setHasFixedSize(true)
        binding.rvAgreement.isFocusable = false
    }

    /**
     * All checks run without stopping early, so one tap marks every problem at once. For example,
     * with a bad email and one unaccepted required agreement, res ends false, that item gets
     * isErrorSet and the agreement message is shown.
     */
    private fun isFieldsCorrect(): Boolean {
        var res = true

        // The email result is assigned, not combined, but it is the first check, so later checks
        // can only lower res further.
        if (data != null && data!!.requiredEmail != null)
            res = NewDesignValidators.isEmailCorrect(
                binding.emailInput,
                binding.emailInputLayout
            )

        // Collects the required agreements the user has not accepted yet.
        var list = mutableListOf<AgreementItem>()
        for (item in agreementList) {
            if (item.isRequired && !item.isUserAccepted) {
                list.add(item)
            }
        }
        for (item in list) {
            res = false
            item.isErrorSet = true
        }
        // A full refresh is needed because the flags changed on item objects in place, not through
        // the adapter.
        if (list.isNotEmpty()) adapter?.notifyDataSetChanged()

        // This fires only when a required agreement is still unaccepted.
        if (list.isNotEmpty()) ErrorMessageBuilder.withStringRes(R.string.agreement_needed).show(requireView())

        list = mutableListOf()
        for (item in agreementList) {
            // Only accepted agreements with a phone input are checked; unaccepted ones are skipped
            // whatever their value.
            if (item.isUserAccepted && item.input?.isPhone == true) {
                list.add(item)
            }
        }
        // An accepted phone input must hold a valid number when it is required or has been filled in
        for (item in list) {
            // && binds tighter than ||, so the test is (required and invalid) or (optional,
            // non-empty and invalid). A required input with an invalid value fails. An optional
            // empty one passes. An input that is null matches neither side and passes.
            if (item.input?.isRequired == true && !Validations.isPhoneStringCorrect(item.input?.value) ||
                item.input?.isRequired == false && (item.input?.value.isNotEmptyOrNull() &&
                        !Validations.isPhoneStringCorrect(item.input?.value))
            ) {
                res = false
                // afterValidate is set on the adapter before the redraw; it is never reset here.
                adapter?.afterValidate = true
                adapter?.notifyDataSetChanged()
            }
        }
        return res
    }

    /**
     * Force-fetches the profile. On success it sets the logged user property, stores the gender,
     * hands the user to SunriseManager and the email to TradeDoublerSdk, then posts LoginFinish.
     * On error it shows a message and logs the user out.
     */
    private fun fetchUserProfile() {
        userRepository.forceFetch().bindToLifeCycle().subscribeAzaResponse {
            onSuccess {
                AnalyticsManager.firebaseAnalytics?.setUserProperty(
                    AnalyticsConst.UserProperties.Keys.logged,
                    AnalyticsConst.Params.Values._true
                )
                activity?.runOnUiThread { loadToast?.success() }
                // A missing profile or genderEnum stores Gender.NOT_SET rather than leaving the
                // old value.
                genderRepository.setGender(response.data?.userProfile?.genderEnum ?: Gender.NOT_SET)
                response.data?.userProfile?.let { user ->
                    SunriseManager.recognizeUser(user, context)
                    TradeDoublerSdk.getInstance().userEmail = user.email
                }
                EventBus.post(SessionEvents.UserSession.LoginFinish)
            }
            onError {
                activity?.runOnUiThread { loadToast?.error() }
                // Null messages count as empty, so a 401 with no messages gets the generic sign-in
                // error text.
                val messages = error.messages ?: ArrayList()
                if (error.code.equals("401") && messages.isEmpty()) {
                    ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                } else {
                    ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                }
                // Logout runs after every profile error, 401 or not, and the result is ignored.
                userRepository
                    .logoutUser(AnalyticsConst.Screen.homepage_screen)
                    .bindToLifeCycle()
                    .subscribe()
            }
        }
    }

    override fun onResume() {
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        super.onResume()
    }
}
