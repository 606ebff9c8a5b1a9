/*
 * Shows the user's saved addresses in a list where they can add, edit or delete one, and, when the
 * host is the checkout activity, pick one to make active. onAttach first sets the checkout flag.
 * onCreateView then starts the address fetch, builds the adapter and wires the views. The observer
 * on the view model's addresses sets the selection, the phone number and the add button, and
 * refreshes the list. Adding or editing opens AddressFormFragment on top of this list through the
 * activity's fragment manager.
 */
package com.zenvalix.new_design.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.address.AddressAdapter
import com.zenvalix.adapter.base.ActionAdapterProvider
import com.zenvalix.adapter.base.ActionType
import com.zenvalix.databinding.NewDesignFragmentAddressesBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class AddressesFragment : ToolbarChildFragment() {

    /**
     * Read from the arguments on each access; true when there are no arguments or the key is
     * absent.
     */
    private val shouldShowCompanyRadioButton get() = arguments?.getBoolean(SHOW_COMPANY_KEY, true) ?: true

    private lateinit var binding: NewDesignFragmentAddressesBinding

    /**
     * Scoped to the activity, so it outlives this fragment, and built with this fragment's error
     * handler as its parameter.
     */
    val viewModel: AddressViewModel by activityViewModel {
        parametersOf(defaultRxErrorHandler)
    }

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var addressAdapter: AddressAdapter? = null

    /**
     * In checkout mode this is the address the save button activates; the observer sets it to the
     * list's active entry, and SELECT clicks change it.
     */
    internal var selectedAddress: MultiAddress? = null

    /**
     * Set in onAttach, which runs before onCreateView, so initAddressesRV and initView both see
     * the final value.
     */
    private var isFromCheckout = false

    companion object {
        private const val SHOW_COMPANY_KEY = "shouldShowCompanyRadioButton"

        @JvmStatic
        fun newInstance(shouldShowCompanyRadioButton: Boolean = true) =
                AddressesFragment().apply {
                    arguments = bundleOf(SHOW_COMPANY_KEY to shouldShowCompanyRadioButton)
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewDesignFragmentAddressesBinding.inflate(layoutInflater)

        // The observer is registered later in initView; LiveData still hands it the latest value
        // once the view lifecycle is active.
        viewModel.fetchAddresses()

        // Must run before initView: the observer calls addressAdapter with safe calls, so with no
        // adapter those updates would be skipped silently.
        initAddressesRV()

        initView()

        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_address_screen)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        defaultRxErrorHandler.updateViewReference(view)
    }

    fun initView() {
        binding.radioButtonCompany.visibility = if (shouldShowCompanyRadioButton) View.VISIBLE else View.GONE
        // Set before the listeners are attached, so no listener fires here; the listeners below
        // keep the two buttons exclusive by hand.
        binding.radioButtonPrivate.isChecked = true

        binding.radioButtonPrivate.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioButtonCompany.isChecked = false
            }
        }
        // Picking company also opens the form with the company option pre-checked, while picking
        // private only toggles the buttons.
        binding.radioButtonCompany.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioButtonPrivate.isChecked = false
                showAddressForm(
                    shouldCheckCompanyForm = true,
                    shouldShowCompanyRadioButton = true
                )
            }
        }

        // Stays visible until the first addresses emission reaches the observer and hides it.
        binding.progress.show()

        if (isFromCheckout) {
            binding.save.setOnClickListener { selectedAddress?.let(viewModel::setActiveAddress) }

            // Bound to viewLifecycleOwner so it goes away with the view; it re-applies the already
            // active address through the same call the save button uses, and calls nothing if no
            // address is active.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Leaving without saving keeps the address that is already active
                    viewModel.addresses.value?.data?.list?.firstOrNull { it.isActive == true }
                            ?.also { viewModel.setActiveAddress(it) }
                }
            })
        } else {
            binding.save.hide()
        }

        binding.addNew.setOnClickListener {
            showAddressForm(shouldShowCompanyRadioButton = false)
        }

        viewModel.addresses.observe(viewLifecycleOwner) {
            // Takes the first address's phone, falling back to the user's default shipment phone;
            // it is null when both are missing.
            val defaultPhone = it?.data?.list?.firstOrNull()?.phone
                ?: viewModel.user.value?.defaultShipmentAddress?.phone

            viewModel.phoneNumber = defaultPhone

            if (isFromCheckout) {
                // The inner it is the list item; with no active address the adapter is given id 0.
                selectedAddress = it.data?.list?.firstOrNull { it.isActive }
                addressAdapter?.setSelectedAddressId(selectedAddress?.id ?: 0)
            }

            val addressMaxCount = viewModel.addressesLimit
            val addressCount = it.data?.list?.size

            // With a limit of 5 and 5 addresses the button hides; a missing list counts as 0, so
            // the button shows.
            if ((addressCount ?: 0) >= addressMaxCount) binding.addNew.hide() else binding.addNew.show()

            binding.progress.hide()
            binding.container.show()
            // A full rebind is needed because the adapter reads items through getCollection from
            // the current LiveData value.
            addressAdapter?.notifyDataSetChanged()
        }
    }

    fun initAddressesRV() {
        addressAdapter = AddressAdapter(
                isFromCheckout,
                object : ActionAdapterProvider<MultiAddress>({ requireContext() },
                        { requireActivity() }) {
                    override fun onItemClicked(item: MultiAddress, action: ActionType) {
                        when (action) {
                            ActionType.DELETE -> removeAddress(item.id)
                            ActionType.UPDATE -> showAddressForm(item, shouldShowCompanyRadioButton = true)
                            // Only records the choice; nothing is activated until save is pressed.
                            ActionType.SELECT -> selectedAddress = item
                            else -> {}
                        }
                    }

                    override fun getCollection() = viewModel.addresses.value?.data?.list ?: listOf()
                },
        )

        binding.addressesRV.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isFocusable = false
            adapter = addressAdapter
        }
    }

    fun removeAddress(addressId: Long) {
        // The observer hides this again once the addresses emit after removal.
        binding.progress.show()
        viewModel.removeAddress(addressId)
    }


    fun showAddressForm(
        address: MultiAddress? = null,
        shouldCheckCompanyForm: Boolean = false,
        shouldShowCompanyRadioButton: Boolean
    ) {
        val addressFragment = AddressFormFragment.newInstance(
            editedAddress = address,
            shouldCheckCompanyForm = shouldCheckCompanyForm,
            shouldShowCompanyRadioButton = shouldShowCompanyRadioButton
        )
        // Uses add rather than replace, so this list stays underneath the form; the back stack
        // entry lets back remove the form.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(R.id.container, addressFragment, AddressFormFragment::class.simpleName)
            .addToBackStack(null)
            .setBreadCrumbTitle(addressFragment::class.simpleName)
            .commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host turns on multi-address mode in the shared view model.
        if (context is CheckoutActivityV2)
            isFromCheckout = true
        else
            viewModel.isMultiAddressEnabled = true
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the toolbar title and back button come back after the form
        // closes.
        toolbarViewModel.update { it.showOnlyBack().setTitle(getString(R.string.address_list_title)) }
    }
}
