/*
 * Shows a form for reviewing one product and sends the review to the API. onCreate reads the
 * product data from the fragment arguments, and onCreateView then uses that data to fill in the
 * photo, title and prices, so the two must run in that order. Tapping the button checks the
 * description and builds a Review from the rating, the sizing choice, the text and the cached
 * user's city and first name. It then sends the review. On success it shows a message and goes
 * back; on failure it shows the error's base message.
 */
package com.zenvalix.fragment.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Spinner

import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.product.AddReviewResponse
import com.zenvalix.model.azaApi.product.Review
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.deeplink.uri.AddProductReviewUri
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.Validations
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.editText.EditTextB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.ErrorMessageBuilder

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddProductReviewFragment : ToolbarChildFragment() {
    /**
     * Anchor view for the result messages shown in the API callbacks.
     */
    private var rootView: RelativeLayout? = null
    private var spinner: Spinner? = null
    private var etReviewDescription: EditTextB2b? = null
    private var ratingBar: RatingBar? = null
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var addProductReviewUri: AddProductReviewUri

    private val userRepository by inject<UserRepository>()
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    private fun isFieldsCorrect(): Boolean {
        // Checks the description against the limits 2 and 1024; the non-null assertion needs
        // onCreateView to have run first.
        return Validations.isLengthCorrect(requireContext(), etReviewDescription!!, 2, 1024)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so newInstance
        // should be used.
        addProductReviewUri = AddProductReviewUri.fromArgs(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_product_review, container, false)
        rootView = view.findViewById(R.id.root_view)
        view.findViewById<ButtonB2b>(R.id.btn_add_opinion).setOnClickListener {
            sendProductOpinion()
        }
        ratingBar = view.findViewById(R.id.rb_send_app_opinion_rate)
        // Keeps the rating at one star or more
        ratingBar?.setOnRatingBarChangeListener { bar, rating, _ ->
            if (rating < 1f) {
                // For example, a drag down to 0.5 is reset to 1; the reset calls this listener
                // again with 1, which changes nothing.
                bar.rating = 1f
            }
        }
        etReviewDescription = view.findViewById(R.id.et_review_description)
        spinner = view.findViewById(R.id.send_opinion_spinner)
        ImageLoader.loadImage(addProductReviewUri.photo, view.findViewById(R.id.img_send_product_opinion))
        view.findViewById<TextViewB2b>(R.id.tv_send_product_opinion_item_name).text = addProductReviewUri.title
        PriceHelper.setUpPriceTexts(view.findViewById(R.id.tv_old_price), view.findViewById(R.id.tv_price), addProductReviewUri.originalPrice, addProductReviewUri.price)
        // Starts fetching the user early so the name and city can be filled in when sending; the
        // result is ignored here.
        loadUserProfile()
        return view
    }

    private fun sendProductOpinion() {
        val reviewDescription = etReviewDescription!!.text.toString()
        if (isFieldsCorrect()) {

            val review = Review()
            review.city = userRepository.user.value?.defaultShipmentAddress?.city
            review.name = userRepository.user.value?.userProfile?.firstName
            // A null selection becomes the string "null", which matches no entry and gives a null
            // sizing.
            review.sizing = getSizingText(spinner?.selectedItem.toString())
            // Float.toLong truncates, so 3.5 stars would be sent as 3.
            review.rating = ratingBar?.rating!!.toLong()
            review.review = reviewDescription
            apiDataSource.addReview(addProductReviewUri.productId, review).bindToLifeCycle().subscribeWith(object : AzaApiCallback<AddReviewResponse>() {
                override fun onFailure(error: AzaApiError) {
                    ErrorMessageBuilder
                            .withBaseResponse(error.baseMessage)
                            .show(rootView!!)
                }

                override fun onResult(addReviewResponse: AddReviewResponse) {
                    ErrorMessageBuilder
                            .withStringRes(R.string.add_review_success)
                            .show(rootView!!)
                    // Leaves the screen only after a successful send; a failure keeps the form
                    // open for another try.
                    activity?.onBackPressed()
                }
            })
        }
    }

    private fun loadUserProfile() {
        userRepository.fetchDataIfNeeded().bindToLifeCycle().subscribeAzaResponse { }
    }

    // Maps the selected spinner entry to the sizing value sent to the API
    private fun getSizingText(spinnerItem: String): String? {
        // The branches are checked in order, and an item that matches no entry reads all three
        // indices, so the array needs at least three entries.
        val arrays = resources.getStringArray(R.array.opinion_arrays).toList()
        return when (spinnerItem) {
            arrays[0] -> "good"
            arrays[1] -> "minus"
            arrays[2] -> "plus"
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the back-only toolbar and title come back when the user returns
        // from another screen.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.add_opinion))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(addProductReviewUri: AddProductReviewUri): AddProductReviewFragment {
            return AddProductReviewFragment().apply {
                // onCreate reads these arguments back with fromArgs.
                arguments = addProductReviewUri.toArgs()
            }
        }
    }
}
