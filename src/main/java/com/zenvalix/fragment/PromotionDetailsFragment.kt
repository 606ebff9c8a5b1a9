/*
 * Fetches one promotion by id and fills the inflated layout with it. onCreateView grabs the
 * content and progress views and starts the request. While the request runs, the content is hidden
 * and the spinner shown; on success the views are filled before the content is revealed. On
 * failure the spinner is hidden, the error goes to NetworkHelper, and the content stays hidden.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.zenvalix.R
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.PromotionDetailsData
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b

/**
 * One of the user's promotions: banner, title, description and rules; the button opens the
 * promotion's external page.
 */
class PromotionDetailsFragment : ToolbarChildFragment() {

    /**
     * Set only by newInstance and used as the request's id.
     */
    private var promotionId: Int = 0

    private var content: View? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_promotion_details, container, false)
        content = view.findViewById(R.id.content)
        progressBar = view.findViewById(R.id.loading)
        // Runs on every view creation, so each new view triggers a fresh request for the details.
        loadDetails(view)
        return view
    }

    private fun loadDetails(view: View) {
        content?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        // Callbacks use the view passed in, so they fill this inflated layout rather than reading
        // the fragment's view property.
        apiDataSource.promotionDetails(promotionId).mapAzaResponse().bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    // Views are filled before the content is made visible, so it never appears
                    // half-populated.
                    setUpViews(view, response.data.promotion)
                    progressBar?.visibility = View.GONE
                    content?.visibility = View.VISIBLE
                }
                onError {
                    // Only the spinner is dismissed; the content stays hidden after an error.
                    progressBar?.visibility = View.GONE
                    NetworkHelper.onResponseError(view, error)
                }
            }
    }

    private fun setUpViews(view: View, promotion: PromotionDetailsData) {
        ImageLoader.loadImage(promotion.bannerImage, view.findViewById<ImageView>(R.id.banner_image))
        view.findViewById<TextViewB2b>(R.id.title).text = promotion.title
        view.findViewById<TextViewB2b>(R.id.description).text = promotion.description
        view.findViewById<TextViewB2b>(R.id.rules_description).text = promotion.rulesDescription
        view.findViewById<ButtonB2b>(R.id.btn_external_link).apply {
            // Without a link there is nothing to open.
            visibility = if (promotion.externalLink.isEmpty()) View.GONE else View.VISIBLE
            // With an empty link the button is hidden, so this listener can only be clicked when a
            // link exists.
            setOnClickListener { NavHelper.handleUnknownUrl(promotion.externalLink, promotion.title) }
        }
    }

    companion object {
        fun newInstance(id: Int) = PromotionDetailsFragment().apply {
            // Sets a plain field, not the arguments; it must be set before the view is created
            // because loadDetails reads it there.
            promotionId = id
        }
    }
}
