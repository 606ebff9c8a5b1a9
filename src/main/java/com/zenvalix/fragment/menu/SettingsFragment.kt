/*
 * Shows the settings entries of the main-menu response in a RecyclerView. Menu data comes from a
 * fragment-scoped MainMenuFragmentViewModel, and the title and back-only toolbar come from an
 * activity-scoped ToolbarViewModel. Fetches are triggered at view creation, on every resume, and
 * whenever a bus event tied to the view model's GetMenuTask arrives. The error handler is pointed
 * at the current view in onStart.
 */
package com.zenvalix.fragment.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.home.MainMenuAdapter
import com.zenvalix.events.registerForBusWithRxApiDataTask
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.config.MenuItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SettingsFragment : ToolbarChildFragment() {

    /**
     * parametersOf hands defaultRxErrorHandler to the Koin definition when the fragment's view
     * model is built.
     */
    private val viewModel: MainMenuFragmentViewModel by viewModel { parametersOf(defaultRxErrorHandler) }
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_settings, container, false)
        // The recycler and its adapter must exist before observing, because the observer casts the
        // adapter to MainMenuAdapter and a null adapter would make that cast fail.
        setRecycler(v)

        viewModel.menu.observe(viewLifecycleOwner) {
            (recyclerView?.adapter as MainMenuAdapter).items = (
                (it?.response?.data?.settings as MutableList<MenuItem>?) ?: mutableListOf()
            )
        }
        // On first display this runs here and again in onResume, so fetchDataIfNeeded is called
        // twice.
        viewModel.fetchDataIfNeeded()

        return v
    }

    override fun onStart() {
        super.onStart()
        // The view exists by onStart, so the error handler gets a non-null reference once the view
        // has been created.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.settings))
        }
        // This registration repeats on each resume. Each received event is logged with its class
        // name and triggers another fetchDataIfNeeded.
        registerForBusWithRxApiDataTask(viewModel.getMenuTask) {
            Timber.e("Event received : ${it::class.simpleName}")
            viewModel.fetchDataIfNeeded()
        }

        viewModel.fetchDataIfNeeded()
    }

    private fun setRecycler(v: View) {
        recyclerView = v.findViewById(R.id.rv_menu)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = MainMenuAdapter()
    }

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
