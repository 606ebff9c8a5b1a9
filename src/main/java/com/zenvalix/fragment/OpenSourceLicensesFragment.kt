/*
 * Shows the app's open-source library list, parsed from a raw JSON resource, under an app version
 * line. onCreateView stores the RecyclerView in a field, then starts loadLibraries, whose result
 * goes to setup, which attaches an adapter and layout manager to that field. onResume sets the
 * shared toolbar to back-only with this screen's title.
 */
package com.zenvalix.fragment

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
import com.zenvalix.adapter.OpenSourceLibrariesBornAdapter
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.OpenSourceLibrary
import com.zenvalix.util.helpers.JsonHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OpenSourceLicensesFragment : ToolbarChildFragment() {

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    var recyclerView: RecyclerView? = null

    companion object{
        @JvmStatic
        fun newInstance() = OpenSourceLicensesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_open_source_licenses, container, false)

        recyclerView = view.findViewById(R.id.open_source_recycler)

        // recyclerView is assigned just above, so setup can reach it. If loading fails, the error
        // is only printed and the list stays empty.
        bindToLifeCycle(loadLibraries()).subscribe(::setup) { it.printStackTrace() }

        val text = view.findViewById<TextViewB2b>(R.id.open_source_application_info)
        // The string resource and the literal are joined with one space, giving "<app_version
        // text> 4.1.13".
        val version = "%s %s".format(getString(R.string.app_version), "4.1.13")
        text.text = version

        return view
    }

    private fun loadLibraries(): Single<List<OpenSourceLibrary>> {
        // defer postpones the file read and parse until subscription, so they run on the io
        // scheduler, and a thrown exception reaches the error callback.
        return Single.defer {
            val json = JsonHelper.readJSONStringFromRawFile(resources, R.raw.licenses)
            // The TypeToken keeps the generic element type, so Gson builds OpenSourceLibrary
            // objects rather than generic maps.
            val type = object : TypeToken<List<OpenSourceLibrary>>() {}.type
            Single.just(Gson().fromJson<List<OpenSourceLibrary>>(json, type))
        }.subscribeOn(Schedulers.io())
    }

    private fun setup(libraries: List<OpenSourceLibrary>) {

        val adapter = OpenSourceLibrariesBornAdapter(object : BaseAdapterProvider<OpenSourceLibrary>() {
            // The context is null if the fragment is detached.
            override fun getContext() = this@OpenSourceLicensesFragment.context

            override fun getCollection() = libraries
        })

        val layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume resets the toolbar whenever this screen comes back to the
        // foreground.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.about_application))
        }
    }

}
