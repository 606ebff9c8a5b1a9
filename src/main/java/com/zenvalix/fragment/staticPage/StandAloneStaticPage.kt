/*
 * Shows a given StaticPageFragment as a child inside its own layout, with a toolbar driven by the
 * activity-scoped ToolbarViewModel. On view creation it titles the toolbar from the page's
 * "TITLE_KEY" argument, shows only a back button, mirrors the view model's state into the
 * ToolbarView and sends back clicks to the activity's back dispatcher.
 */
package com.zenvalix.fragment.staticPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.view.toolbar.ToolbarView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StandAloneStaticPage : ToolbarChildFragment() {

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Set by newInstance; while null, no child is added and the title is empty.
     */
    var page: StaticPageFragment? = null

    companion object {
        @JvmStatic
        fun newInstance(
            page: StaticPageFragment
        ) = StandAloneStaticPage().also {
            it.page = page
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater.inflate(R.layout.stand_alone_static_page, container, false)

        toolbarViewModel.update {
            it.setTitle(page?.arguments?.getString("TITLE_KEY") ?: "").showOnlyBack().hideAllButtons()
        }
        val toolbarView = view.findViewById<ToolbarView>(R.id.toolbar)
        // Observing with viewLifecycleOwner stops toolbar updates once this view is destroyed.
        toolbarViewModel.state.observe(viewLifecycleOwner) { toolbarView.updateView(it) }
        toolbarView.seOnClick(object : ToolbarView.ToolbarAction() {
            override fun onBackClicked() {
                activity!!.onBackPressedDispatcher.onBackPressed()
            }
        })

        // The isAdded check keeps the same page from being added twice when the view is recreated.
        page?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction()
                .disallowAddToBackStack()
                .add(R.id.fragment_container, it)
                .commit()
        }
        return view
    }
}
