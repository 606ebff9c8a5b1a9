/*
 * Shows the average rating of verified product reviews and links to two external pages.
 * newInstance stores a ProductReviewsVerifiedUri as a URI string in the fragment arguments. In
 * onViewCreated the view model parses that string back, and initData copies its avgRating into the
 * rating text and stars. The two buttons each hand a fixed web address to an ACTION_VIEW intent.
 */
package com.zenvalix.new_design.ui.product.opinion.verified

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignFragmentVerifiedProductOpinionBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.navigation.deeplink.uri.ProductReviewsVerifiedUri
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductOpinionVerifiedFragment : ToolbarChildFragment() {

    private val viewModel by viewModel<ProductOpinionVerifiedViewModel> { parametersOf(defaultRxErrorHandler) }
    private lateinit var binding: NewDesignFragmentVerifiedProductOpinionBinding
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    override fun onStart() {
        super.onStart()
        // Gives the shared error handler the current root view on every start, so errors are shown
        // against this screen.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewDesignFragmentVerifiedProductOpinionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.update {
            it.setTitle(getString(R.string.verified_opinion)).showOnlyBack()
        }
        // fetchData has to run before initData, because initData reads productReviewsUri, which
        // fetchData sets.
        viewModel.fetchData(requireArguments())
        initData()
        initView()
    }

    private fun initData() {
        // When parsing gave null, both views keep their layout defaults.
        viewModel.productReviewsUri?.let {
            // Shows a comma as the decimal mark, so "4.5" is shown as "4,5/5".
            binding.textRating.text = "${it.avgRating.replace(".", ",")}/5"
            // Turns a comma back into a dot so toFloat can parse the value, so "4,5" becomes 4.5f.
            // A value that is not a number makes toFloat throw NumberFormatException.
            binding.ratingStars.rating = it.avgRating.replace(",", ".").toFloat()
        }
    }

    private fun initView() {
        binding.findOutMoreButton.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://zaufane.pl/srodki-podjete-w-celu-weryfikacji-opinii")
                )
            )
        }

        binding.reviewsAboutTheStoreButton.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://reviews.example/opinie-shop.html")
                )
            )
        }
    }

    companion object {
        const val REVIEWS_VERIFIED_DATA_KEY = "REVIEWS_VERIFIED_DATA_KEY"

        fun newInstance(
            productReviewsVerifiedUri: ProductReviewsVerifiedUri
        ): ProductOpinionVerifiedFragment {
            // The arguments hold only the generated URI string under REVIEWS_VERIFIED_DATA_KEY,
            // and the view model reads it back from there.
            return ProductOpinionVerifiedFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        REVIEWS_VERIFIED_DATA_KEY,
                        productReviewsVerifiedUri.generateUri().toString()
                    )
                }
            }
        }
    }
}
