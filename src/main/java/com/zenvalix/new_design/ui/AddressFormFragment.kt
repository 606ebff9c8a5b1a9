/*
 * Builds an address form that saves either a private address or one of two company variants (jst
 * or customer), each with a separate buyer section. newInstance stores the starting address,
 * company data and radio flags in fields and LiveData before the view exists. onCreateView waits
 * for editedAddress to emit before it wires the view and fills the private fields, and prefills
 * the company form from companyAddress. On save, the checked radio picks a validator and a view
 * model call. Setting isLoaded lets the user, loading and addresses observers close the screen or
 * show toasts afterwards.
 */
package com.zenvalix.new_design.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenvalix.R
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignFragmentAddressFormBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.address.CompanyAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.checkout.OrderAddress
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.isNIPCorrect
import com.zenvalix.util.isNameCorrect
import com.zenvalix.util.isPhoneCorrect
import com.zenvalix.util.isPostalCodeCorrect
import com.zenvalix.util.isStreetNumberCorrect
import com.zenvalix.util.isValidNumberOrEmpty
import com.zenvalix.util.Validations
import com.zenvalix.util.toEditable
import com.zenvalix.util.ui.textWatcher.PostalCodeTextWatcher
import com.zenvalix.utils.observeOnce
import com.zenvalix.utils.view.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment has no constructor arguments; every starting value arrives through newInstance
 * setting fields on the new instance.
 */
