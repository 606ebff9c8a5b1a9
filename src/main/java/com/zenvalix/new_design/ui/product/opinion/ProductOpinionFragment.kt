/*
 * Shows a product's client reviews: a rating header, a link to verified reviews, size-fit bars and
 * a paged list of reviews. The fragment's arguments carry a reviews URI string. The view model
 * reads it, exposes the parsed URI for the header, and emits pages of reviews into reviewsState.
 * Each emitted page is appended to the adapter. Scrolling to the bottom of the scroll view asks
 * for the next page. Tapping thumb-up on a review calls the view model, and marks the row liked
 * only after that call succeeds.
 */
package com.zenvalix.new_design.ui.product.opinion

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignFragmentProductOpinionBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsVerifiedUri
import com.zenvalix.new_design.ui.product.opinion.adapter.ProductOpinionListAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductOpinionFragment: ToolbarChildFragment() {


    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * The view model receives the same defaultRxErrorHandler that onStart points at the current
     * view.
     */
    private val viewModel by viewModel<ProductOpinionViewModel> { parametersOf(defaultRxErrorHandler) }

    private lateinit var productOpinionListAdapter: ProductOpinionListAdapter
    private lateinit var binding: NewDesignFragmentProductOpinionBinding

    companion object {
        const val REVIEWS_DATA_KEY = "REVIEWS_DATA_KEY"
        /**
         * Serialises the URI to a string under REVIEWS_DATA_KEY; the view model later gets the
         * whole arguments bundle, and requireArguments throws if it is absent.
         */
        fun newInstance(productReviewsUri: ProductReviewsUri): ProductOpinionFragment {
            val fragment = ProductOpinionFragment()
            val args = Bundle()
            args.putString(REVIEWS_DATA_KEY, productReviewsUri.generateUri().toString())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        defaultRxErrorHandler.updateViewReference(view)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewDesignFragmentProductOpinionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarViewModel.update {
            it.setTitle(getString(R.string.clients_opinions)).showOnlyBack()
        }

        // Order matters: the adapter must exist before the observer touches it, and fetchData must
        // receive the arguments before initData reads productReviewsUri.
        initProductOpinionListView()
        initObserve()
        viewModel.fetchData(requireArguments())
        initData()
        getProductReviews()
        initLoadingScrollListener()
    }

    private fun initObserve() {
        viewModel.reviewsState.observe(viewLifecycleOwner) {
            // Each emission is treated as a new page and appended to what is shown; nothing is
            // deduplicated, so re-emitting a page shows it twice.
            val displayedList = productOpinionListAdapter.items.toMutableList().also { list ->
                list.addAll(it.toMutableList())
            }
            productOpinionListAdapter.items = displayedList
        }
    }

    private fun initData() {
        // If the view model holds no URI, the header, the verified link and the size bars are left
        // unset.
        viewModel.productReviewsUri?.apply {
            // The label uses a comma and the stars use a dot, so "4.5" shows "4,5/5" and 4.5
            // stars; a non-numeric value makes toFloat throw.
            binding.textRating.text = "${this.avgRating.replace(".", ",")}/5"
            binding.ratingStars.rating = this.avgRating.replace(",", ".").toFloat()
            binding.textAverage.text = getString(R.string.average_rating, this.countReviews.toString())

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#5D5D5D")
                    ds.isUnderlineText = true
                }

                override fun onClick(view: View) {
                    openProductOpinionVerifiedFragment()
                }
            }

            val verifiedText = getString(R.string.verified_customer_reviews)
            val spannable = SpannableString(verifiedText)
            // The clickable range is fixed to indices 47 up to 65 of the resource text, so every
            // translation must be at least 65 characters or setSpan throws.
            spannable.setSpan(clickableSpan, 47, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textVerifiedOpinion.movementMethod = LinkMovementMethod.getInstance()
            binding.textVerifiedOpinion.setText(spannable, TextView.BufferType.SPANNABLE)

            initSizeOpinionView()
        }
    }

    private fun initSizeOpinionView() {
        // Each bar gets a fixed value, and its label is read back from the bar, so label and bar
        // always agree.
        binding.sizeOpinionView.smallProgress.progress = 4
        binding.sizeOpinionView.smallPercent.text = getString(R.string.percent_value, binding.sizeOpinionView.smallProgress.progress)

        binding.sizeOpinionView.midProgress.progress = 56
        binding.sizeOpinionView.midPercent.text = getString(R.string.percent_value, binding.sizeOpinionView.midProgress.progress)

        binding.sizeOpinionView.largeProgress.progress = 40
        binding.sizeOpinionView.largePercent.text = getString(R.string.percent_value, binding.sizeOpinionView.largeProgress.progress)
    }

    private fun initProductOpinionListView() {
        // The position is captured at bind time and passed on to updateLike.
        productOpinionListAdapter = ProductOpinionListAdapter { item, position -> onThumbUpAction(item.id.toLong(), position) }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false

            setRecycledViewPool(RecyclerView.RecycledViewPool())
            adapter = productOpinionListAdapter
        }
    }

    private fun getProductReviews() {
        viewModel.getProductReviews()
    }

    private fun onThumbUpAction(id: Long, position: Int) {
        // Errors are swallowed, so on failure the row is left unchanged; bindToLifeCycle ties the
        // request to the fragment's lifecycle.
        bindToLifeCycle(viewModel.onThumbUpAction(id)).subscribe({
            productOpinionListAdapter.updateLike(position)
        }, {}
        )
    }

    private fun openProductOpinionVerifiedFragment() {
        viewModel.productReviewsUri?.apply {
            // The final true is the only argument not copied from the current URI.
            NavHelper.deeplinkUri(
                ProductReviewsVerifiedUri(
                    productId,
                    plus,
                    minus,
                    good,
                    countReviews,
                    avgRating,
                    true
                )
            ).sendEvent()
        }
    }

    private fun initLoadingScrollListener() {
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val view = binding.scrollView.getChildAt(0)
            // load the next page once the bottom of the content is reached
            if (binding.scrollView.height + scrollY >= (view?.height ?: 0)) {
                viewModel.getProductReviews()
            }
        }
    }
}
