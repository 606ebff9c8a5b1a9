/*
 * Runs the registration screen: email and password sign-up plus Facebook and Google login, all
 * ending in a profile fetch. onViewCreated wires the register button, loads the app config to fill
 * the agreement list, and sets up the social buttons, whose tokens go to
 * loginToServerWithSocialMedia. agreementList and agreementAdapter are filled by the config
 * response, then read by validation and by the register request, so registration cannot pass
 * validation until they load. Both a successful registration and a successful social login call
 * fetchUserProfile. On success it posts LoginFinish; on error it logs the user out, and it hides
 * the progress view in both cases.
 */
package com.zenvalix.new_design.ui.authorization.register

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignRegisterFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.FacebookAnalManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.Register
import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.getTranslation
import com.zenvalix.model.gender.toGender
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.ActionRequests
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.SocialAgreementRegistrationUri
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tradedoubler.sdk.TradeDoublerSdk
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegisterFragment : ToolbarChildFragment() {

    /**
     * Scoped to the activity, so the toolbar changes made in onResume apply to the host's shared
     * toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private val userRepository: UserRepository by inject()
    private val appConfigTask: GetAppConfigTask by inject()
    private val genderRepository: GenderRepository by inject()
    private val preferenceRepository: PreferenceRepository by inject()
    /**
     * Stays null until the config response arrives; while null, isFieldsCorrect returns false
     * whenever a context exists.
     */
    private var agreementAdapter: RegisterAgreementAdapter? = null
    /**
     * Created in setUpSocialLogin before the Facebook click listener exists, which the non-null
     * assertion in that listener relies on.
     */
    private var facebookCallbackManager: CallbackManager? = null
    lateinit var binding: NewDesignRegisterFragmentBinding
    /**
     * Register agreements from the app config, reset to unaccepted on load and sent with the
     * register request.
     */
    var agreementList: List<AgreementItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewDesignRegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Components are set up before the two config subscriptions, so binding listeners exist before
     * any response can arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAndSetUpComponents()
        loadAgreements()
        setUpSocialLogin()
        AnalyticsManager.screenView(AnalyticsConst.Screen.registration_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.registration_screen)
    }

    /**
     * Hides the chat and scroll-up buttons and sets a back-only toolbar each time the screen
     * becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.register))
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Results other than RESULT_OK, such as a cancelled chooser,
     * are ignored without a message.
     */
    private val resultGoogleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val account = task.getResult(ApiException::class.java)
                // The token is saved even when null, but the server login only runs when it is
                // non-null.
                preferenceRepository.saveGoogleTokenId(account.idToken)
                account.idToken?.let { token ->
                    loginToServerWithSocialMedia(token, "google")
                }
            } catch (e: ApiException) {
                // An ApiException from getResult, meaning Google sign-in failed, only shows the
                // generic sign-in error.
                ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
            }
        }
    }

    /**
     * With no context the validators are skipped and true is returned. The name must pass the
     * length check with 2 and 32 as bounds.
     */
    private fun isFieldsCorrect(): Boolean {
        // Every validator runs so that each field shows its own error.
        return context?.run {
            val passwordValid = NewDesignValidators.isPasswordValid(binding.passwordInput, binding.passwordInputLayout)
            val emailCorrect = NewDesignValidators.isEmailCorrect(binding.emailInput, binding.emailInputLayout)
            val lengthCorrect = NewDesignValidators.isLengthCorrect(binding.nameInput, binding.nameInputLayout, 2, 32)
            // A null adapter makes this comparison false, so agreements that have not loaded block
            // registration.
            agreementAdapter?.isAllRequiredAgreementChecked() == true
                    && passwordValid
                    && emailCorrect
                    && lengthCorrect
        } ?: true
    }

    /**
     * Hides Facebook only when the config has socialAuth and facebookEnabled is false; if the
     * config or socialAuth is missing, the button stays visible.
     */
    private fun setUpSocialLogin() {
        facebookCallbackManager = CallbackManager.Factory.create()
        bindToLifeCycle(appConfigTask.invoke()).subscribeAzaResponse {
            onSuccess {
                response.configData?.config?.socialAuth?.let { socialAuth ->
                    if (!socialAuth.facebookEnabled) {
                        binding.loginFacebookButton.visibility = View.GONE
                    }
                }
            }

        }

        // The callback is registered on the LoginManager singleton at click time, just before the
        // login starts.
        binding.loginFacebookButton.setOnClickListener {
            LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Continues only if the email permission was granted in this login; otherwise
                    // the progress view is hidden and the email-permission message is shown.
                    if (loginResult.recentlyGrantedPermissions.contains(getString(R.string.id_email))) {
                        val userId = loginResult.accessToken.userId
                        preferenceRepository.saveFacebookUserId(userId)
                        loginToServerWithSocialMedia(loginResult.accessToken.token, "facebook")
                    } else {
                        activity?.runOnUiThread {
                            showHideProgressBar(binding.loadingView.root, false)
                            ErrorMessageBuilder.withStringRes(R.string.email_permission).show(binding.root)
                        }
                    }
                }

                // Cancelling the Facebook dialog does nothing and leaves the screen as it was.
                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                }
            })
            // Asks only for the "email" read permission, which onSuccess checks for.
            LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbackManager!!, listOf("email"))
        }

        binding.loginGoogleButton.setOnClickListener {
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            val clientId = getString(R.string.server_client_id)
            // Requesting an ID token for the server client ID is what makes account.idToken
            // available for the server login in the result callback.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId).requestEmail().build()
            val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            resultGoogleLauncher.launch(googleSignInClient.signInIntent)
        }
    }

    private fun initAndSetUpComponents() {
        binding.registerButton.setOnClickListener { tryRegisterNewUser() }
        // Sets an email keyboard and input type on the email field.
        binding.emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun loadAgreements() {
        bindToLifeCycle(appConfigTask.invoke()).subscribeAzaResponse {
            onSuccess {
                // Null when the config has no register agreements; setupAgreementsRecycler then
                // gives the adapter an empty list.
                agreementList = response.configData?.agreements?.register
                // Clears acceptance and any entered value, so the list always starts unchecked
                // after each load.
                agreementList?.forEach { agreement: AgreementItem ->
                    agreement.isUserAccepted = false
                    agreement.input?.value = null
                }
                setupAgreementsRecycler()
            }
            onError {
                NetworkHelper.onResponseError(requireView(), error)
            }
        }
    }

    /**
     * Runs on each config success and builds a new adapter every time, so the validation reference
     * always points at the shown list.
     */
    private fun setupAgreementsRecycler() {
        agreementAdapter = RegisterAgreementAdapter()
        agreementAdapter?.data = agreementList ?: arrayListOf()
        binding.listAgreement.adapter = agreementAdapter
        binding.listAgreement.layoutManager =  LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The list does not scroll by itself or take focus.
        binding.listAgreement.isNestedScrollingEnabled = false
        binding.listAgreement.isFocusable = false
    }

    private fun tryRegisterNewUser() {
        // Without a connection, nothing further happens in this method.
        if (NetworkHelper.isInternetConnected(context, view)) {
            if (isFieldsCorrect()) {
                val email = binding.emailInput.text?.trim().toString()
                val password = binding.passwordInput.text?.trim().toString()
                val userName = binding.nameInput.text?.trim().toString()

                // Copies the config list so agreementList is not changed, then appends the
                // accepted-rules item as true. Two config agreements therefore produce a request
                // with three.
                val listOfAgreements = agreementList.orEmpty().toMutableList().apply {
                    add(AgreementItem(getString(R.string.id_accepted_rules), true))
                }
                val register = Register(userName, email, password, listOfAgreements)

                // If several items are named accepted_email, the last one decides. A null
                // isUserAccepted counts as false.
                var isNewsletter = false
                val acceptedEmail = getString(R.string.accepted_email)
                for (agreement in listOfAgreements) {
                    if (agreement.name == acceptedEmail) {
                        isNewsletter = agreement.isUserAccepted == true
                    }
                }

                hideKeyboard()
                showHideProgressBar(binding.loadingView.root, true)
                // The progress view stays visible on success; fetchUserProfile hides it once the
                // profile request ends.
                bindToLifeCycle(userRepository.registerUser(register)).subscribeAzaResponse {
                    onSuccess {
                        activity?.runOnUiThread {
                            fetchUserProfile()
                            FacebookAnalManager.logRegistration()
                            // Reads the email from the repository's current user value while the
                            // profile fetch just started is still running.
                            userRepository.user.value?.userProfile?.email?.let {
                                FacebookAnalManager.setDataUser(it)
                            }
                            SunriseManager.registration()
                            AnalyticsManager.signUp("email")
                            if (isNewsletter) AnalyticsManager.subscribeNewsletter(true)
                            AnalyticsManager.firebaseAnalytics?.setUserProperty(AnalyticsConst.UserProperties.Keys.newsletter, if (isNewsletter) AnalyticsConst.Params.Values._true else AnalyticsConst.Params.Values._false)
                            // The registration gender comes from the register response, not from
                            // the profile fetch.
                            AnalyticsManager.firebaseAnalytics?.setUserProperty(AnalyticsConst.UserProperties.Keys.registration_gender, response.userProfile?.gender?.toGender()?.getTranslation())
                        }
                    }
                    onError {
                        activity?.runOnUiThread {
                            showHideProgressBar(binding.loadingView.root, false)
                        }
                        // The server's messages are shown after the progress view is hidden.
                        ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                    }
                }
            }
        }
    }

    /**
     * Shared by Google and Facebook; loginProvider is "google" or "facebook" and is also used as
     * the analytics method name.
     */
    private fun loginToServerWithSocialMedia(token: String, loginProvider: String) {
        showHideProgressBar(binding.loadingView.root, true)
        val social = LoginSocial(token, loginProvider)
        // doOnSuccess runs before the subscriber, so SunriseManager records the login whenever the
        // result reports isSuccess.
        bindToLifeCycle(userRepository.loginUserViaSocialMedia(social).doOnSuccess {
            if (it.isSuccess)
                SunriseManager.loginUser()
        }).subscribeAzaResponse {
            onSuccess {
                // The status is checked on two levels. Inner success fetches the profile. Inner
                // failure with both errorContent and provider counts as a sign-up and opens the
                // social agreement registration with those two values. Any other inner failure
                // shows the generic error.
                if (response.isStatusSuccess) {
                    if (response.data.isStatusSuccess) {
                        fetchUserProfile()
                        AnalyticsManager.login(loginProvider)
                    } else {
                        if (response.data.errorContent != null && response.data.provider != null) {
                            AnalyticsManager.signUp(loginProvider)
                            activity?.runOnUiThread { showHideProgressBar(binding.loadingView.root, false) }
                            NavHelper.deeplinkUri(SocialAgreementRegistrationUri(
                                    response.data.errorContent!!,
                                    response.data.provider!!)
                            ).sendEvent()
                        } else {
                            activity?.runOnUiThread { showHideProgressBar(binding.loadingView.root, false) }
                            ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                        }
                    }
                }
            }
            // A failed request shows the messages, posts a Logout request and hides the progress
            // view.
            onError {
                ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                EventBus.post(ActionRequests.Logout)
                activity?.runOnUiThread {
                    showHideProgressBar(binding.loadingView.root, false)
                }
            }
        }
    }

    /**
     * Final step of both the registration and the social login paths.
     */
    private fun fetchUserProfile() {
        bindToLifeCycle(userRepository.forceFetch()).subscribeAzaResponse {
            onSuccess {
                AnalyticsManager.firebaseAnalytics?.setUserProperty(
                        AnalyticsConst.UserProperties.Keys.logged,
                        AnalyticsConst.Params.Values._true
                )
                activity?.runOnUiThread {
                    showHideProgressBar(binding.loadingView.root, false)
                }

                // Falls back to Gender.NOT_SET when the profile or its gender is missing.
                genderRepository.setGender(response.data?.userProfile?.genderEnum ?: Gender.NOT_SET)

                response.data?.userProfile?.let { profile ->
                    SunriseManager.recognizeUser(profile, context)
                    TradeDoublerSdk.getInstance().setUserEmail(profile.email)
                }
                // LoginFinish is posted only after gender, attribution and analytics are set.
                EventBus.post(SessionEvents.UserSession.LoginFinish)
            }
            onError {
                val messages = error.messages ?: arrayListOf()
                activity?.runOnUiThread { showHideProgressBar(binding.loadingView.root, false) }
                // A 401 with no messages shows the generic sign-in error, for example an error
                // with code "401" and a null messages list. Any other error shows the server's
                // messages.
                if (error.code == "401" && messages.isEmpty()) {
                    ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                } else {
                    ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                }
                // A failed profile fetch logs the user out, passing the homepage screen constant.
                // The result of that call is not handled.
                bindToLifeCycle(userRepository.logoutUser(AnalyticsConst.Screen.homepage_screen)).subscribe()
            }
        }
    }
}
