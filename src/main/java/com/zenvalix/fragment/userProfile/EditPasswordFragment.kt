/*
 * A screen for changing the user's password, or, when a token is present in its arguments, for
 * setting a new one without the old password. onCreateView inflates the layout and binds the
 * fields, and in reset mode it hides the old-password field. A tap on save runs isFieldsCorrect
 * and shows a load toast over the inputs. It then calls either resetPassword or editPassword on
 * apiDataSource. On success the screen closes through onBackPressed; otherwise errors are shown.
 * onResume sets the toolbar to back-only with this screen's title.
 */
package com.zenvalix.fragment.userProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import android.widget.TextView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.ResetPasswordRequest
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.user.PasswordToEdit
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.Validations
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.setUpError
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditPasswordFragment : ToolbarChildFragment() {

    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    /**
     * Derived on every read from the arguments. For example, newInstance() sets no arguments, so
     * token is null and this is false, while resetPassword("x") makes it true.
     */
    val RESET_MODE: Boolean get() = token != null
    val token: String? get() = arguments?.getString(TOKEN_KEY)

    companion object {
        private const val TOKEN_KEY = "token"

        @JvmStatic
        fun newInstance(): EditPasswordFragment = EditPasswordFragment()
        // The token is kept in the fragment arguments rather than a field, so the framework
        // restores it when the fragment is recreated.
        fun resetPassword(token: String): EditPasswordFragment = EditPasswordFragment().apply {
            arguments = bundleOf(TOKEN_KEY to token)
        }
    }

    /**
     * These are assigned in setComponents and later read with !!, so isFieldsCorrect and
     * saveButtonOnClick must not run before onCreateView.
     */
    private var etOldPassword: EditTextFloatingHintB2b? = null
    private var etNewPassword: EditTextFloatingHintB2b? = null
    private var etConfirmNewPassword: EditTextFloatingHintB2b? = null

    private var tvError: TextView? = null
    private var saveButton: ButtonB2b? = null

    /**
     * The result is false if any check fails. For example, old "abc" and new "abc" outside reset
     * mode puts old_new_password_equals on the new-password field and returns false.
     */
    private fun isFieldsCorrect(): Boolean {
        // Every validation runs so that each field can show its own error
        var result: Boolean = Validations.isPasswordValid(etNewPassword!!)
        // In reset mode the old-password field is hidden, so its emptiness is not enforced.
        if (!Validations.isNotEmpty(etOldPassword!!) && !RESET_MODE)
            result = false

        if (!Validations.isIdenticalPassword(etNewPassword!!, etConfirmNewPassword!!))
            result = false
        // The non-empty guard stops two empty fields counting as equal; an empty old password is
        // already rejected above.
        if (!RESET_MODE && (etOldPassword!!.text == etNewPassword!!.text) && etOldPassword!!.text != "") {
            etNewPassword!!.setErrorText(getString(R.string.old_new_password_equals))
            result = false
        }
        return result
    }

    /**
     * The resize mode is set on the host activity's window, not only this fragment, so the layout
     * shrinks while the keyboard is open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_edit_password, container, false)
        setComponents(rootView)
        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_password_screen)
        return rootView
    }

    private fun setComponents(v: View) {
        etOldPassword = v.findViewById(R.id.edit_password_old)
        etNewPassword = v.findViewById(R.id.edit_password_new1)
        etConfirmNewPassword = v.findViewById(R.id.edit_password_new2)
        tvError = v.findViewById(R.id.tv_error_edit_password)

        saveButton = v.findViewById(R.id.saveButton)

        saveButton?.setOnClickListener { view ->
            this.saveButtonOnClick(view)

        }

        // The field is only hidden, not removed, so its text is still read when PasswordToEdit is
        // built.
        if(RESET_MODE){
            etOldPassword?.visibility = View.GONE
        }
    }

    fun saveButtonOnClick(view: View) {
        if (isFieldsCorrect()) {
            // The request object is built before the mode branch, but only the edit branch sends
            // it.
            val passwordToEdit = PasswordToEdit(
                etNewPassword!!.text,
                etOldPassword!!.text
            )

            // The toast is tied to the button and the three inner edit texts, and is placed at the
            // top of the clicked view. Later, the callbacks switch it to hidden, success or error.
            loadToast = initLoadToast().setAttachedViews(
                arrayListOf<TextView>(
                    saveButton!!,
                    etOldPassword!!.editText!!,
                    etNewPassword!!.editText!!,
                    etConfirmNewPassword!!.editText!!
                )
            ).setText(getString(R.string.saving_changes))
                .setTranslationY(view.top)
                .show()

            // The reset call sends the token, the new password and its confirmation. Its failure
            // path only hides the toast and shows no message.
            if(RESET_MODE){
                apiDataSource.resetPassword(
                    token!!,
                    ResetPasswordRequest(
                        etNewPassword!!.text!!,
                        etConfirmNewPassword!!.text!!
                    )
                ).bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<ResponseModelBase>() {
                        override fun onFailure(error: AzaApiError) {
                            activity?.runOnUiThread {
                                loadToast?.hide()
                            }
                        }

                        // Even with a successful response, isStatusSuccess decides the outcome.
                        // When it is false, the response messages are shown on the fragment's root
                        // view.
                        override fun onResult(data: ResponseModelBase) {
                            if (data.isStatusSuccess) {
                                loadToast?.success()
                                hideKeyboard()
                                activity?.onBackPressed()
                            } else {
                                loadToast?.error()
                                ErrorMessageBuilder.withBaseResponseList(data.messages)
                                    .show(requireView())
                            }
                        }
                    })
            }else{
                // doOnDispose hides the toast on the UI thread whenever this subscription is
                // disposed.
                apiDataSource.editPassword(passwordToEdit)
                    .doOnDispose {
                        activity?.runOnUiThread {
                            loadToast?.hide()
                        }
                    }.bindToLifeCycle()
                    .subscribeWith(object : AzaApiCallback<ResponseModelBase>() {
                        // Each validation entry writes into the same tvError. Entries for
                        // "password" use their own message, and any other field uses the error's
                        // base message.
                        override fun onFailure(error: AzaApiError) {
                            activity?.runOnUiThread {
                                loadToast?.error()
                                if (error.validations != null) {
                                    for (e in error.validations!!) {
                                        when (e.field) {
                                            "password" -> tvError?.setUpError(e.baseMessage)
                                            else -> tvError?.setUpError(error.baseMessage)
                                        }
                                    }
                                } else {
                                    tvError?.setUpError(error.baseMessage)
                                }
                            }
                        }

                        // On success, the analytics event is recorded and the password_changed
                        // message is shown before the screen is left.
                        override fun onResult(data: ResponseModelBase) {
                            if (data.isStatusSuccess) {
                                loadToast?.success()
                                AnalyticsManager.user_profile_password_updated()
                                hideKeyboard()
                                ErrorMessageBuilder.withStringRes(R.string.password_changed)
                                    .show(requireView())
                                activity?.onBackPressed()
                            } else {
                                loadToast?.error()
                                // With a validation array, every entry writes its own message to
                                // tvError whatever its field. Without one, the response messages
                                // are shown instead.
                                if(data.validationArray != null)
                                    for (e in data.validationArray!!) {
                                        when (e.field) {
                                            "password" -> tvError?.setUpError(e.baseMessage)
                                            else -> tvError?.setUpError(e.baseMessage)
                                        }
                                    }
                                else
                                    ErrorMessageBuilder.withBaseResponseList(data.messages).show(requireView())
                            }
                        }
                    })
            }
        }
    }

    /**
     * This runs on every resume, so the back-only toolbar and title are restored when returning to
     * this screen.
     */
    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.change_password))
        }
    }
}
