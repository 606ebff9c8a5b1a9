/*
 * Keeps the ProductDetails the screen shows in LiveData. initData replaces the value with
 * setValue, so it must be called on the main thread, and observers receive the latest value,
 * including null.
 */
package com.zenvalix.new_design.ui.product.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvalix.model.azaApi.product.ProductDetails

class ProductDetailsViewModel: ViewModel() {
    private val _productDetails: MutableLiveData<ProductDetails?> = MutableLiveData(null)
    val productData: LiveData<ProductDetails?> = _productDetails

    fun initData(productDetails: ProductDetails?) {
        _productDetails.value = productDetails
    }
}
