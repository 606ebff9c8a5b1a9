package com.zenvalix.fragment.returns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.returns.ReturnsAdapter
import com.zenvalix.adapter.returns.ReturnsAdapterProvider
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.ReturnStepCallback
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.returns.ItemsToReturn
import com.zenvalix.model.azaApi.returns.OrderReturnReason
import com.zenvalix.model.azaApi.returns.ReturnDetails
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.ErrorMessageBuilder

/**
 * First step of the return flow: the order's items, each given a return reason. The chosen items
 * are sent, and the shipment options that come back open the shipment step.
 */
class ReturnSelectProducts : ToolbarChildFragment() {

    private var returnDetails: ReturnDetails? = null

    var callback: ReturnStepCallback? = null

    private var productsRv: RecyclerView? = null

    private var adapter: ReturnsAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(
            returnDetails: ReturnDetails,
            callback: ReturnStepCallback
        ) = ReturnSelectProducts().also {
            it.returnDetails = returnDetails
            it.callback = callback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_select_products, container, false)
        root.findViewById<TextView>(R.id.title).text =
            "${getString(R.string.exchange_return_title)} ${returnDetails?.orderId}"
        root.findViewById<View>(R.id.arrow_back).setOnClickListener { activity?.onBackPressed() }
        root.findViewById<View>(R.id.btn_next).setOnClickListener {
            if (getReturnProducts().isEmpty()) {
                ErrorMessageBuilder.withStringRes(R.string.select_return_product)
                    .withDuration(3000)
                    .show(requireView())
            } else {
                setReturnItems()
            }
        }
        productsRv = root.findViewById(R.id.products_rv)
        setupProductsRV()
        // The host hides its loader once the first page has its items.
        callback?.hideLoading()
        return root
    }

    /**
     * Sets up the list of the order's items
     */
    private fun setupProductsRV() {
        adapter = ReturnsAdapter(returnDetails!!, object : ReturnsAdapterProvider() {
            override fun getContext(): Context? = this@ReturnSelectProducts.context

            override fun getCollection(): List<ReturnItem> = returnDetails?.items ?: listOf()

            override fun onProductClicked(reason: OrderReturnReason, isUnSelect: Boolean, item: ReturnItem) {
                item.returnReason = if (isUnSelect) null else reason
                adapter?.notifyDataSetChanged()
            }
        })
        productsRv?.adapter = adapter
        productsRv?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun scrollToTop() {
        productsRv?.scrollToPosition(0)
    }

    /**
     * Only items with a returnReason take part in the return, as on the shipment step.
     */
    private fun getReturnProducts() = returnDetails?.items?.filter { it.returnReason != null } ?: listOf()

    /**
     * The chosen items are stored first; the shipment options are then read for the order.
     */
    private fun setReturnItems() {
        callback?.showLoading()
        apiDataSource.setReturnItems(ItemsToReturn(getReturnProducts()))
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess { getShipmentTypes() }
                onError {
                    callback?.hideLoading()
                    NetworkHelper.onResponseError(view, error)
                }
            }
    }

    private fun getShipmentTypes() {
        apiDataSource.getReturnShipmentType(returnDetails?.orderId!!.toLong())
            .mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                // The shipment step hides the loader once it has shown the options.
                onSuccess { callback?.setShipmentStep(response) }
                onError {
                    callback?.hideLoading()
                    NetworkHelper.onResponseError(view, error)
                }
            }
    }
}
