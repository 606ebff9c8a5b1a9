/*
 * Hosts the whole checkout flow in one activity: a summary screen is stacked with address,
 * pickup-point map, payment web view, payment status and result screens in a single container, and
 * the activity finishes with a result code for its caller. Data flows from CheckoutViewModel and
 * AddressViewModel LiveData into observers that show content, start payment or close the activity.
 * Navigation events from CheckoutViewModel are mapped to fragments through nextFragment.
 * ToolbarViewModel holds the shared toolbar state, which fragments and back handling update.
 * Toolbar back and system back both go through one dispatcher callback.
 */
package com.zenvalix.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.activity.base.BaseActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.ActivityCheckoutV2Binding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.checkout.PayUStatusFragment
import com.zenvalix.fragment.checkout.PaymentWebViewFragment
import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.model.azaApi.checkout.PaymentType
import com.zenvalix.model.enums.PaymentType as PaymentMethodType
import com.zenvalix.navigation.NavigationHandler
import com.zenvalix.new_design.ui.AddressFormFragment
import com.zenvalix.new_design.ui.AddressViewModel
import com.zenvalix.new_design.ui.AddressesFragment
import com.zenvalix.new_design.ui.checkout.CheckoutFragment
import com.zenvalix.new_design.ui.checkout.CheckoutMapFragment
import com.zenvalix.new_design.ui.checkout.CheckoutViewModel
import com.zenvalix.new_design.ui.checkout.ResultFragment
import com.zenvalix.new_design.ui.loyal.join.JoinLoyalFragment
import com.zenvalix.util.Constant
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.observeOnce
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.zenvalix.view.toolbar.ToolbarView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.steamcrafted.loadtoast.LoadToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CheckoutActivityV2 : BaseActivity(), NavigationHandler {

    /**
     * Koin passes the base activity's defaultRxErrorHandler to each view model as a construction
     * parameter.
     */
    private val viewModel by viewModel<CheckoutViewModel> { parametersOf(defaultRxErrorHandler) }
    private val addressViewModel by viewModel<AddressViewModel> { parametersOf(defaultRxErrorHandler) }
    private val toolbarViewModel: ToolbarViewModel by viewModel()

    private lateinit var binding: ActivityCheckoutV2Binding

    var toolbar: ToolbarView? = null
    var loadToast: LoadToast? = null
    /**
     * Assigned only on first creation; after the activity is recreated it stays null even though
     * the restored CheckoutFragment exists.
     */
    var checkoutFragment: CheckoutFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCheckoutV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar observer is registered before any fragment is added, so the first toolbar
        // update from a fragment is already rendered.
        initAndSetUpActionBar()
        Application.instance.enableWebViewDebugging()
        initOnBackPressDispatcher()

        // On recreation the FragmentManager restores the stacked fragments itself, so adding
        // CheckoutFragment again here would put a second copy on top.
        if (savedInstanceState == null) {

            checkoutFragment = CheckoutFragment().also {
                nextFragment(it)
            }
        }

        // Runs on every creation, including recreation, so checkout data is always reloaded.
        viewModel.fetchCheckout()

        initViewModel()
        initNavigationEvents()
    }

    private fun initViewModel() {
        // Observe checkout data
        viewModel.checkout.observeOnce(this) { data ->
            if (data.multiAddressEnabled) {
                addressViewModel.fetchAddresses()
            }
            addressViewModel.isMultiAddressEnabled = data.multiAddressEnabled
            // Falls back to 10 addresses when the response has no limit.
            addressViewModel.addressesLimit = data.multiAddressLimit ?: 10

            // Content stays hidden behind the progress bar until the first checkout data arrives.
            binding.container.show()
            binding.progressBar.hide()
        }
        // Observe loading dialog status
        viewModel.loadingShowed.observe(this) {
            // Compared with false so that a null value does not count as loading finished; when
            // loading ends, every screen above the summary is removed.
            if (it == false) {
                closeAllFragmentsExceptCheckout()
            }
        }
        addressViewModel.loadingShowed.observe(this) {
            if (it == false) {
                // When address loading ends, the checkout is reloaded so the summary reflects the
                // changed addresses.
                viewModel.fetchCheckout(true)
            }
        }
        // Observe place order responses
        viewModel.placeOrderResponse.observe(this) { response ->
            response?.data?.let { data ->
                viewModel.selectedPayment.value?.let {
                    // Payment starts only when the response carries data and a payment method is
                    // selected; otherwise the response is ignored.
                    startPaymentFlow(orderId = data.id.toString(), paymentMethod = it, data.redirectUrl)
                }
            }
        }

        // Handle place order errors
        viewModel.placeOrderError.observe(this) { errors ->
            closeActivityWithMessage(errors?.messages)
        }

        // Handle checkout errors
        viewModel.checkoutError.observeOnce(this) { errors ->
            closeActivityWithMessage(errors)
        }

        // Messages are shown over the window's content root view and do not close the activity.
        viewModel.message.observe(this) { message ->
            ErrorMessageBuilder
                .withString(message!!)
                .show(window.decorView.findViewById(android.R.id.content))
        }
    }

    /**
     * Removes every added fragment other than CheckoutFragment in one transaction, including shown
     * dialogs, then resets the toolbar to the summary state.
     */
    private fun closeAllFragmentsExceptCheckout() {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            if (it !is CheckoutFragment && it.isAdded) {
                transaction.remove(it)
            }
        }
        transaction.commit()
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.summary))
        }
    }

    private fun initAndSetUpActionBar() {
        toolbar = findViewById(R.id.toolbar)
        // Routing the toolbar back button through the dispatcher makes it follow the same rules as
        // the system back button.
        toolbar?.seOnClick(object : ToolbarView.ToolbarAction() {
            override fun onBackClicked() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        toolbarViewModel.state.observe(this) { state ->
            toolbar?.updateView(state)
        }
    }

    private fun initNavigationEvents() {
        // Each CheckoutEvent is turned into a screen, an activity result or a back step.
        viewModel.navigationEvent.observe(this) { event ->
            when (event) {
                is CheckoutEvent.ShowAddresses -> nextFragment(AddressesFragment())

                is CheckoutEvent.ShowAddressesForm -> {
                    val fragment = AddressFormFragment.newInstance(
                        companyAddress = addressViewModel.companyAddress.value,
                        shouldCheckCompanyForm = event.shouldShowCompanyForm
                    )
                    nextFragment(fragment)
                }

                is CheckoutEvent.ShowMap -> showMapFragment(event.item)

                is CheckoutEvent.ReturnToApp -> returnToApp(event.isSuccess, event.loginAction, event.showRate)
                is CheckoutEvent.OnPayUStatus -> onPayUStatus(event.orderId)
                is CheckoutEvent.OnResult -> onResult(event.isSuccess, event.orderId)
                is CheckoutEvent.BackToSummary -> backToSummary()
            }
        }
    }

    fun startPaymentFlow(orderId: String, paymentMethod: PaymentType, redirectUrl: String?) {
        // OFFLINE and COD orders go straight to a successful result; PAYU, PAYPO and TWISTO open
        // the payment web view; any other type does nothing.
        when (paymentMethod.paymentMethodType) {
            PaymentMethodType.OFFLINE, PaymentMethodType.COD -> onResult(true, orderId)

            PaymentMethodType.PAYU, PaymentMethodType.PAYPO, PaymentMethodType.TWISTO -> {
                onPaymentWebView(orderId, paymentMethod, redirectUrl)
            }
            else -> Unit
        }
    }

    fun showMapFragment(shipment: DeliveryItem) {
        // COD is judged from the payment selected at the time the map opens, not when the order is
        // placed.
        val isCod = viewModel.selectedPayment.value?.paymentMethodType == PaymentMethodType.COD
        // The first matching flag wins; a shipment with none of these flags opens no screen.
        when {
            shipment.isInPost -> nextFragment(
                CheckoutMapFragment.newInstance(
                    "INPOST", Constant.IN_POST_ID, shipment, isCod
                )
            )

            shipment.isPostPoint -> nextFragment(
                CheckoutMapFragment.newInstance(
                    "POCZTA POLSKA", Constant.POST_ID, shipment, isCod
                )
            )

            shipment.isUpsPoint -> nextFragment(
                CheckoutMapFragment.newInstance(
                    "UPS", Constant.UPS_ID, shipment, isCod, viewModel.mainAddress.value?.post ?: ""
                )
            )

            shipment.isDpdPoint -> nextFragment(
                CheckoutMapFragment.newInstance(
                    "DPD", Constant.DPD_ID, shipment, isCod
                )
            )

            shipment.isOrlen -> nextFragment(
                CheckoutMapFragment.newInstance("ORLEN PACZKA", Constant.ORLEN_ID, shipment, isCod)
            )
        }
    }

    fun onResult(isSuccess: Boolean, orderId: String?) {
        // runOnUiThread lets this be called from a background thread; on the main thread it runs
        // at once.
        runOnUiThread {
            nextFragment(
                ResultFragment.newInstance(isSuccess, orderId)
            )
        }
    }

    private fun onPaymentWebView(
        orderId: String,
        type: PaymentType,
        redirectUrl: String?
    ) {
        runOnUiThread {
            nextFragment(PaymentWebViewFragment.newInstance(orderId, type, redirectUrl))
        }
    }

    fun returnToApp(
        isSuccess: Boolean,
        loginAction: Boolean = false,
        showRate: Boolean = false
    ) {
        // Checked in order: login, then rating, then success, then failure. For example
        // returnToApp(false, showRate = true) finishes with RESULT_RATE, while the login branch
        // keeps this activity open and waits for LOGIN_REQUEST.
        if (loginAction) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, Constant.LOGIN_REQUEST)
        } else if (showRate) {
            setResult(Constant.RESULT_RATE)
            finish()
        } else if (isSuccess) {
            setResult(Constant.RESULT_MAIN)
            finish()
        } else {
            setResult(Constant.RESULT_CART)
            finish()
        }
    }

    fun showJoinLoyalProgramScreen() {
        runOnUiThread {
            nextFragment(JoinLoyalFragment.newInstance())
        }
    }

    /**
     * Finishes with RESULT_ORDERS so the caller can show the order list.
     */
    fun showOrders() {
        setResult(Constant.RESULT_ORDERS)
        finish()
    }

    fun onPayUStatus(orderId: String?) {
        runOnUiThread {
            nextFragment(PayUStatusFragment.newInstance(orderId))
        }
    }

    fun backToSummary() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun closeActivityWithMessage(message: List<BaseResponseMessage>?) {
        // Only the first message is used; a null or empty list leaves the activity open.
        message?.firstOrNull()?.let {
            closeActivityWithMessage(it.message)
        }
    }

    private fun closeActivityWithMessage(message: String?) {
        val resultIntent = Intent()
        // The caller reads the text under the "checkout_message" extra.
        resultIntent.putExtra("checkout_message", message)
        setResult(Constant.RESULT_CHECKOUT_MESSAGE, resultIntent)
        finish()
    }

    private fun initOnBackPressDispatcher() {
        // Enabled from the start, so this callback always handles back instead of the default
        // behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // A result screen always leaves checkout with success. With a single
                    // back-stack entry only the summary is left, so back closes the activity;
                    // otherwise the top screen is popped.
                    supportFragmentManager.fragments.lastOrNull() is ResultFragment -> returnToApp(true)
                    supportFragmentManager.backStackEntryCount == 1 -> finish()
                    else -> supportFragmentManager.popBackStackImmediate()
                }
                // Runs after the immediate pop so it sees the screen that is now on top; other
                // screen types leave the toolbar state unchanged.
                when (supportFragmentManager.fragments.lastOrNull()) {
                    is CheckoutFragment -> toolbarViewModel.update {
                        it.showOnlyBack().setTitle(getString(R.string.summary))
                    }

                    is ResultFragment -> toolbarViewModel.update {
                        it.hideToolbar()
                    }
                }
            }
        })
    }

    override fun clearStack() {
        // Pops every back-stack entry down to and including the one named BACK_STACK_ROOT_TAG.
        supportFragmentManager.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun nextFragment(fragment: Fragment, clearStack: Boolean) {
        // ToolbarChildFragment screens go into the container with a back-stack entry; dialogs are
        // shown by the FragmentManager with no entry; any other fragment is ignored.
        when (fragment) {
            is ToolbarChildFragment -> showFragment(fragment, clearStack)

            is DialogFragment -> {
                fragment.show(supportFragmentManager, fragment.tag)
            }

            is BottomSheetDialogFragment -> {
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }

    private fun showFragment(fragment: ToolbarChildFragment, clearStack: Boolean) {
        try {
            // add keeps the earlier screens beneath the new one, so back reveals them. The class
            // name serves as both tag and back-stack name. If the commit throws, for example after
            // state has been saved, the error is printed and the screen is not shown.
            supportFragmentManager.beginTransaction().add(R.id.container, fragment, fragment::class.java.name)
                .addToBackStack(fragment::class.java.name)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val BACK_STACK_ROOT_TAG = "ROOT_FRAGMENT"
    }
}
