/*
 * Shows the PayPo information screen. When the view is created, a progress bar appears and the
 * PayPo info request is sent. The reply is mapped and bound to the fragment lifecycle, then the
 * bar is hidden and the info text or an error is shown. On each resume, the shared toolbar is set
 * to a back button and this screen's title.
 */
package com.zenvalix.fragment.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.util.helpers.NetworkHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AboutPayPoFragment : ToolbarChildFragment() {


    companion object {
        @JvmStatic
        fun newInstance(

        ) = AboutPayPoFragment()
    }

    /**
     * Assigned only in initViews, so reading it before onCreateView throws.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Scoped to the activity, so toolbar changes made here are seen by the host and by sibling
     * fragments.
     */
    private val toolbarViewModel:ToolbarViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val fragmentView=inflater.inflate(R.layout.fragment_about_paypo, container, false)
        // Because this runs from onCreateView, each view recreation sends a new info request.
        initViews(fragmentView)
        return fragmentView
    }

    private fun initViews(view: View) {
        progressBar = view.findViewById(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        apiDataSource
            .getPayPoInfo()
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                // Hidden before the branches, so the bar disappears whether the call fails or
                // succeeds.
                progressBar.visibility = View.GONE
                onError { NetworkHelper.onResponseError(view, error) }
                onSuccess {
                    // A reply without data or info sets the text to null.
                    view.findViewById<TextView>(R.id.tvContent)?.text = response.data?.info
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume, so the back-only toolbar and this title come back after another
        // screen has changed them.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.about_payPo))
        }
    }
}
