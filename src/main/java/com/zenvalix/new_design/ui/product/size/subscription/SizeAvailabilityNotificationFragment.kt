/*
 * Shows a form where the user leaves an email address to be told when a chosen product size is
 * available again, and after a successful request switches to a confirmation state with similar
 * products in that size. The arguments bundle from newInstance goes to the view model's fetchData,
 * and the view model's inputModeState LiveData drives setViewState, which toggles between the two
 * states. The same button either sends the email through sendData or leaves the screen, depending
 * on that state. Wishlist taps in the recommendation list go through the view model and refresh
 * the adapter's icons, and failures from both requests end in showError.
 */
package com.zenvalix.new_design.ui.product.size.subscription

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignSizeAvailabilityNotificationBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.navigation.deeplink.uri.ProductSizeSubscriptionUri
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter
import com.zenvalix.new_design.ui.utils.NewDesignValidators
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.services.ErrorType
import com.zenvalix.util.LanguageHelper
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.adjustHeightToTallestItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SizeAvailabilityNotificationFragment : ToolbarChildFragment() {

    override fun onStart() {
        super.onStart()
        // Points the shared Rx error handler at this fragment's current view, so a view recreated
        // since the last start is the one it uses.
        defaultRxErrorHandler.updateViewReference(view)
    }

    private lateinit var binding: NewDesignSizeAvailabilityNotificationBinding

    /**
     * The view model is built by Koin with this fragment's defaultRxErrorHandler as its
     * constructor parameter.
     */
    internal val viewModel: SizeAvailabilityNotificationViewModel by viewModel { parametersOf(defaultRxErrorHandler) }
    private val language: LanguageHelper by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    internal var recommendationProductsAdapter: RecommendationProductsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewDesignSizeAvailabilityNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fetchData receives the arguments before initView reads sizeName and the stored email
        // from the view model.
        viewModel.fetchData(requireArguments())
        initView()
        // The adapter is created before initObserve; the observers and setViewState reach it
        // through a null-safe call, so anything arriving while it is null would be dropped.
        initRecommendedProductsView()
        initObserve()

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
    }

    private fun initView() {
        // Joins the localized size word and the size name with one space, for example "Size" and
        // "M" give "Size M".
        binding.sizeLabel.text = String.format("%s %s", getString(R.string.size), viewModel.sizeName)
        // With no stored email the field is left empty rather than showing "null".
        binding.emailInput.setText(viewModel.getUserEmail() ?: "")
    }

    private fun initRecommendedProductsView() {
        binding.recommendedProductsList.apply {
            // The first callback ignores its arguments; the second adds the tapped product to the
            // wishlist by id.
            recommendationProductsAdapter =
                RecommendationProductsAdapter(
                    { _, _ -> },
                    { product -> addToWishList(product.id) },
                    viewModel.lowestPriceTooltipTmp,
                    viewModel.omnibusFlag
                )
            adapter = recommendationProductsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The height fit waits 50 ms so that the list has had a chance to lay out its first
            // items.
            postDelayed({ adjustHeightToTallestItem() }, 50)
        }
    }


    private fun addToWishList(productId: Long) {
        // The request is bound to the view lifecycle, so its result is tied to the current view.
        bindToLifeCycle(viewModel.addToWishlistClicked(productId), viewLifecycleOwner)
            .subscribeAzaResponse {
                onSuccess {
                    recommendationProductsAdapter?.updateWishlistIcons()
                    // Analytics are recorded only when the response carries an analytics item.
                    response.data?.analyticsItem?.let {
                        AnalyticsManager.addToWishlist(it)
                    }
                }
                onError { showError(error) }
            }
    }

    private fun initObserve() {
        with(viewModel) {
            // A null list becomes an empty list, so the adapter always receives a mutable list.
            similarProductsForSizeLiveData.observe(viewLifecycleOwner) { recommendationProductsAdapter?.productList = (it ?: listOf()).toMutableList() }
            inputModeState.observe(viewLifecycleOwner) { setViewState(it) }
        }
    }

    /**
     * Input mode shows the title, email field, checkbox and newsletter text; otherwise the
     * confirmation icon, texts and product list are shown. The similar-products label also needs
     * the adapter to hold products at the moment of the call.
     */
    internal fun setViewState(isInputMode: Boolean) {
        // The newsletter text is rebuilt on every state change.
        setNewsletterLink()
        binding.title.visibility = setVisibility(isInputMode)
        binding.emailInputLayout.visibility = setVisibility(isInputMode)
        binding.checkbox.visibility = setVisibility(isInputMode)
        binding.signUpForNewsletter.visibility = setVisibility(isInputMode)
        binding.savedForNotificationIcon.visibility = setVisibility(!isInputMode)
        binding.savedForNotificationContent.visibility = setVisibility(!isInputMode)
        binding.savedForNotificationLabel.visibility = setVisibility(!isInputMode)
        binding.similarProductsInThisSizeLabel.visibility = setVisibility(!isInputMode && recommendationProductsAdapter?.productList?.isNotEmpty() == true)
        binding.recommendedProductsList.visibility = setVisibility(!isInputMode)
        binding.button.text = getString(if (isInputMode) R.string.notify_me else R.string.back_to_shop)
        // The listener is replaced on each call, so a tap follows the mode set last.
        binding.button.setOnClickListener {
            if (isInputMode) sendData()
            else activity?.onBackPressed()
        }
    }

    private fun setNewsletterLink() {
        val newsletterLabel = getString(R.string.sign_up_for_newsletter)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        // The link covers the label from the terms word to its end
        val signUpForNewsletterSpanText = SpannableString(newsletterLabel).apply {
            // If the word is not in the label, indexOf gives -1, no span is set and the label
            // stays plain text.
            val termsStart = newsletterLabel.indexOf("Regulaminem")
            if (termsStart >= 0) setSpan(clickableSpan, termsStart, newsletterLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.signUpForNewsletter.text = signUpForNewsletterSpanText
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.signUpForNewsletter.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun sendData() {
        // Nothing is sent unless the validator accepts the email text; it is given both the input
        // and its layout.
        if (NewDesignValidators.isEmailCorrect(binding.emailInput, binding.emailInputLayout)) {
            val email = binding.emailInput.text.toString()
            // The language is sent as a BCP 47 tag, for example "en-US".
            bindToLifeCycle(viewModel.subscribeProduct(email, language.getCurrentLanguageLocale(requireContext()).toLanguageTag()), viewLifecycleOwner)
                .subscribeAzaResponse {
                    // Success switches to the confirmation state directly, without going through
                    // inputModeState.
                    onSuccess { setViewState(false) }
                    onError { showError(error) }
                }
        }
    }

    fun showError(error: ResponseModelBase) {
        // Runs on the UI thread because it can be called from subscription callbacks; with no
        // attached activity nothing is shown.
        activity?.runOnUiThread {
            // Network errors go to the connectivity check, and all others show the server messages
            // on this view.
            if (error.errorType == ErrorType.NETWORK) NetworkHelper.isInternetConnected(context, view, true)
            else ErrorMessageBuilder.withBaseResponseList(error.messages).show(requireView())
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is shared across the activity, so the title and back-only mode are set again
        // on each resume.
        toolbarViewModel.update {
            it.setTitle(getString(R.string.product_sub)).showOnlyBack()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(productSizeSubscriptionUri: ProductSizeSubscriptionUri, analyticsItem: AnalyticsItem?) = SizeAvailabilityNotificationFragment().apply {
            arguments = Bundle().apply {
                putString("id", productSizeSubscriptionUri.sizeId)
                putString("name", productSizeSubscriptionUri.sizeName)
                putLong("product_id", productSizeSubscriptionUri.productId)
                putString("product", productSizeSubscriptionUri.productCode)
                putParcelable("analytics", analyticsItem)
            }
        }
    }
}
