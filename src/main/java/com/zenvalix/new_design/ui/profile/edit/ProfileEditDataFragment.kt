/*
 * Shows a form for editing the current user's first name, last name, phone and gender, filled from
 * the view model and saved back through it. When the view is created, the inputs are configured,
 * the view model's error, loading and user LiveData are observed, and a load is started; each user
 * value that arrives refills the form. Gender lives in `viewModel.gender`, and the three
 * checkboxes mirror it. Saving first checks the fields locally, then builds a `UserProfile` and
 * sends it. Server validation errors go to the matching input layouts, and any other error shows
 * its first message in `tvError`.
 */
package com.zenvalix.new_design.ui.profile.edit

import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignProfileEditDataFragmentBinding
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.events.registerForSingleEvent
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.user.User
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.model.gender.Gender
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.util.Validations
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.setUpError
import java.util.UUID
import net.steamcrafted.loadtoast.LoadToast
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfileEditDataFragment : ToolbarChildFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ProfileEditDataFragment {
            return ProfileEditDataFragment()
        }
    }

    lateinit var binding: NewDesignProfileEditDataFragmentBinding

    /**
     * Koin creates the view model lazily on first access and passes it the fragment's
     * `defaultRxErrorHandler` as its parameter.
     */
    internal val viewModel: ProfileEditDataViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    /**
     * Scoped to the activity, so changes made through it in `onResume` affect the host's shared
     * toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Each validator is called into its own variable before combining, so all three always run and
     * every invalid field shows its error at once; a single `&&` chain would stop at the first
     * failure.
     */
    private fun isAllRequiredFieldsValid(): Boolean {
        val isNameValid = NewDesignValidators.isNameCorrect(
            binding.nameInput,
            binding.nameInputLayout
        )
        val isLastNameValid = NewDesignValidators.isNameCorrect(
            binding.lastNameInput,
            binding.lastNameInputLayout
        )
        val isPhoneValid = NewDesignValidators.isPhoneCorrect(
            binding.phoneInput,
            binding.phoneInputLayout
        )

        return isNameValid && isLastNameValid && isPhoneValid

    }

    override fun onStart() {
        super.onStart()
        // The handler gets the current view on every start, because the fragment's view can be
        // recreated between starts.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NewDesignProfileEditDataFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAndSetUpComponents()

        // If `NetworkHelper` returns a uuid, a one-time `NetworkingEvents` listener is registered
        // that reloads the data only when an event carries that same uuid. A null uuid registers
        // nothing.
        viewModel.error.observe(viewLifecycleOwner, { error ->
            val uuid: UUID? =
                NetworkHelper.onResponseError(view, error.error)
            uuid?.let {
                registerForSingleEvent(
                    NetworkingEvents::class.java, { watchedEvent ->
                        watchedEvent.uuid == uuid
                    }, {
                        // Repeats the same load call made at the end of `onViewCreated`.
                        viewModel.loadDataIfNeeded(false)
                    })
            }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, { loadingState ->
            mapLoadingState(loadingState)
        })

        viewModel.user.observe(viewLifecycleOwner, { user ->
            setDataToForm(user)

        })
        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_account_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.user_profile_account_screen)
        // Called after the observers are attached, so the loaded user and loading state reach the
        // form.
        viewModel.loadDataIfNeeded(false)
    }

    override fun onDetach() {
        super.onDetach()
        // `loadToast` may be null if no toast was ever created, hence the safe call.
        loadToast?.hide()
    }

    private fun initAndSetUpComponents() {
        binding.nameInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.lastNameInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        binding.phoneInput.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE

        // Each gender checkbox sets the gender when it becomes checked, or `NOT_SET` when it is
        // unchecked, and always clears the other two. At most one box is ever checked; for
        // example, clicking a checked "female" box unchecks it and leaves `NOT_SET`.
        binding.genderFemale.setOnClickListener {
            if (binding.genderFemale.isChecked) {
                viewModel.gender = Gender.WOMEN
            } else {
                viewModel.gender = Gender.NOT_SET
            }
            binding.genderMale.isChecked = false
            binding.genderNone.isChecked = false
        }

        binding.genderMale.setOnClickListener {
            if (binding.genderMale.isChecked) {
                viewModel.gender = Gender.MEN
            } else {
                viewModel.gender = Gender.NOT_SET
            }
            binding.genderFemale.isChecked = false
            binding.genderNone.isChecked = false
        }

        binding.genderNone.setOnClickListener {
            if (binding.genderNone.isChecked) {
                viewModel.gender = Gender.NONE
            } else {
                viewModel.gender = Gender.NOT_SET
            }
            binding.genderMale.isChecked = false
            binding.genderFemale.isChecked = false
        }

        binding.saveButton.setOnClickListener {
            updateUserProfile()
        }

        // Drops any edit that would make the number start with "0" or "48"
        val filter =
            InputFilter { source: CharSequence,
                         _: Int,
                         _: Int,
                         destination: Spanned,
                         destinationStart: Int,
                         destinationEnd: Int ->
                val text = destination.replaceRange(
                    destinationStart, destinationEnd, source
                )
                // `text` is the field content as it would be after this edit. Returning "" rejects
                // the edit and null accepts it. For example, typing "0" into an empty field is
                // dropped, while typing "4" and then "8" keeps "4" and drops the "8".
                return@InputFilter if (text.startsWith("0")) {
                    ""
                } else if (text.startsWith("48")) {
                    ""
                } else {
                    null
                }
            }
        // The prefix filter runs before the length limit, and both apply to typed and pasted text.
        binding.phoneInput.filters = arrayOf(
            filter,
            LengthFilter(Validations.MAX_PHONE_LENGTH)
        )

    }

    private fun setDataToForm(user: User) {
        val userProfile = user.userProfile
        // A missing profile or missing field fills the input with an empty string.
        binding.nameInput.setText(userProfile?.firstName ?: "")

        binding.lastNameInput.setText(userProfile?.lastName ?: "")

        binding.phoneInput.setText(userProfile?.phone ?: "")

        // The gender is stored in the view model as well as shown, so saving without touching the
        // checkboxes sends the loaded value back.
        viewModel.gender = getGenderFromBackendId(userProfile?.gender)
        // Sets the checkbox state directly, without click listeners, so at most one box is
        // checked; `NOT_SET` clears all three.
        when (viewModel.gender) {
            Gender.WOMEN -> {
                binding.genderFemale.isChecked = true
                binding.genderMale.isChecked = false
                binding.genderNone.isChecked = false
            }
            Gender.MEN -> {
                binding.genderFemale.isChecked = false
                binding.genderMale.isChecked = true
                binding.genderNone.isChecked = false
            }
            Gender.NONE -> {
                binding.genderFemale.isChecked = false
                binding.genderMale.isChecked = false
                binding.genderNone.isChecked = true
            }
            else -> {
                binding.genderFemale.isChecked = false
                binding.genderMale.isChecked = false
                binding.genderNone.isChecked = false
            }
        }
    }

    override fun initLoadToast(): LoadToast {
        return super.initLoadToast().apply {
            // Shifts the toast down by the view's top offset within its parent, so it appears over
            // this fragment's content.
            setTranslationY(requireView().top.toFloat())
        }
    }

    private fun getGenderFromBackendId(id: Int?): Gender {
        // Only ids 0, 1 and 3 are mapped. Null, 2 or any other value gives `NOT_SET`.
        return when (id) {
            0 -> Gender.WOMEN
            1 -> Gender.MEN
            3 -> Gender.NONE
            else -> {
                Gender.NOT_SET
            }
        }
    }

    private fun updateUserProfile() {
        // Nothing is sent while any required field fails local validation; those fields already
        // show their errors.
        if (isAllRequiredFieldsValid()){
            // Leading and trailing whitespace is trimmed from each text field before it is sent.
            val phone = binding.phoneInput.text?.trim().toString()
            val firstName = binding.nameInput.text?.trim().toString()
            val lastName =binding.lastNameInput.text?.trim().toString()
            // `Gender`'s own mapping converts the enum back to the backend id.
            val gender = viewModel.gender.mapToBackendId()

            val user = UserProfile(firstName, lastName, phone, gender)
            // The subscription is bound to the view's lifecycle, so its callbacks stop once the
            // view is destroyed.
            viewModel.updateUserProfile(user,getString(R.string.saving_changes))
                .bindToLifeCycle(viewLifecycleOwner)
                .subscribeAzaResponse {
                    onSuccess {
                        AnalyticsManager.user_profile_account_updated()
                    }
                    onError {
                        // With a validation array, each error whose field is "first_name",
                        // "last_name" or "phone" sets its message on that field's layout. Errors
                        // with other field names or a null field are ignored, and `tvError` is not
                        // touched.
                        val errorField = error.validationArray
                        if (errorField != null) {
                            errorField.forEach { validationError ->
                                validationError.field?.let {
                                    when (it) {
                                        "first_name" -> {
                                            binding.nameInputLayout.error = validationError.message
                                        }
                                        "last_name" -> {
                                            binding.lastNameInputLayout.error =
                                                validationError.message
                                        }
                                        "phone" -> {
                                            binding.phoneInputLayout.error = validationError.message
                                        }
                                    }
                                }
                            }

                        } else {
                            // Without field errors, only the first general message is shown. A
                            // null or empty message list passes null to `setUpError`.
                            setUpError(
                                binding.tvError,
                                error.messages?.firstOrNull()
                            )
                        }
                    }
                }
        }

    }

    override fun onResume() {
        super.onResume()
        // Resets the shared toolbar to a back button and this screen's title each time the
        // fragment resumes.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.my_profile))
        }
    }

}
