/*
 * Lists the payment types held by the checkout fragment's view model, and records a tap as the
 * selected payment.
 */
package com.zenvalix.new_design.ui.checkout

import android.app.Activity
import android.content.Context
import com.zenvalix.adapter.base.NewSimpleAdapterProvider
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.checkout.PaymentType

class PaymentAdapter(
    private val fragment: CheckoutFragment,
    context: () -> Context,
    activity: () -> Activity,
) : NewSimpleAdapterProvider<PaymentType>(context, activity) {

    override fun getCollection(): List<PaymentType>
        {
            // The list is rebuilt from the current company address on every getCollection call, so
            // a null address keeps every payment type.
            val companyAddress = fragment.addressViewModel.companyAddress.value

            // PayPo is not offered when the company address is marked as JST
            return if (companyAddress?.isJstValue == true) {
                fragment.viewModel.paymentList.filter {
                    it.paymentMethodType != com.zenvalix.model.enums.PaymentType.PAYPO
                }
            } else fragment.viewModel.paymentList
        }

    override fun onItemClicked(item: PaymentType) {
        fragment.viewModel.selectedPayment.value = item

        // The payment info is reported only when a checkout analytics item exists; the selection
        // changes either way.
        AnalyticsManager.analyticsItemFromCheckout?.let {
            AnalyticsManager.addPaymentInfo(it)
        }
    }
}
