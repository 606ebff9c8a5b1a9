/*
 * Runs the login screen, where a user signs in with email and password, with Facebook, or with a
 * Google ID token from the Credential Manager. Each path ends in a UserRepository login call. A
 * successful server login leads to fetchUserProfile, which stores the gender, identifies the user
 * to analytics and posts LoginFinish on the EventBus. Both social paths go through
 * loginToServerWithSocialMedia, which can instead open a social agreement registration deeplink
 * when the server returns errorContent and a provider. The binding is inflated in onCreateView
 * before onViewCreated wires the listeners, and one shared loading view is shown for each request
 * and hidden in the result handlers.
 */
package com.zenvalix.new_design.ui.authorization.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignLoginFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.ActionRequests
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.LoginMethodTypeEnum
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.gender.Gender
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.SocialAgreementRegistrationUri
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.utils.ErrorMessageBuilder
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.tradedoubler.sdk.TradeDoublerSdk
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class LogInFragment : ToolbarChildFragment() {

    /**
     * Scoped to the hosting activity, so the update in onResume changes the activity's shared
     * toolbar and not a copy owned by this fragment.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private val getAppConfigTask: GetAppConfigTask by inject()

    private val userRepository: UserRepository by inject()

    private val genderRepository: GenderRepository by inject()
    private val preferenceRepository: PreferenceRepository by inject()

    /**
     * Created in setUpSocialLogin and handed to the Facebook LoginManager; it stays null until the
     * view is created, which the click handler's !! depends on.
     */
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Recomputed on every read. It returns false without checking the fields when the fragment has
     * no context. The non-short-circuit `and` means both the email check and the password check
     * run every time, even when the email check fails.
     */
    private val isValid: Boolean
        get() {
            if (context == null) return false
            return (NewDesignValidators.isEmailCorrect(binding.emailInput, binding.emailInputLayout)
                    and NewDesignValidators.isNotEmpty(
                binding.passwordInput,
                binding.passwordInputLayout
            ))
        }

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that point throws.
     */
    private lateinit var binding: NewDesignLoginFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the framework adds the returned root view itself.
        binding = NewDesignLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAndSetUpComponents()
        // The loading overlay root is passed in so that the social login callbacks can show and
        // hide the same spinner as the email login.
        setUpSocialLogin(binding.loadingView.root)
        AnalyticsManager.screenView(AnalyticsConst.Screen.login_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.login_screen)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        // Runs in onResume rather than once, so the back-only toolbar and the login title come
        // back each time this screen returns to the foreground.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.login))
        }
    }

    private fun initAndSetUpComponents() {
        // Set in code so that the email field uses the email-address text variation.
        binding.emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        binding.loginButton.setOnClickListener { login(binding.loadingView.root) }

        binding.resetPassword.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.PASSWORD_RESET).sendEvent()
        }

        binding.registerButton.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.REGISTER).sendEvent()
        }
    }

    private fun setUpSocialLogin(loadingView: View) {
        facebookCallbackManager = CallbackManager.Factory.create()

        // Hides the Facebook button only when the config carries socialAuth with facebookEnabled
        // false. A missing config, a missing socialAuth or a failed call leaves the button
        // visible.
        getAppConfigTask()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    response.configData?.config?.socialAuth?.let {
                        if (!it.facebookEnabled)
                            binding.loginFacebookButton.visibility = View.GONE
                    }
                }
            }

        val frag = this

        binding.loginFacebookButton.setOnClickListener {
            // The callback is registered at click time, just before logInWithReadPermissions asks
            // for the "email" permission with the same callback manager.
            LoginManager.getInstance().registerCallback(facebookCallbackManager, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Example: if the user declines the email permission, the granted set does not
                    // contain it. The spinner is then hidden, the email_permission message is
                    // shown and no server call is made.
                    if (!loginResult.recentlyGrantedPermissions
                            .contains(getString(R.string.id_email))
                    ) {
                        activity?.runOnUiThread {
                            showHideProgressBar(loadingView, false)
                            ErrorMessageBuilder.withStringRes(R.string.email_permission)
                                .show(binding.root)
                        }
                        return
                    }
                    // The Facebook user id is saved to preferences before the access token is sent
                    // to the server with the provider "facebook".
                    loginResult.accessToken.userId.let {
                        preferenceRepository.saveFacebookUserId(it)
                        loginToServerWithSocialMedia(
                            loginResult.accessToken.token,
                            "facebook",
                            loadingView,
                            LoginMethodTypeEnum.FACEBOOK
                        )
                    }
                }

                // A cancelled Facebook dialog leaves the screen unchanged and shows no message.
                override fun onCancel() {}

                override fun onError(error: FacebookException) {
                    ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                    SunriseManager.loginError(LoginMethodTypeEnum.FACEBOOK)
                }
            })
            LoginManager.getInstance()
                .logInWithReadPermissions(
                    frag, facebookCallbackManager!!, listOf("email")
                )
        }

        binding.loginGoogleButton.setOnClickListener {
            // Lists every Google account on the device, not only ones authorized before, and turns
            // off auto-select so the user always picks one. The server client id asks for an ID
            // token aimed at the backend.
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(getString(R.string.server_client_id))
                .setAutoSelectEnabled(false)
                .build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // getCredential suspends, so it runs in a coroutine on the fragment's lifecycleScope.
            // If no activity is attached, result stays null and nothing else happens.
            lifecycleScope.launch {
                try {
                    val credentialManager = activity?.let { CredentialManager.create(it) }
                    val result = activity?.let {
                        credentialManager?.getCredential(
                            it,
                            request
                        )
                    }
                    result?.let {
                        handleSignIn(it)
                    }
                } catch (e: GetCredentialException) {
                    // A cancelled or failed picker ends up here. It is only logged and reported to
                    // SunriseManager, and the user sees no message.
                    Timber.e(e)
                    SunriseManager.loginError(LoginMethodTypeEnum.GOOGLE)
                }
            }
        }
    }

    /**
     * Accepts only a CustomCredential of the Google ID token type. Any other credential class
     * shows the sign-in error, while a CustomCredential of another type returns without any
     * message.
     */
    fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        if (credential is CustomCredential) {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                try {
                    googleIdTokenCredential.idToken.let {
                        // The raw ID token is saved to preferences and then sent as the social
                        // login token with the provider "google".
                        preferenceRepository.saveGoogleTokenId(it)
                        loginToServerWithSocialMedia(
                            it,
                            "google",
                            binding.loadingView.root,
                            LoginMethodTypeEnum.GOOGLE
                        )
                    }
                } catch (e: ApiException) {
                    ErrorMessageBuilder
                        .withStringRes(R.string.error_signin).show(binding.root)
                    SunriseManager.loginError(LoginMethodTypeEnum.GOOGLE)
                }
            }
        } else {
            ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
            SunriseManager.loginError(LoginMethodTypeEnum.GOOGLE)
        }
    }

    /**
     * Sends the login request with the credentials from the input fields
     * when [isValid] passes; shows server errors to the user
     * and on success fetches the user profile
     */
    private fun login(loadingView: View) {
        // When validation fails, nothing else happens here beyond what the validators do.
        if (isValid) {
            hideKeyboard()
            showHideProgressBar(loadingView, true)

            // Both fields are trimmed before being sent in the Login model.
            val login = Login(
                binding.emailInput.text?.trim().toString(),
                binding.passwordInput.text?.trim().toString()
            )

            userRepository.loginUser(login)
                .bindToLifeCycle()
                .subscribeAzaResponse {
                    // On success the profile is fetched next, so the spinner stays up until
                    // fetchUserProfile hides it.
                    onSuccess {
                        AnalyticsManager.login("email")
                        fetchUserProfile(loadingView)
                        SunriseManager.loginUser()
                    }
                    onError {
                        // Wrapped in runOnUiThread so that the spinner and the error message are
                        // changed on the main thread. Each server message in the list is shown
                        // through withBaseResponseList.
                        activity?.runOnUiThread {
                            showHideProgressBar(loadingView, false)
                            ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                        }
                        SunriseManager.loginError(LoginMethodTypeEnum.EMAIL)
                        // A failed email login also posts a Logout request on the EventBus.
                        EventBus.post(ActionRequests.Logout)
                    }
                }
        }
    }

    private fun fetchUserProfile(loadingView: View) {
        // forceFetch requests the profile again; the rest of the login flow waits for this result.
        userRepository.forceFetch()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    AnalyticsManager.firebaseAnalytics?.setUserProperty(
                        AnalyticsConst.UserProperties.Keys.logged,
                        AnalyticsConst.Params.Values._true
                    )
                    activity?.runOnUiThread {
                        showHideProgressBar(loadingView, false)
                    }
                    // The gender falls back to NOT_SET when the profile or its gender is missing.
                    genderRepository.setGender(response.data?.userProfile?.genderEnum
                        ?: Gender.NOT_SET)

                    response.data?.userProfile?.let {
                        // Runs only when a profile is present; it identifies the user to Sunrise
                        // and passes the email to TradeDoubler.
                        SunriseManager.recognizeUser(it, context)
                        TradeDoublerSdk.getInstance().setUserEmail(it.email)
                    }

                    // LoginFinish is posted last, after the gender and the analytics identity have
                    // been set.
                    EventBus.post(SessionEvents.UserSession.LoginFinish)
                }
                onError {
                    activity?.runOnUiThread {
                        showHideProgressBar(loadingView, false)
                    }
                    // Example: a 401 with no messages shows the generic sign-in error. A 401 that
                    // carries messages, or any other code, shows the server's messages instead.
                    if (error.code == "401" && error.messages.isNullOrEmpty())
                        ErrorMessageBuilder.withStringRes(R.string.error_signin).show(binding.root)
                    else
                        ErrorMessageBuilder.withBaseResponseList(error.messages)
                            .show(binding.root)
                    // Every failed profile fetch then calls logoutUser with the homepage screen
                    // name; the result is subscribed but ignored.
                    userRepository.logoutUser(AnalyticsConst.Screen.homepage_screen)
                        .bindToLifeCycle()
                        .subscribe()
                }
            }
    }

    private fun loginToServerWithSocialMedia(
        token: String,
        loginProvider: String,
        loadingView: View,
        method: LoginMethodTypeEnum,
    ) {
        showHideProgressBar(loadingView, true)
        userRepository.loginUserViaSocialMedia(LoginSocial(token, loginProvider))
            .doOnSuccess {
                if (it.isSuccess) {
                    SunriseManager.loginUser()
                }
            }
            .doOnError {
                SunriseManager.loginError(method)
            }
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    // There are three outcomes once the outer status succeeds. A successful data
                    // status completes the login through fetchUserProfile. Data carrying both
                    // errorContent and a provider counts as a sign-up and opens the social
                    // agreement registration with those values. Anything else shows the generic
                    // error; for example, errorContent set with a null provider falls into that
                    // last branch.
                    if (response.isStatusSuccess) {
                        if (response.data.isStatusSuccess) {
                            fetchUserProfile(loadingView)
                            AnalyticsManager.login(loginProvider)
                        } else if (response.data.errorContent != null && response.data.provider != null) {
                            AnalyticsManager.signUp(loginProvider)
                            activity?.runOnUiThread {
                                showHideProgressBar(loadingView, false)
                            }
                            NavHelper.deeplinkUri(
                                SocialAgreementRegistrationUri(
                                    response.data.errorContent!!,
                                    response.data.provider!!
                                )
                            ).sendEvent()
                        } else {
                            activity?.runOnUiThread {
                                showHideProgressBar(loadingView, false)
                            }
                            ErrorMessageBuilder.withStringRes(R.string.error_signin)
                                .show(binding.root)
                        }
                    }
                }
                // Here the user sees the server's message list instead of the generic string, a
                // Logout request is posted, and the spinner is hidden.
                onError {
                    ErrorMessageBuilder.withBaseResponseList(error.messages).show(binding.root)
                    EventBus.post(ActionRequests.Logout)
                    activity?.runOnUiThread {
                        showHideProgressBar(loadingView, false)
                    }
                }
            }
    }
}
