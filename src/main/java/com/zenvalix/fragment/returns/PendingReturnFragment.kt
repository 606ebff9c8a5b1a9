/*
 * Shows one pending return: it inflates the view, loads the return by id from apiDataSource, fills
 * a list of its pending items and offers cancellation behind a yes/no dialog. newInstance must set
 * returnId before the view is created, because initView calls loadReturn, which reads returnId
 * with !!. The load success handler stores returnDetails before initReturnRV runs. The adapter
 * provider reads returnDetails only when it is called, so the list depends on that order. The
 * toolbar title is rebuilt from returnNumber on each resume.
 */
package com.zenvalix.fragment.returns

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.returns.PendingReturnAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.dialog.ChoiceDialog
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.returns.PendingReturn
import com.zenvalix.model.azaApi.returns.PendingReturnItem
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.deeplink.uri.PendingReturnUri
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.utils.ErrorMessageBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

class PendingReturnFragment : ToolbarChildFragment() {
    var recyclerView: RecyclerView? = null
    var cancelBtn: ButtonB2b? = null
    /**
     * Set only by newInstance and read with !! by loadReturn and cancelClick, so it must be
     * non-null before the view is created.
     */
    var returnId: Int? = null
    var returnNumber: String? = null
    var returnDetails: PendingReturn? = null
    var container: RelativeLayout? = null
    var progressBar: ProgressBar? = null

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_pending_returns, container, false)
        initView(v)
        return v
    }

    fun initView(view: View) {
        recyclerView = view.findViewById(R.id.pending_recycler)
        cancelBtn = view.findViewById(R.id.btn_cancel)
        container = view.findViewById(R.id.container)
        progressBar = view.findViewById(R.id.loading)

        cancelBtn?.setOnClickListener { cancelClick() }
        // Loading starts as soon as the views are found. Only success hides the progress bar and
        // reveals the container; on error a message is shown and both visibilities are left as
        // they were.
        loadReturn()
    }

    fun loadReturn() {
        apiDataSource.getReturn(returnId!!).mapAzaResponse().bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    // returnDetails is assigned first because initReturnRV and the adapter
                    // provider both read the return id and the item list from it.
                    with(response.data) {
                        returnDetails = this
                        initReturnRV()
                        cancelBtn?.visibility = canBeCancel.setVisibility()
                    }
                    progressBar?.visibility = View.GONE
                    container?.visibility = View.VISIBLE
                }
                onError {
                    view?.let {
                        ErrorMessageBuilder.withStringRes(R.string.unexpected_error_occured).show(it)
                    }
                }
            }
    }

    fun cancelClick() {
        val yesClick: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { _, _ ->
                apiDataSource.cancelReturn(returnId!!.toLong()).mapAzaResponse().bindToLifeCycle()
                    .subscribeAzaResponse {
                        onSuccess {
                            Toast.makeText(
                                context,
                                getString(R.string.return_cancelled),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        onError {
                            view?.let {
                                ErrorMessageBuilder.withStringRes(R.string.unexpected_error_occured).show(it)
                            }
                        }
                    }
            }

        // Choosing no runs no code.
        val noClick: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { _, _ ->
            }

        val alertDialog =
            ChoiceDialog.newInstance(
                context,
                yesClick,
                noClick,
                getString(R.string.do_you_want_cancel_return),
                getString(R.string.yes).uppercase(Locale.getDefault()),
                getString(R.string.no).uppercase(Locale.getDefault()),
                null
            )
        alertDialog.show()
    }

    fun initReturnRV() {
        // Fails through !! if the loaded return has no orderReturn or returnId, so this must run
        // only after a successful load.
        val adapter = PendingReturnAdapter(returnDetails?.orderReturn?.returnId!!, pendingReturnAdapterProvider)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.isFocusable = false
    }

    override fun onResume() {
        super.onResume()
        // String concatenation turns a null returnNumber into the text null in the title.
        toolbarViewModel.update { it.showOnlyBack().setTitle("NUMER ZGŁOSZENIA "+ returnNumber) }
    }

    /**
     * Each read of this property builds a new provider. getCollection reads returnDetails at call
     * time, so it sees the loaded data and fails through !! if there is no pending item list.
     */
    private val pendingReturnAdapterProvider: BaseAdapterProvider<PendingReturnItem>
        get() = object : BaseAdapterProvider<PendingReturnItem>() {
            override fun getContext(): Context? {
                return this@PendingReturnFragment.context
            }

            override fun getCollection(): List<PendingReturnItem> {
                return returnDetails?.orderReturn?.pendingItem!!
            }
        }

    companion object {
        /**
         * Copies the deep-link id and number into the fields that loadReturn, cancelClick and
         * onResume read.
         */
        fun newInstance(pendingReturnUri: PendingReturnUri) = PendingReturnFragment().apply {
            returnId = pendingReturnUri.id
            returnNumber = pendingReturnUri.number
        }
    }
}
