/*
 * Shows rating information in a fragment: onCreateView inflates the layout and initViews binds the
 * views, then requests the info from apiDataSource. The success callback fills a badge image,
 * rating text, star bar, description and two link buttons. The progress bar is hidden once the
 * request ends either way, but content is made visible only on success. onResume sets the shared
 * activity toolbar to back-only with a title.
 */
package com.zenvalix.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AboutEkomiFragment : ToolbarChildFragment() {

    /**
     * Made visible only in the success branch of the request in initViews.
     */
    lateinit var content: View
    lateinit var progressBar: ProgressBar

    lateinit var image: ImageView
    lateinit var ratingValue: TextView
    lateinit var stars: RatingBar
    lateinit var more: ButtonB2b
    lateinit var desc: TextViewB2b
    lateinit var opinion: ButtonB2b

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    companion object {
        @JvmStatic
        fun newInstance() = AboutEkomiFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about_ekomi, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        content = view.findViewById(R.id.content)
        progressBar = view.findViewById(R.id.progress_bar)
        image = view.findViewById(R.id.image)
        ratingValue = view.findViewById(R.id.rating_value)
        stars = view.findViewById(R.id.stars)
        more = view.findViewById(R.id.button_more)
        desc = view.findViewById(R.id.desc)
        opinion = view.findViewById(R.id.opinion_ekomi)

        // The views must be bound above before this request, because its callbacks write into
        // them.
        apiDataSource.getEkomiInfo()
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    response.data.let { ekomiInfo ->
                        image.setImageDrawable(ekomiInfo?.badge?.let { getEkomiImage(it) })
                        ekomiInfo?.label?.let {
                            it.applyToTextView(desc)
                        }
                        // A rating of 4.8 with maxRating 5 shows as "4,8/5", because the decimal
                        // point is swapped for a comma.
                        ratingValue.text = "${ekomiInfo?.rating}".replace(".", ",") + "/" + ekomiInfo?.maxRating
                        // A missing rating falls back to 5.
                        val rating: Float = ekomiInfo?.rating?.toFloat() ?: 5f
                        stars.rating = rating
                        // The URL is read from the response at click time, so a null url makes the
                        // button do nothing.
                        more.setOnClickListener {
                            ekomiInfo?.url?.let { url -> NavHelper.handleUnknownUrl(url) }
                        }
                        opinion.setOnClickListener {
                            ekomiInfo?.shopUrl?.let { url -> NavHelper.handleUnknownUrl(url) }
                        }
                        progressBar.visibility = View.GONE
                        content.visibility = View.VISIBLE
                    }
                }
                onError {
                    // On error only the spinner is hidden and content keeps its layout visibility.
                    progressBar.visibility = View.GONE
                }
            }
    }

    fun getEkomiImage(name: String): Drawable? {
        // Matching is exact and case-sensitive, so any other name, for example "Platinum" or
        // "gold", gets the gold drawable.
        val id = when (name) {
            "Silver" -> R.drawable.ekomi_silver
            "Gold" -> R.drawable.ekomi_gold
            "Bronze" -> R.drawable.ekomi_bronze
            else -> R.drawable.ekomi_gold
        }
        // requireContext throws if the fragment is not attached, and this method runs from the
        // response callback.
        return ContextCompat.getDrawable(requireContext(), id)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and back-only mode are reapplied after other screens
        // change the shared toolbar.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.verified_opinion))
        }
    }
}
