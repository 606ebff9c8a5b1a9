/*
 * Shows a first-launch screen with register, login and continue buttons. It fills the consent text
 * and the benefit labels from the remote app configuration, and sends each button to a deeplink
 * endpoint or straight to MainActivity. Static pages open as fragments in a container whose
 * visibility follows the back stack: it is shown while any entry exists and hidden once the stack
 * is empty. A login-finished bus event sets RESULT_OK, increments the launch count and asks for
 * the home screen.
 */
package com.zenvalix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenvalix.R
import com.zenvalix.activity.base.BaseActivity
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.databinding.ActivityFirstLunchV2Binding
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.events.registerForBus
import com.zenvalix.fragment.staticPage.StandAloneStaticPage
import com.zenvalix.fragment.staticPage.StaticPageFragment
import com.zenvalix.interfaces.routes.LoginRouter
import com.zenvalix.interfaces.routes.StaticPageRouter
import com.zenvalix.manager.LanguageManager
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.translation
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.utils.isNotEmptyOrNull
import org.koin.android.ext.android.inject
import timber.log.Timber

class FirstLaunchActivity : BaseActivity(), View.OnClickListener, LoginRouter, StaticPageRouter, FragmentManager.OnBackStackChangedListener {

    private lateinit var binding: ActivityFirstLunchV2Binding
    private val appConfigTask by inject<GetAppConfigTask>()
    private val genderRepository by inject<GenderRepository>()
    private val preferenceRepository by inject<PreferenceRepository>()
    private val languageManager by inject<LanguageManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstLunchV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.registerButton.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        // The config request is bound to the activity lifecycle, and only the success case is
        // handled here. A missing configData, startPage, consent or benefits section leaves the
        // matching views as they are.
        bindToLifeCycle(appConfigTask()).subscribeAzaResponse {
            onSuccess {
                response.configData?.let { configData ->
                    configData.startPage?.consent?.let { consentConfig ->
                        consentConfig.applyToTextView(binding.text) { text ->
                            if (text.url.isNotEmptyOrNull())
                                // Only consent links whose url is not empty or null open a static
                                // page, which is why the non-null assertion here holds. The link's
                                // label is passed along with the url.
                                NavHelper.uri(generateStaticPageUri(text.url!!, text.label))
                                        .sendEvent()
                        }

                    }
                    // The benefits label becomes the title, and the price, points and returns
                    // entries each style their own text view.
                    configData.startPage?.benefits?.let { benefits ->
                        binding.title.text = benefits.label
                        benefits.list.price.applyToTextView(binding.priceTV)
                        benefits.list.points.applyToTextView(binding.pointsTV)
                        benefits.list.returns.applyToTextView(binding.returnsTV)
                    }
                }
            }
        }
        // Marks the result OK for whatever started this activity. It increments the launch count
        // without using its return value, unlike the continue button, and then requests the home
        // endpoint.
        registerForBus(SessionEvents.UserSession.LoginFinish::class.java) {
            setResult(Activity.RESULT_OK)
            preferenceRepository.incrementAppLaunchCount()
            NavHelper.endpoint(DeeplinkEndpoints.HOME_SCREEN).sendEvent()

        }
        // Registered after the binding is set, because onBackStackChanged changes the container's
        // visibility through the binding.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        Timber.e("onBackstackChanged: ${supportFragmentManager.backStackEntryCount}")
        // For example, with one static page open the count is 1 and the container is visible.
        // Pressing back pops it to 0, and the container becomes GONE.
        if (supportFragmentManager.backStackEntryCount < 1) {
            hideFragmentContainer()
        } else {
            showFragmentContainer()
        }
    }

    /**
     * Router entry point: it wraps a custom static page in a standalone page and pushes it through
     * nextFragment with that method's default clearStack value.
     */
    override fun showStaticPageFragment(title: String, url: String) {
        nextFragment(StandAloneStaticPage.newInstance(StaticPageFragment.custom(title, url)))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_button -> {
                NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent()
            }
            R.id.register_button -> {
                NavHelper.endpoint(DeeplinkEndpoints.REGISTER).sendEvent()
            }
            R.id.continueButton -> {
                // The boolean returned by incrementAppLaunchCount decides whether the gender is
                // set to WOMEN. The screen view below is logged with whatever lastGender holds
                // after this step.
                if (preferenceRepository.incrementAppLaunchCount()) {
                    genderRepository.setGender(Gender.WOMEN)
                    Timber.e("applauch : ${preferenceRepository.appLaunchCount}")
                }
                AnalyticsManager.screenView(AnalyticsConst.Screen.homepage_screen, genderRepository.lastGender.translation)
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes this screen, so back from MainActivity does not return to it.
                finish() }
        }
    }

    private fun regulationsOnClick(view: View) {
        AnalyticsManager.screenView(AnalyticsConst.Screen.regulations_screen)

    }

    /**
     * With clearStack true, every entry is popped first. The fragment's class name serves as both
     * its tag and its back-stack entry name, so pages of the same class share that name.
     */
    override fun nextFragment(fragment: Fragment, clearStack: Boolean) {
         if (clearStack)
             clearStack()
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                fragment,
                fragment.javaClass.name
            ).addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun clearStack() {
        // Pops every entry, and does it synchronously before the new transaction is built.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showFragmentContainer() {
        binding.fragmentContainer.visibility = View.VISIBLE
    }

    private fun hideFragmentContainer() {
        // GONE also removes the container from layout, not just from view.
        binding.fragmentContainer.visibility = View.GONE
    }
}
