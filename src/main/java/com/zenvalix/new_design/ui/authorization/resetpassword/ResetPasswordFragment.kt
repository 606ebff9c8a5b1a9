/*
 * Lets the user ask for a password reset by email. After the view is created, the success views
 * are hidden and the click handlers are wired. Each resume hides the activity's chat and scroll-up
 * buttons and sets a back-only toolbar with the title. A tap on send hides the keyboard and
 * validates the email. If the email is valid it calls the reset API, and on a result it swaps the
 * form views for the success views, which show the email.
 */
package com.zenvalix.new_design.ui.authorization.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignResetPasswordFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.user.ResetPassword
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.helpers.KeyboardHelper

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResetPasswordFragment : ToolbarChildFragment() {

    /**
     * Set in onCreateView; every later method reads it, so none may run before the view exists.
     */
    private lateinit var binding: NewDesignResetPasswordFragmentBinding

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewDesignResetPasswordFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAndSetUpComponents()

        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_password_screen)
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)

        toolbarViewModel.update { it.showOnlyBack().setTitle(getString(R.string.reset_password)) }
    }

    /**
     * The success views start hidden, and the form views stay visible until a reset call returns a
     * result.
     */
    private fun initAndSetUpComponents() {
        // Hiding success views
        binding.successImage.visibility = View.GONE
        binding.successTitle.visibility = View.GONE
        binding.successBackButton.visibility = View.GONE

        // Send button click
        binding.sendButton.setOnClickListener {
            sendResetPasswordOnClick()
        }

        // Back Button click
        binding.successBackButton.setOnClickListener {
            // Leaves the screen as if the system back button had been pressed.
            activity?.onBackPressed()
        }
    }

    private fun sendResetPasswordOnClick() {
        KeyboardHelper.hideKeyboard(activity)

        val isAllCorrect = NewDesignValidators.isEmailCorrect(binding.emailInput, binding.emailInputLayout)

        // Nothing is sent while the validator rejects the email.
        if (isAllCorrect) {
            val email = binding.emailInput.text?.trim().toString()
            val body = ResetPassword(email)

            // The response arrives through the callback below, which holds email so it can be used
            // in the success message.
            bindToLifeCycle(apiDataSource.resetPassword(body)).subscribe(object : AzaApiCallback<Boolean>() {
                override fun onFailure(error: AzaApiError) {
                    // After a failure the form stays in place, so the user can send again.
                    binding.emailInputLayout.error = null
                }

                override fun onResult(success: Boolean) {
                    binding.title.visibility = View.GONE
                    binding.emailInputLayout.visibility = View.GONE
                    binding.sendButton.visibility = View.GONE

                    binding.successImage.visibility = View.VISIBLE
                    binding.successTitle.visibility = View.VISIBLE
                    binding.successBackButton.visibility = View.VISIBLE
                    binding.successTitle.text = getString(R.string.reset_password_success_text, email)
                }
            })

        }
    }
}
