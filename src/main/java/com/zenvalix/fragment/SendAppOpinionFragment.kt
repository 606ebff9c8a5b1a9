/*
 * Lets the user rate the app on three rating bars, add a comment and send it to the server.
 * onCreateView inflates the layout, and setComponents keeps the views in fields and wires the send
 * button. A tap on send builds an AppOpinion, shows a loading toast attached to the button and
 * posts the opinion through apiDataSource. A failure marks the toast as an error and shows the
 * message under the form. A success logs the ratings, thanks the user and sends a navigation event
 * to the home screen. onResume sets the toolbar to a back button and the rate-app title.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.opinion.AppOpinion
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.ErrorMessageBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.willy.ratingbar.ScaleRatingBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SendAppOpinionFragment : ToolbarChildFragment() {
    private val userRepository: UserRepository by inject()
    /**
     * Scoped to the activity, so the toolbar state set in onResume is shared with the activity and
     * other fragments.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * These view fields are set in setComponents; sendOpinionAboutThisApp force-unwraps the rating
     * bars, so it must run only after onCreateView.
     */
    private var rbVisual: ScaleRatingBar? = null
    private var rbSpeed: ScaleRatingBar? = null
    private var rbStability: ScaleRatingBar? = null
    private var etOpinion: TextInputLayout? = null
    private var tvError: TextViewB2b? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View =
            inflater.inflate(R.layout.fragment_send_opinion_about_app, container, false)
        setComponents(v)

        // Logged every time the view is created, including on returns from the back stack.
        AnalyticsManager.user_profile_review_screen()
        return v
    }

    private fun setComponents(v: View) {
        // Each cast throws if the layout lacks the id or holds a different view type.
        rbVisual = v.findViewById(R.id.rating_bar_visual) as ScaleRatingBar
        rbSpeed = v.findViewById(R.id.rating_bar_speed) as ScaleRatingBar
        rbStability = v.findViewById(R.id.rating_bar_stability) as ScaleRatingBar
        etOpinion = v.findViewById(R.id.text_msg_input_layout) as TextInputLayout
        tvError = v.findViewById(R.id.tv_error) as TextViewB2b
        val btnSend = v.findViewById(R.id.btn_send_opinion) as MaterialButton
        btnSend.setOnClickListener {
            // The button is passed so the loading toast can be placed at its top and attached to
            // it.
            sendOpinionAboutThisApp(btnSend)
        }
    }

    fun sendOpinionAboutThisApp(view: View) {
        // Ratings are truncated to whole numbers: a bar showing 3.5 sends 3.
        val visualRating = rbVisual!!.getRating().toInt()
        val speedRating = rbSpeed!!.getRating().toInt()
        val stabilityRating = rbStability!!.getRating().toInt()
        val comment = etOpinion?.editText?.text.toString()
        val userId = userRepository.userId
        val opinion = AppOpinion(
            visualRating,
            speedRating,
            stabilityRating,
            comment,
            userId
        )

        val loadToast = initLoadToast().setText(getString(R.string.sending_opinion))
            .setTranslationY(view.top)
            .setAttachedViews(arrayListOf(view)).show()
        // Kept in the fragment's field so the callbacks below can later mark the same toast as an
        // error or a success.
        this.loadToast = loadToast

        bindToLifeCycle(apiDataSource.addAppOpinion(opinion))
            .subscribeWith(object : AzaApiCallback<ResponseModelBase>() {
                override fun onFailure(error: AzaApiError) {
                    // The toast and the error text are updated on the UI thread; activity is
                    // null-checked, so nothing happens if the fragment is detached.
                    activity?.runOnUiThread {
                        this@SendAppOpinionFragment.loadToast?.error()
                        tvError!!.text = error.message
                    }
                }

                override fun onResult(responseModelBase: ResponseModelBase) {
                    // Only the three ratings are logged here, not the comment or the user id.
                    AnalyticsManager.user_profile_review_submit(
                        visualRating,
                        speedRating,
                        stabilityRating
                    )
                    this@SendAppOpinionFragment.loadToast?.success()
                    // requireView throws if the fragment's view is gone by the time the response
                    // arrives.
                    ErrorMessageBuilder.withStringRes(R.string.thanks_for_your_opinion)
                        .show(requireView())
                    NavHelper.endpoint(DeeplinkEndpoints.HOME_SCREEN).sendEvent()
                }
            })
    }

    /**
     * The toolbar is reset on every resume, so coming back to this screen restores the back button
     * and the title.
     */
    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            it.showOnlyBack()
                .setTitle(getString(R.string.rate_app))
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SendAppOpinionFragment.
         */
        @JvmStatic
        fun newInstance(): SendAppOpinionFragment {
            // The fragment takes no arguments; all of its state comes from the layout and the
            // injected objects.
            return SendAppOpinionFragment()
        }
    }
}
