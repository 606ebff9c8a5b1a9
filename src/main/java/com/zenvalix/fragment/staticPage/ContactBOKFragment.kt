/*
 * Runs the contact screen. Each resume loads the contact data and fills the footer from it. Only
 * after that does it request the form data, which supplies the subjects and the data-processing
 * text. It also loads the contact agreements from cached app config, but only if the recycler has
 * no adapter yet. The subject dialog, the sending path and the clearing path share three values:
 * selectedItemIndex, agreementList and singleChoiceDialog. If either load fails, the fragment
 * calls onBackPressed and leaves the screen.
 */
package com.zenvalix.fragment.staticPage

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.AgreementAdapterProvider
import com.zenvalix.adapter.AgreementBornAdapter
import com.zenvalix.adapter.staticPage.CustomAdapter
import com.zenvalix.databinding.FragmentContactBokBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementsSections
import com.zenvalix.model.azaApi.config.ContactData
import com.zenvalix.model.azaApi.config.ContactForm
import com.zenvalix.model.azaApi.config.ContactFormBody
import com.zenvalix.model.azaApi.config.ContactFormResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.isEmailCorrect
import com.zenvalix.util.isFirstNameCorrect
import com.zenvalix.util.isMessageCorrect
import com.zenvalix.util.isPhoneNumberCorrect
import com.zenvalix.util.isSubjectsCorrect
import com.zenvalix.util.toEditable
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactBOKFragment : ToolbarChildFragment() {
    private lateinit var binding: FragmentContactBokBinding

    /**
     * This is rebuilt each time form data arrives. It is nullable because the subject field's
     * click listener can run before the first build, and in that case the click does nothing.
     */
    private var singleChoiceDialog: AlertDialog? = null

    private val getAppConfigTask: GetAppConfigTask by inject()

    /**
     * A value of -1 means no subject is chosen. It is passed as the checked item to
     * setSingleChoiceItems, where -1 checks no row. clearForm resets it to -1.
     */
    private var selectedItemIndex = -1

    /**
     * checkValidation reads the isUserAccepted flags on these same objects, so a tick only reaches
     * the request if it is set on an item in this list.
     */
    private var agreementList: List<AgreementItem> = listOf()

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here (false), because the fragment's container attaches the
        // returned view.
        binding = FragmentContactBokBinding.inflate(inflater, container, false)

        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_contact_screen)
        SunriseManager.screenView(AnalyticsConst.Screen.user_profile_contact_screen)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The toolbar is set in onResume, not onCreateView, so returning from another screen
        // restores the back-only toolbar and the title.
        toolbarViewModel.update { it.showOnlyBack().setTitle(getString(R.string.contact_with_us)) }

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)

        val callback = object : AzaApiCallback<ContactData>() {
            override fun onFailure(error: AzaApiError) {
                activity?.onBackPressed()
            }

            // Footer views are looked up with safe calls, so an id missing from the footer layout
            // is skipped. The IOD container is made visible only when iod is non-null; otherwise
            // its layout visibility is left as it is.
            override fun onResult(data: ContactData) = with(binding) {
                data.iod?.let { iod ->
                    footerView.findViewById<LinearLayout>(R.id.iod_container)?.visibility = View.VISIBLE
                    // The padding and comma sit between the name and the email. For example, the
                    // name Anna shows as " Anna, " before the email view.
                    footerView.findViewById<TextViewB2b>(R.id.iod_info)?.text = " ${iod.name}, "
                    footerView.findViewById<TextViewB2b>(R.id.iod_email)?.text = iod.email
                }
                footerView.findViewById<TextViewB2b>(R.id.address)?.text = data.company.data
                footerView.findViewById<TextViewB2b>(R.id.colaboration)?.text = data.coopEmail
                footerView.findViewById<TextViewB2b>(R.id.contactMail)?.text = data.contactEmail
                footerView.findViewById<TextViewB2b>(R.id.phone)?.text = data.phone
                footerView.findViewById<TextViewB2b>(R.id.hours)?.text = data.workingHours

                loadContactForm()
                // A fresh view from onCreateView has no adapter, so agreements load once per view.
                // Later resumes keep the existing adapter and its ticks.
                if (rvAgreement.adapter == null) loadAgreements()
            }
        }

        // This request is sent again on every resume, and its success then triggers the form
        // request.
        bindToLifeCycle(apiDataSource.getContactData()).subscribe(callback)
    }

    override fun onPause() {
        super.onPause()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(true)
    }

    private fun loadContactForm() {
        bindToLifeCycle(apiDataSource.getContactFormData()).subscribe(object : AzaApiCallback<ContactForm>() {
            override fun onFailure(error: AzaApiError) {
                activity?.onBackPressed()
            }

            override fun onResult(data: ContactForm) {
                // The dialog is rebuilt from the new subjects. selectedItemIndex survives, so a
                // subject chosen earlier stays checked if it is still in range.
                setupStateContactForm(data.subjects)

                applyToTextView(data.dataProcessing, binding.info)
            }
        })
    }

    private fun loadAgreements() {
        // If the config is not loaded or has no contact agreements, the list is empty, the
        // recycler shows nothing, and no agreements are sent.
        agreementList = getAppConfigTask.dataOrNull?.response?.configData?.agreements?.contact ?: emptyList()
        // Ticks are cleared so that a reloaded view starts with every agreement unticked.
        agreementList.forEach { it.isUserAccepted = false }

        setupAgreementsRecycler(agreementList)
    }

    /**
     * Each call builds a new adapter, and clearForm relies on this to redraw the items unticked.
     * The provider returns no sections, ignores URL clicks, and passes a trailing lambda that
     * ignores both of its arguments.
     */
    private fun setupAgreementsRecycler(agreementList: List<AgreementItem>?) {
        val adapter = AgreementBornAdapter(object : AgreementAdapterProvider {
            override fun getCollection(): List<AgreementItem> {
                return agreementList ?: arrayListOf()
            }

            override fun getSections(): List<AgreementsSections> {
                return listOf()
            }

            override fun onUrlClicked() {
            }

            override fun getContext(): Context? {
                return this@ContactBOKFragment.context
            }

        }, false, {_,_ -> })
        binding.rvAgreement.adapter = adapter
        binding.rvAgreement.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, the list moves with the enclosing page rather than scrolling
        // on its own, and it does not take focus.
        binding.rvAgreement.isNestedScrollingEnabled = false
        binding.rvAgreement.isFocusable = false
    }

    /**
     * The inline form is shown with the chat button: its subject field opens the subjects dialog and
     * its send button checks the fields and sends the form.
     */
    private fun setupStateContactForm(subjects: List<String>) = with(binding) {
        containerContactForm.show()
        setupSingleChoiceDialog(subjects)
        subjectsAutoCompleteTextView.setOnClickListener { singleChoiceDialog?.show() }
        btnSend.setOnClickListener { checkValidation() }

        btnGoChat.apply {
            show()
            // The chat button does not navigate directly. It sends the CHAT deeplink event through
            // NavHelper.
            setOnClickListener { NavHelper.endpoint(DeeplinkEndpoints.CHAT).sendEvent() }
        }
    }

    private fun checkValidation() = with(binding) {
        hideKeyboard()
        // Nothing is sent while any field fails validation.
        if (isFieldsCorrect()) {
            // This stays null when nothing is ticked, so the body carries null rather than an
            // empty map.
            var agreementsList: MutableMap<String, Int>? = null

            if (agreementList.any { it.isUserAccepted == true }) {
                // Each ticked agreement is sent with the value 2. A null name becomes an empty key,
                // and duplicate names collapse into one entry.
                agreementsList = agreementList.filter { it.isUserAccepted }.associate { Pair(it.name?: "", 2) }.toMutableMap()
            }

            // The arguments go in this order: name, email, phone, subject, message, agreements.
            // The subject is taken as the field's displayed text, not as selectedItemIndex.
            val contactForm = ContactFormBody(
                firstNameInputEditText.text.toString(),
                emailEditText.text.toString(),
                phoneNumberEditText.text.toString(),
                subjectsAutoCompleteTextView.text.toString(),
                messageEditText.text.toString(),
                agreementsList
            )
            sendForm(contactForm)
        }
    }

    private fun sendForm(form: ContactFormBody) {
        val callback = object : AzaApiCallback<ContactFormResponse>() {
            override fun onResult(data: ContactFormResponse) {
                // The form is cleared only after the server accepts it. On failure the entered
                // text stays, and NetworkHelper gets the fragment's view, which may be null.
                Toast.makeText(context, context?.getString(R.string.msg_send_contact_form), Toast.LENGTH_LONG).show()
                clearForm()
            }

            override fun onFailure(error: AzaApiError) {
                NetworkHelper.onResponseFailure(this@ContactBOKFragment.view, error)
            }
        }
        bindToLifeCycle(apiDataSource.contactData(form)).subscribe(callback)
    }

    private fun clearForm() = with(binding) {
        firstNameInputEditText.text = null
        emailEditText.text = null
        phoneNumberEditText.text = null
        // The subject field gets the hint string as its text instead of being emptied.
        subjectsAutoCompleteTextView.setText(context?.resources?.getText(R.string.subjects_select_hint))
        messageEditText.text = null

        // End icons are removed from four layouts. The subjects layout is not touched.
        firstNameInputLayout.endIconDrawable = null
        emailInputLayout.endIconDrawable = null
        phoneNumberInputLayout.endIconDrawable = null
        messageInputLayout.endIconDrawable = null

        // The dialog's adapter keeps its own position until setupSingleChoiceDialog runs again.
        selectedItemIndex = -1

        agreementList.forEach { it.isUserAccepted = false }
        // Replacing the adapter is what makes the reset flags visible on screen.
        setupAgreementsRecycler(agreementList)
    }

    private fun setupSingleChoiceDialog(items: List<String>) {
        val builder = AlertDialog.Builder(requireActivity())

        val adapter = CustomAdapter(requireActivity(), items)
        // The adapter highlight and the dialog's checked item both start from selectedItemIndex,
        // so they agree when the dialog opens.
        adapter.setSelectedPosition(selectedItemIndex)

        // If the user picks row 2, the index becomes 2, the field shows items[2], and the dialog
        // closes.
        builder.setSingleChoiceItems(adapter, selectedItemIndex) { _, which ->
            adapter.setSelectedPosition(which)
            selectedItemIndex = which
            binding.subjectsAutoCompleteTextView.text = items[which].toEditable()
            singleChoiceDialog?.dismiss()
        }

        singleChoiceDialog = builder.create()
        singleChoiceDialog?.listView?.divider = null
    }

    /**
     * Each validator runs into a local first, so all five are evaluated even when an earlier one
     * fails. A direct && chain would stop at the first false.
     */
    private fun isFieldsCorrect() = with(binding) {
        val isFirstNameCorrect = firstNameInputLayout.isFirstNameCorrect()
        val isEmailCorrect = emailInputLayout.isEmailCorrect()
        val isPhoneNumberCorrect = phoneNumberInputLayout.isPhoneNumberCorrect()
        val isSubjectCorrect = subjectsInputLayout.isSubjectsCorrect()
        val isMessageCorrect = messageInputLayout.isMessageCorrect()

        isEmailCorrect && isFirstNameCorrect && isPhoneNumberCorrect && isSubjectCorrect && isMessageCorrect
    }

    companion object {
        /**
         * newInstance takes no arguments and sets no bundle; all data is fetched in onResume.
         */
        @JvmStatic
        fun newInstance() = ContactBOKFragment()
    }
}
