/*
 * Shows a screen, titled with the added_to_cart string, with one product's name, color, size and
 * prices at the top and a two-column grid of recommended products below. newInstance copies the
 * navigation URI fields into the arguments. onCreateView loads those arguments into the view
 * model, subscribes to recommendations, builds the views, and asks for recommendations only when
 * none are held yet. Each response is appended to the adapter, and the list and its title appear
 * only when the response has products. One button opens the cart; the other posts
 * "PurchaseRecommendedClosed" to the parent fragment manager and goes back.
 */
package com.zenvalix.new_design.ui.product.recommended

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.bundle.bundleOf
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignPurchaseRecommendedFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.recommendations.RecommendationProduct
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse
import com.zenvalix.model.azaApi.recommendations.toProductUri
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.new_design.ui.product.recommended_v2.PurchaseRecommendedProductsV2Adapter
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.setVisibility
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PurchaseRecommendedFragment : ToolbarChildFragment() {

    lateinit var binding: NewDesignPurchaseRecommendedFragmentBinding

    /**
     * The fragment's defaultRxErrorHandler is passed to the view model as a Koin parameter, so
     * both report errors through the same handler.
     */
    private val viewModel: PurchaseRecommendedViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }
    private val toolbarViewModel:  ToolbarViewModel by activityViewModel()
    private lateinit var purchaseRecommendedProductsAdapter: PurchaseRecommendedProductsV2Adapter

    override fun onStart() {
        super.onStart()
        // This runs on every start after the view exists, so the handler always points at the
        // current view, which is replaced each time the view is recreated.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewDesignPurchaseRecommendedFragmentBinding.inflate(inflater, container, false)
        // initData must run before initView, which reads the view model fields it fills. The
        // observer set up by initObserve uses the adapter created later in initView. That works
        // because LiveData delivers only once the lifecycle is started, and that happens after
        // onCreateView returns.
        initData()
        initObserve()
        initView()
        // The view model outlives the view, so after the view is recreated the held response is
        // replayed to the new observer rather than fetched again.
        if (viewModel.recommendations.value == null) viewModel.getRecommendationsLiveDataNew()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        return binding.root
    }

    /**
     * getLong returns 0 and getString returns null for keys that newInstance skipped, so a missing
     * productId or productCode reaches the view model as 0L.
     */
    private fun initData() {
        viewModel.initData(
            requireArguments().getLong("productId"),
            requireArguments().getLong("productCode"),
            requireArguments().getString("productName"),
            requireArguments().getString("productColor"),
            requireArguments().getString("productPrice"),
            requireArguments().getString("productOldPrice"),
            requireArguments().getString("productSize"),
            requireArguments().getBoolean("isClothesType"),
            requireArguments().getString("historyPrice"),
            requireArguments().getString("historyPriceLong"),
            requireArguments().getString("historyPriceTooltip"),
        )
    }

    private fun initView() {
        purchaseRecommendedProductsAdapter = PurchaseRecommendedProductsV2Adapter(
            changeWidth = true,
            onClickOpen = { product, _ ->
                NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
            },
            scrollToTop = { },
            onClickWishlist = { product ->
                viewModel.addProductToWishlistByProductId(product.id)
            },
        ).apply {
            // With stable ids, RecyclerView matches rows across updates by the adapter's item ids.
            setHasStableIds(true)
        }
        binding.recommendedList.apply {
            layoutManager = GridLayoutManager(
                context,
                2,
                RecyclerView.VERTICAL,
                false
            )
            adapter = purchaseRecommendedProductsAdapter
        }
        binding.buttonGoToBasket.setOnClickListener {
            // popBackStack only queues the pop; the cart event is sent right after it.
            activity?.supportFragmentManager?.popBackStack()
            NavHelper.endpoint(DeeplinkEndpoints.CART_SCREEN).sendEvent()
        }
        binding.buttonContinueShopping.setOnClickListener {
            // The result is posted with an empty bundle before going back. Only this button posts
            // it; the basket button does not.
            parentFragmentManager.setFragmentResult(
                "PurchaseRecommendedClosed",
                bundleOf()
            )
            activity?.onBackPressed()
        }
        binding.productName.text = viewModel.productName
        binding.productColor.text = viewModel.productColor
        binding.productSize.text = viewModel.productSize
        // The lowest-price line is shown, and styled below, only when historyPriceLong is present.
        binding.infoLowestPrice.visibility = setVisibility(viewModel.historyPriceLong != null)
        viewModel.historyPriceLong?.let {
            getInfoLowestPriceText(it, binding.infoLowestPrice)
        }
        // A missing price is passed as 0f. A string that is not a number makes toFloat throw
        // NumberFormatException.
        NewDesignPriceHelper.setPriceTextsWithRegularView(
            binding.regularPrice,
            binding.productPrice,
            viewModel.productOldPrice?.toFloat() ?: 0f,
            viewModel.productPrice?.toFloat() ?: 0f,
            false
        )
        // This is applied after the helper, so this color is the price text's final color.
        binding.productPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_for_text))
    }

    // Strikes through the part of the text that follows the first colon.
    private fun getInfoLowestPriceText(
        text: String,
        textView: AppCompatTextView
    ) {
        val spannable = SpannableString(text)
        val colonIndex = text.indexOf(':')
        // For "Lowest: 9.99" the colon is at index 6, so indices 7 to 12 are struck through,
        // leading space included. If there is no colon, or the colon is the last character, the
        // text is shown without the span.
        if (colonIndex != -1 && colonIndex + 1 < text.length) {
            val start = colonIndex + 1
            val end = text.length
            spannable.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
    }

    private fun initObserve() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.recommendations.observe(viewLifecycleOwner) { response: RecommendationsResponse? ->
            response?.data?.frameName?.let { binding.recommendedTitle.text = it }
            // A null response, or one with no data or products, becomes an empty list.
            val products: List<RecommendationProduct> = response?.data?.products ?: emptyList()
            // Each emission is added to the adapter's current items rather than replacing them.
            purchaseRecommendedProductsAdapter.appendPage(products)
            dataLoaded(products.isEmpty())
        }
    }

    private fun dataLoaded(isEmptyList: Boolean) {
        // On an empty list nothing changes, so the list and title keep their layout visibility.
        if (!isEmptyList){
            binding.recommendedList.visibility = View.VISIBLE
            binding.recommendedTitle.visibility = View.VISIBLE
            // The frame's addToCard name takes priority, with the buyers_also_bought string as the
            // fallback.
            val title = viewModel.getIxleraFrame()?.addToCard?.name ?: getString(R.string.buyers_also_bought)
            binding.recommendedTitle.text = title
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar state lives in an activity-scoped view model, so it is set again on every
        // resume to undo changes made by other screens.
        toolbarViewModel.update {
            it.setTitle(getString(R.string.added_to_cart)).showOnlyBack()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(purchaseRecommendedProductViewUri: PurchaseRecommendedProductViewUri): PurchaseRecommendedFragment {
            return PurchaseRecommendedFragment()
                .apply {
                    arguments = Bundle().apply {
                        // Nullable URI fields are written only when set, which is why initData can
                        // see defaults. isClothesType is always written.
                        purchaseRecommendedProductViewUri.productCode?.let { putLong("productCode", it) }
                        purchaseRecommendedProductViewUri.productId?.let { putLong("productId", it) }
                        purchaseRecommendedProductViewUri.productName?.let { putString("productName", it) }
                        purchaseRecommendedProductViewUri.productColor?.let { putString("productColor", it) }
                        purchaseRecommendedProductViewUri.productPrice?.let { putString("productPrice", it) }
                        purchaseRecommendedProductViewUri.productOldPrice?.let { putString("productOldPrice", it) }
                        purchaseRecommendedProductViewUri.productSize?.let { putString("productSize", it) }
                        purchaseRecommendedProductViewUri.historyPriceTooltip?.let { putString("historyPriceTooltip", it) }
                        purchaseRecommendedProductViewUri.historyPrice?.let { putString("historyPrice", it) }
                        purchaseRecommendedProductViewUri.historyPriceLong?.let { putString("historyPriceLong", it) }
                        putBoolean("isClothesType", purchaseRecommendedProductViewUri.isClothesType)
                    }
                }
        }

    }
}
