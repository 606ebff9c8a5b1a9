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
import com.zenvalix.model.azaApi.subscribeAzaResponse
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AboutPayPoFragment : ToolbarChildFragment() {


    companion object {
        @JvmStatic
        fun newInstance(

        ) = AboutPayPoFragment()
    }

    lateinit var progressBar: ProgressBar
    private val toolbarViewModel:ToolbarViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val fragmentView=inflater.inflate(R.layout.fragment_about_paypo, container, false)
        initViews(fragmentView)
        return fragmentView
    }

    private fun initViews(view: View) {
        progressBar = view.findViewById(R.id.progress_bar)
        // Runs from onCreateView, so each recreated view fetches again. Callbacks arrive on the
        // main thread, which lets them change progressBar.
        getApiDataSource()
            .getPayPoInfo()
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                // The spinner is hidden on both error and success, so it never stays visible after
                // the call ends.
                error {
                    progressBar.visibility = View.GONE
                    block { this@AboutPayPoFragment.handleNetworkingError(it,this@AboutPayPoFragment.requireContext()) }
                }
                next {
                    progressBar.visibility = View.GONE
                    // Empty data leaves the text unchanged. A missing data or description key sets
                    // the text to null.
                    if (!isNullOrEmpty(it.data)) {
                        view.findViewById<TextView>(R.id.tvContent)?.text= it.data.let { `object`-> `object`("data")
                            ?.`string`("description")}
                    }
                }
                start { progressBar.visibility = View.VISIBLE }
            }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is reset on every resume, so coming back from another screen restores
        // back-only mode and this title.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.about_payPo))
        }
    }
}
