/*
 * Lists the user's returns and exchanges in a vertical RecyclerView, fetching them each time the
 * view is created. A spinner shows while loading. On success the adapter receives the list, an
 * empty-state text appears for a null or empty result, and any return id given to newInstance is
 * passed to the adapter to open. Row clicks report an id and number, which are turned into a
 * navigation event for the pending return. On failure a generic message is shown instead of the
 * server's error.
 */
package com.zenvalix.fragment.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.returns.ReturnsAndExchangesAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.PendingReturnUri
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.ErrorMessageBuilder

/**
 * The user's returns and exchanges. A row's details open the pending return; with an id given,
 * that return's row is opened once the list has loaded.
 */
class MyReturnsAndExchangesFragment : ToolbarChildFragment() {

    /**
     * Set only by newInstance in a plain field; null opens nothing.
     */
    private var returnId: Long? = null

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var emptyText: TextViewB2b? = null

    /**
     * Created once per fragment instance and reused, so it outlives any one RecyclerView it is
     * attached to.
     */
    private val adapter = ReturnsAndExchangesAdapter { id, number ->
        NavHelper.deeplinkUri(PendingReturnUri(id, number)).sendEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_returns_and_exchanges, container, false)
        recyclerView = view.findViewById(R.id.returns_recycler)
        progressBar = view.findViewById(R.id.loading)
        emptyText = view.findViewById(R.id.empty_text)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        // Called on every view creation, so the list is fetched again each time.
        loadReturns()
        return view
    }

    private fun loadReturns() {
        progressBar?.visibility = View.VISIBLE
        apiDataSource.getMyReturnsAndExchanges().mapAzaResponse().bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    val returns = response.data?.returns
                    // May receive null; the check below treats null like an empty list.
                    adapter.setData(returns)
                    // For example, an empty list shows the empty text over an empty RecyclerView.
                    emptyText?.visibility = if (returns.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // Runs after setData so the row to open is already in the adapter. It runs on
                    // every successful load, not only the first.
                    returnId?.let { adapter.open(it) }
                    progressBar?.visibility = View.GONE
                }
                onError {
                    progressBar?.visibility = View.GONE
                    // view is null once the fragment's view is destroyed, and then no message is
                    // shown.
                    view?.let {
                        ErrorMessageBuilder.withStringRes(R.string.unexpected_error_occured).show(it)
                    }
                }
            }
    }

    companion object {
        /**
         * [id] names the return whose row is opened; null opens none.
         */
        fun newInstance(id: Long?) = MyReturnsAndExchangesFragment().apply {
            // Stored in a field, not the arguments, and read only when the list arrives.
            returnId = id
        }
    }
}