class AddressFormFragment(
) : ToolbarChildFragment() {
    private lateinit var binding: NewDesignFragmentAddressFormBinding
    private val viewModel: AddressViewModel by activityViewModel(parameters = { parametersOf(defaultRxErrorHandler) })

    /**
     * Its first value, which may be null, starts view setup in onCreateView. newInstance sets it,
     * and in single-address mode initDataWithoutMultiAddress may set it from the user profile.
     */
    internal val editedAddress = MutableLiveData<MultiAddress?>()
    /**
     * A non-null value checks the company radio and prefills both company sections through
     * initCompanyView.
     */
    private val companyAddress = MutableLiveData<CompanyAddress?>()
    /**
     * Read once in initView to decide which top radio starts checked.
     */
    private var shouldCheckCompanyForm: Boolean = false
    /**
     * Null means a new address. It selects the toolbar title, supplies the request id and decides
     * between add and edit in multi-address mode.
     */
    private var addressToEdit: MultiAddress? = null
    /**
     * True when the view model has no phone number yet. It unlocks the phone field and hides the
     * progress view on save.
     */
    private var isFirstAddress = false
    /**
     * Set in initView. When false, the phone field is read-only and prefilled.
     */
    private var isPhoneEditEnabled = true
    private var shouldShowCompanyRadioButton: Boolean = true
    /**
     * Set in onAttach, which runs before onCreateView, so the flag is ready when initView
     * registers its observers.
     */
    private var isFromCheckout = false
    /**
     * Stays false until a valid save. LiveData passes its current value to each new observer, and
     * this flag keeps those first values from closing the screen.
     */
    private var isLoaded = false
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the error handler always points at this fragment's current view.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isFromCheckout = context is CheckoutActivityV2
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewDesignFragmentAddressFormBinding.inflate(layoutInflater)
        // Single-address mode fills editedAddress from the cached user or a profile fetch.
        // Multi-address mode relies on the value given to newInstance.
        if (!viewModel.isMultiAddressEnabled)
            initDataWithoutMultiAddress()
        // addressToEdit must be stored before initView, because initView reads it to decide
        // whether the phone is editable and what to prefill.
        editedAddress.observeOnce(viewLifecycleOwner) {
            addressToEdit = it
            initView()
            initEditedAddress()
        }
        // Registered after the editedAddress observer. When both already hold values, they run in
        // this order, so initView has wired the radio listeners and checking radioButtonCompany
        // here also shows companyLayout.
        companyAddress.observeOnce(viewLifecycleOwner) { companyAddress ->
            companyAddress?.let {
                binding.radioButtonCompany.isChecked = true
                initCompanyView(companyAddress)
            }
        }
        return binding.root
    }

    /**
     * Buyer fields always come from the comp* properties. The person part goes to the jst or the
     * customer variant.
     */
    private fun initCompanyView(companyAddress: CompanyAddress) {
        binding.buyerCompanyName.setText(companyAddress.compName)
        binding.buyerNip.setText(companyAddress.compNip)
        binding.buyerStreet.setText(companyAddress.compStreet)
        binding.buyerStreetNo.setText(companyAddress.compStreet_no)
        binding.buyerLocalNo.setText(companyAddress.compStreet_no2)
        binding.buyerPostalCode.setText(companyAddress.compPost)
        binding.buyerCity.setText(companyAddress.compCity)

        // An empty or null lastName marks the jst variant. For example, lastName "" puts firstName
        // into jstCompanyName, while lastName "Nowak" selects the customer variant.
        if (companyAddress.lastName.isNullOrEmpty()) {
            binding.companyRadioButtonJst.isChecked = true
            binding.jstCompanyName.setText(companyAddress.firstName)
            binding.jstNip.setText(companyAddress.nip)
            binding.jstStreet.setText(companyAddress.street)
            binding.jstStreetNo.setText(companyAddress.street_no)
            binding.jstLocalNo.setText(companyAddress.street_no2)
            binding.jstCity.setText(companyAddress.city)
            binding.jstPostalCode.setText(companyAddress.post)
            binding.phoneJst.setText(companyAddress.phone)
            binding.jstEmail.setText(companyAddress.email)
        } else {
            binding.customerRadioButtonCompany.isChecked = true
            binding.customerCompanyFirstName.setText(companyAddress.firstName)
            binding.customerCompanyLastName.setText(companyAddress.lastName)
            binding.customerCompanyPhone.setText(companyAddress.phone)
            binding.customerCompanyEmail.setText(companyAddress.email)
            binding.customerCompanyStreet.setText(companyAddress.street)
            binding.customerCompanyStreetNo.setText(companyAddress.street_no)
            binding.customerCompanyLocalNo.setText(companyAddress.street_no2)
            binding.customerCompanyCity.setText(companyAddress.city)
            binding.customerCompanyPostalCode.setText(companyAddress.post)

            // Checking the box fires the listener set in initView, which shows the separate NIP
            // field that receives the value.
            if (companyAddress.nip.isNullOrEmpty()) {
                binding.customerDifferentNipCheckbox.isChecked = false
            } else {
                binding.customerDifferentNipCheckbox.isChecked = true
                binding.customerDifferentNipTextview.setText(companyAddress.nip)
            }
        }
    }


    /* BEGIN INIT VIEW */
    fun initView() {
        // Rejects a phone number that starts with 0 or 4
        val filter =
            InputFilter { source, start, end, dest, dstart, dend ->
                if (dstart == 0 && (source.startsWith("0") || source.startsWith("4"))) "" else null
            }
        // A null or empty phone number in the view model counts as the first address.
        isFirstAddress = viewModel.phoneNumber.isNullOrEmpty()
        // The phone is editable only for a first address whose edited address has no phone either.
        // Example: phoneNumber null and addressToEdit null gives true; any stored phoneNumber
        // gives false.
        isPhoneEditEnabled = if (isFirstAddress) addressToEdit?.phone.isNullOrEmpty() else false
        // The info text appears only when the phone is locked.
        binding.infoPhone.visibility = setVisibility(!isPhoneEditEnabled)

        // Each of the four postal code fields gets a numeric keypad and its own
        // PostalCodeTextWatcher bound to that field.
        binding.postalCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.postalCode.addTextChangedListener(PostalCodeTextWatcher(binding.postalCode))
        binding.jstPostalCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.jstPostalCode.addTextChangedListener(PostalCodeTextWatcher(binding.jstPostalCode))
        binding.customerCompanyPostalCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.customerCompanyPostalCode.addTextChangedListener(
            PostalCodeTextWatcher(
                binding.customerCompanyPostalCode
            )
        )
        binding.buyerPostalCode.inputType = InputType.TYPE_CLASS_NUMBER
        binding.buyerPostalCode.addTextChangedListener(PostalCodeTextWatcher(binding.buyerPostalCode))

        // The gray background marks the locked phone box.
        val color = if (isPhoneEditEnabled) R.color.white else R.color.gray100
        binding.phoneBox.setBoxBackgroundColor(ContextCompat.getColor(requireContext(), color))
        binding.apply {
            phone.apply {
                if (isPhoneEditEnabled) {
                    inputType = InputType.TYPE_CLASS_PHONE
                    // The new filters are added to the field's existing ones, not in place of
                    // them.
                    filters = filters + arrayOf(filter, InputFilter.LengthFilter(Validations.MAX_PHONE_LENGTH))
                } else
                    setText((viewModel.user.value?.userProfile?.phone ?: viewModel.phoneNumber ?: addressToEdit?.phone)?.let { toEditable(it) })
                isEnabled = isPhoneEditEnabled
                isFocusable = isPhoneEditEnabled
            }

            // Hiding the field does not clear it; setCompanyAddress reads its text either way.
            customerDifferentNipCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    customerDifferentNipView.visibility = View.VISIBLE
                    customerDifferentNipTextview.visibility = View.VISIBLE
                } else {
                    customerDifferentNipView.visibility = View.GONE
                    customerDifferentNipTextview.visibility = View.GONE
                }
            }

            save.setOnClickListener {
                onSaveClicked()
            }
        }

        // Outside checkout in single-address mode, an emission of user after a save is taken as
        // the finished save: a success toast is shown and the screen closed.
        viewModel.user.observe(viewLifecycleOwner) {
            if (isLoaded && !isFromCheckout && !viewModel.isMultiAddressEnabled) {
                loadToast?.success()
                requireActivity().onBackPressed()
            }
        }
        // A null loading value means failure and shows the error toast. Outside checkout with
        // multi-address off, setCompanyAddress sets it to false, which shows no toast.
        viewModel.loadingShowed.observe(viewLifecycleOwner) {
            if (!isFromCheckout && !viewModel.isMultiAddressEnabled) {
                if (it == null)
                    loadToast?.error()
            }
        }
        // In any mode, an addresses emission after a save pops the back stack.
        viewModel.addresses.observe(viewLifecycleOwner) {
            if (isLoaded)
                requireActivity().supportFragmentManager.popBackStack()
        }

        // The listeners must exist before the radios below are checked, so the initial check also
        // switches the layouts.
        initNewLayout()
        // Checking one top radio makes its listener uncheck the other and show the matching
        // layout.
        if (shouldCheckCompanyForm) binding.radioButtonCompany.isChecked = true else binding.radioButtonPrivate.isChecked =
            true
        // If the company radio is hidden after shouldCheckCompanyForm checked it, neither top
        // radio stays checked, and onSaveClicked then takes no branch.
        if (shouldShowCompanyRadioButton) {
            binding.radioButtonCompany.visibility = View.VISIBLE
        } else {
            binding.radioButtonCompany.isChecked = false
            binding.radioButtonCompany.visibility = View.GONE
        }
    }

    /**
     * The listeners keep each pair exclusive, company with private and customer with jst, by
     * unchecking the partner and switching visibility.
     */
    private fun initNewLayout() = with(binding) {

        radioButtonCompany.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radioButtonPrivate.isChecked = false
                companyLayout.visibility = View.VISIBLE
                // Choosing company defaults to the customer variant, whose listener unchecks jst.
                // initCompanyView can then switch to jst.
                customerRadioButtonCompany.isChecked = true
            } else companyLayout.visibility = View.GONE
        }
        radioButtonPrivate.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radioButtonCompany.isChecked = false
                privateLayout.visibility = View.VISIBLE
            } else privateLayout.visibility = View.GONE
        }
        customerRadioButtonCompany.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                customerCompanyLayout.visibility = View.VISIBLE
                companyRadioButtonJst.isChecked = false
            } else customerCompanyLayout.visibility = View.GONE
        }
        companyRadioButtonJst.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                customerRadioButtonCompany.isChecked = false
                jstLayout.visibility = View.VISIBLE
            } else jstLayout.visibility = View.GONE
        }
    }

    /* END INIT VIEW */

    /* BEGIN INIT DATA */

    fun initDataWithoutMultiAddress() {
        // A cached default address with a non-null street is used without a network call.
        if (viewModel.user.value?.defaultShipmentAddress?.street != null) {
            editedAddress.value = viewModel.user.value?.defaultShipmentAddress
            return
        }
        // The response is handled on success only; the editedAddress observer then runs as soon as
        // the fetch sets a value.
        viewModel.fetchUserProfile().subscribeAzaResponse {
            onSuccess {
                // Set even when the profile has no default address, so a null still lets the
                // editedAddress observer build an empty form.
                editedAddress.value = response.data?.defaultShipmentAddress
                // The fields are also filled directly, independent of the editedAddress observer.
                response.data?.defaultShipmentAddress?.let {
                    addressToEdit = it
                    initEditedAddress()
                }
            }
        }
    }

    /**
     * Does nothing when addressToEdit is null. Only private fields are filled here; initView
     * handles the phone.
     */
    fun initEditedAddress() {
        addressToEdit?.run {
            binding.apply {
                firstName.setText(this@run.firstName)
                lastName.setText(this@run.lastName)
                street.setText(this@run.street)
                streetNo.setText(this@run.street_no)
                localNo.setText(this@run.street_no2)
                postalCode.setText(this@run.post)
                city.setText(this@run.city)
            }
        }
    }

    /* END INIT DATA */

    /* BEGIN HELPERS */
    fun validateFields(): Boolean = binding.run {
        // The checks short-circuit from left to right, so the first failing field stops the rest.
        // The street only has to be non-empty.
        isNameCorrect(firstName) &&
                isNameCorrect(lastName) &&
                isPhoneCorrect(
                    phone
                ) && (street.text?.let { street.text!!.isNotEmpty() } ?: false)
                && isStreetNumberCorrect(
            streetNo
        ) && isValidNumberOrEmpty(
            localNo
        ) && isPostalCodeCorrect(
            postalCode
        ) && isNameCorrect(
            city
        )
    }


    fun onSaveClicked() {
        // The private and company branches are exclusive; when neither top radio is checked,
        // nothing is saved.
        if (binding.radioButtonPrivate.isChecked) {
            if (validateFields()) {
                // Set before the view model calls so that the emissions they cause pass the
                // isLoaded checks in the observers.
                isLoaded = true
                // The progress view is shown only when this is not the first address.
                if (!isFirstAddress) binding.progress.show()
                if (!viewModel.isMultiAddressEnabled) {
                    // In single-address mode, the same form data is saved as the address and also
                    // set as the checkout address.
                    loadToast = initLoadToast().setText(getString(R.string.saving_changes)).show()
                    viewModel.setAddress(getRequestMultiAddress())
                    viewModel.setAddressToCheckout(createOrderAddressFromRequest())
                } else {
                    // With no address being edited, a new one is added. Otherwise editAddress
                    // runs, and a null result from it falls back to adding. Each call builds a new
                    // request from the current fields.
                    if (addressToEdit == null || viewModel.editAddress(getRequestMultiAddress()) == null) {
                        viewModel.addAddress(getRequestMultiAddress())
                    }
                }
            }
        } else if (binding.radioButtonCompany.isChecked) {
            // The company branch sets isLoaded and shows the toast only when the checked
            // company variant's fields are valid.
            val isValid = if (binding.companyRadioButtonJst.isChecked) validateFieldsJst()
            else binding.customerRadioButtonCompany.isChecked && validateFieldsCompany()
            // setCompanyAddress runs the same validator again before building the CompanyAddress.
            if (isValid) {
                isLoaded = true
                loadToast = initLoadToast().setText(getString(R.string.saving_changes)).show()
                setCompanyAddress()
            }
        }
    }

    /**
     * id is the edited address's id, or null for a new address.
     */
    fun getRequestMultiAddress(): RequestMultiAddress = binding.run {
        with(addressToEdit?.id) {
            // phone is null when the field is locked in multi-address mode. Otherwise the field
            // text is sent, which in single-address mode may be the prefilled locked value.
            RequestMultiAddress(
                id = this@with,
                firstName = firstName.text.toString(),
                lastName = lastName.text.toString(),
                phone = if (!isPhoneEditEnabled && viewModel.isMultiAddressEnabled) null else phone.text.toString(),
                street = street.text.toString(),
                streetNo = streetNo.text.toString(),
                streetNo2 = localNo.text.toString(),
                post = postalCode.text.toString(),
                city = city.text.toString(),
                customerType = getCustomerType()
            )
        }
    }

    /**
     * Covers the buyer section followed by the jst section. jstEmail is not checked.
     */
    private fun validateFieldsJst(): Boolean = binding.run {
        isNameCorrect(binding.buyerCompanyName) &&
                isNIPCorrect(binding.buyerNip) &&
                (binding.buyerStreet.text?.let {
                    binding.buyerStreet.text!!.isNotEmpty()
                } ?: false) &&
                isStreetNumberCorrect(binding.buyerStreetNo) &&
                isValidNumberOrEmpty(binding.buyerLocalNo) &&
                isPostalCodeCorrect(binding.buyerPostalCode) &&
                isNameCorrect(binding.buyerCity) &&
                isNameCorrect(jstCompanyName) &&
                isNIPCorrect(jstNip) &&
                (binding.jstStreet.text?.let { binding.jstStreet.text!!.isNotEmpty() } ?: false) &&
                isPhoneCorrect(phoneJst) &&
                isStreetNumberCorrect(jstStreetNo) &&
                isValidNumberOrEmpty(jstLocalNo) &&
                isPostalCodeCorrect(jstPostalCode) &&
                isNameCorrect(jstCity)
    }

    /**
     * Covers the buyer section followed by the customer section. The email and the separate NIP
     * field are not checked.
     */
    private fun validateFieldsCompany(): Boolean = binding.run {
        isNameCorrect(buyerCompanyName) &&
                isNIPCorrect(buyerNip) &&
                (buyerStreet.text?.let { buyerStreet.text!!.isNotEmpty() } ?: false) &&
                isStreetNumberCorrect(buyerStreetNo) &&
                isValidNumberOrEmpty(buyerLocalNo) &&
                isPostalCodeCorrect(buyerPostalCode) &&
                isNameCorrect(buyerCity) &&
                isNameCorrect(customerCompanyFirstName) &&
                isNameCorrect(customerCompanyLastName) &&
                (customerCompanyStreet.text?.let { customerCompanyStreet.text!!.isNotEmpty() }
                    ?: false) &&
                isPhoneCorrect(customerCompanyPhone) &&
                isStreetNumberCorrect(customerCompanyStreetNo) &&
                isValidNumberOrEmpty(customerCompanyLocalNo) &&
                isPostalCodeCorrect(customerCompanyPostalCode) &&
                isNameCorrect(customerCompanyCity)
    }

    /**
     * Acts only on the checked company variant and only when its validator passes. Otherwise
     * nothing reaches the view model.
     */
    private fun setCompanyAddress() {
        if (binding.companyRadioButtonJst.isChecked) {
            if (validateFieldsJst()) {
                binding.run {
                    val jstCompanyNameText = jstCompanyName.text.toString()
                    val jstNipText = jstNip.text.toString()
                    val jstStreetText = jstStreet.text.toString()
                    val jstStreetNoText = jstStreetNo.text.toString()
                    val jstLocalNoText = jstLocalNo.text.toString()
                    val jstPostalCodeText = jstPostalCode.text.toString()
                    val jstCityText = jstCity.text.toString()
                    val jstPhoneText = phoneJst.text.toString()
                    val jstEmailText = jstEmail.text.toString()

                    val buyerCompanyNameText = buyerCompanyName.text.toString()
                    val buyerNipText = buyerNip.text.toString()
                    val buyerStreetText = buyerStreet.text.toString()
                    val buyerStreetNoText = buyerStreetNo.text.toString()
                    val buyerLocalNoText = buyerLocalNo.text.toString()
                    val buyerCityText = buyerCity.text.toString()
                    val buyerPostalCodeText = buyerPostalCode.text.toString()

                    // No lastName is passed, which fits initCompanyView treating an empty lastName
                    // as the jst variant.
                    val companyAddress = CompanyAddress(
                        null,
                        firstName = jstCompanyNameText,
                        street = jstStreetText,
                        nip = jstNipText,
                        street_no = jstStreetNoText,
                        street_no2 = jstLocalNoText,
                        post = jstPostalCodeText,
                        city = jstCityText,
                        phone = jstPhoneText,
                        email = jstEmailText,
                        customerType = getCustomerType(),
                        compName = buyerCompanyNameText,
                        compStreet = buyerStreetText,
                        compNip = buyerNipText,
                        compStreet_no = buyerStreetNoText,
                        compStreet_no2 = buyerLocalNoText,
                        compPost = buyerPostalCodeText,
                        compCity = buyerCityText,
                        isJstValue = isJst
                    )
                    // Setting loadingShowed to a non-null value right after the hand-off means the
                    // loading observer shows no error toast for this path.
                    viewModel.setCompanyAddress(companyAddress)
                    viewModel.loadingShowed.value = false
                }
            }
        } else if (binding.customerRadioButtonCompany.isChecked) {
            if (validateFieldsCompany()) {
                binding.run {
                    val firstNameText = customerCompanyFirstName.text.toString()
                    val lastNameText = customerCompanyLastName.text.toString()
                    // The NIP comes from the separate field whether or not its checkbox is
                    // checked.
                    val otherCompanyNip = customerDifferentNipTextview.text.toString()
                    val streetText = customerCompanyStreet.text.toString()
                    val streetNoText = customerCompanyStreetNo.text.toString()
                    val streetNo2Text = customerCompanyLocalNo.text.toString()
                    val postText = customerCompanyPostalCode.text.toString()
                    val cityText = customerCompanyCity.text.toString()
                    val phoneText = customerCompanyPhone.text.toString()
                    val emailText = customerCompanyEmail.text.toString()

                    val buyerCompanyNameText = buyerCompanyName.text.toString()
                    val buyerNipText = buyerNip.text.toString()
                    val buyerStreetText = buyerStreet.text.toString()
                    val buyerStreetNoText = buyerStreetNo.text.toString()
                    val buyerLocalNoText = buyerLocalNo.text.toString()
                    val buyerCityText = buyerCity.text.toString()
                    val buyerPostalCodeText = buyerPostalCode.text.toString()

                    val companyAddress = CompanyAddress(
                        null,
                        firstName = firstNameText,
                        lastName = lastNameText,
                        nip = otherCompanyNip,
                        street = streetText,
                        street_no = streetNoText,
                        street_no2 = streetNo2Text,
                        post = postText,
                        city = cityText,
                        phone = phoneText,
                        email = emailText,
                        customerType = getCustomerType(),
                        compName = buyerCompanyNameText,
                        compStreet = buyerStreetText,
                        compNip = buyerNipText,
                        compStreet_no = buyerStreetNoText,
                        compStreet_no2 = buyerLocalNoText,
                        compPost = buyerPostalCodeText,
                        compCity = buyerCityText,
                        isJstValue = isJst
                    )
                    viewModel.setCompanyAddress(companyAddress)
                    viewModel.loadingShowed.value = false
                }
            }
        }
    }

    /**
     * Read at build time, so it reflects the inner radio when save is pressed.
     */
    private val isJst: Boolean
        get() = binding.companyRadioButtonJst.isChecked

    /**
     * Returns null when neither top radio is checked.
     */
    private fun getCustomerType(): String? {
        return if (binding.radioButtonPrivate.isChecked) {
            "private"
        } else if (binding.radioButtonCompany.isChecked) {
            "company"
        } else null
    }

    /**
     * Builds the order address from a fresh request, so both carry the same field values and
     * locked-phone rule. A null country becomes "PL".
     */
    fun createOrderAddressFromRequest(): OrderAddress {
        val requestMultiAddress = getRequestMultiAddress()
        return OrderAddress(
            firstName = requestMultiAddress.firstName,
            lastName = requestMultiAddress.lastName,
            phone = requestMultiAddress.phone,
            street = requestMultiAddress.street,
            streetNo = requestMultiAddress.streetNo,
            streetNo2 = requestMultiAddress.streetNo2,
            post = requestMultiAddress.post,
            city = requestMultiAddress.city,
            country = requestMultiAddress.country ?: "PL"
        )
    }

    override fun onResume() {
        super.onResume()
        // addressToEdit is set once editedAddress emits, so the title matches what was passed in.
        val stringRes = if (addressToEdit == null) R.string.new_address_title else R.string.edit_address_title
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(stringRes))
        }
    }

    /**
     * The LiveData values are set on the main thread before the fragment is attached. A null value
     * still counts as set, so the observers in onCreateView fire and show an empty form.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            editedAddress: MultiAddress? = null,
            companyAddress: CompanyAddress? = null,
            shouldCheckCompanyForm: Boolean = false,
            shouldShowCompanyRadioButton: Boolean = true
        ) = AddressFormFragment().apply {
            this.editedAddress.value = editedAddress
            this.companyAddress.value = companyAddress
            this.shouldCheckCompanyForm = shouldCheckCompanyForm
            this.shouldShowCompanyRadioButton = shouldShowCompanyRadioButton
        }
    }
}
