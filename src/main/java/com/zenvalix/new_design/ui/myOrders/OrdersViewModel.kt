/*
 * Loads orders and their receiver through AzaApiConnection and exposes the orders and a loading
 * flag as LiveData. Recommendation task results are mapped into Product items. Tooltip and omnibus
 * config values are read from whatever config GetAppConfigTask already holds.
 */
package com.zenvalix.new_design.ui.myOrders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zenvalix.model.azaApi.checkout.Receiver
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.utils.RxErrorHandler
import com.zenvalix.utils.handleError

class OrdersViewModel(
    private val rxErrorHandler: RxErrorHandler,
    private val getRecommendationTask: GetRecommendationTask,
    private val azaApiConnection: AzaApiConnection,
    private val getAppConfigTask: GetAppConfigTask
) : ViewModel() {

    /**
     * Starts true so loading shows before initData first runs.
     */
    private val _loadingState = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * Each emitted list is converted item by item, so three raw items yield three Product objects.
     */
    val recommendations: LiveData<List<Product>> =
        getRecommendationTask.liveData.map { products -> products.map { Product(it) } }

    private val _orderList = MutableLiveData<List<Order>>()
    val orderList: LiveData<List<Order>> = _orderList
    /**
     * A plain field that initData fills on success, so changes to it reach no observer.
     */
    var receiver: Receiver? = null

    /**
     * Returns null when the config task holds no data yet or any link in the chain is null;
     * nothing here triggers a config fetch.
     */
    fun getLowestPriceTooltipTmp(): String? =
        getAppConfigTask.getDataOrNull()?.response?.configData?.config?.lowestPriceTooltipTmp

    fun getOmnibusFlag(): List<ProductLabel>? =
        getAppConfigTask.getDataOrNull()?.response?.configData?.config?.omnibusFlag

    fun initData() {
        // Cleared once the orders arrive, or when the request fails and its error is shown.
        _loadingState.postValue(true)
        azaApiConnection
            .getOrders()
            .doOnError { _loadingState.postValue(false) }
            .handleError(rxErrorHandler)
            .doOnSuccess {
                _orderList.postValue(it.orderList)
                receiver = it.receiver
                _loadingState.postValue(false)
            }.subscribe()

    }

}
