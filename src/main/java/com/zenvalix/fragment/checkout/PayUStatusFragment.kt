/*
 * Tracks a PayU payment for one order by running a two-stage countdown and a server status poll
 * side by side, linked through the shared status field. Once config data arrives, onCreateView
 * starts the countdown, and each onResume resets status to 0 and starts polling. When the second
 * countdown stage ends, status is set to -1, and later poll answers cannot overwrite that value.
 * Polling stops at the first non-zero status and posts a success or failure result to the
 * activity-scoped CheckoutViewModel.
 */
package com.zenvalix.fragment.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.model.azaApi.config.ConfigData
import com.zenvalix.new_design.ui.checkout.CheckoutViewModel
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.view.TimerProgressBar
import io.reactivex.rxjava3.core.Single
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PayUStatusFragment : ToolbarChildFragment(), OnBackPressedHandler {
    private val DEFAULT_INTERVAL_IN_SEC = 3
    private val DEFAULT_TIMEOUT_IN_SEC = 90
    /**
     * Without a configured pooling time, the stages last 30 s and then 60 s, which adds up to
     * DEFAULT_TIMEOUT_IN_SEC.
     */
    private val SHORT_TIME_TIMEOUT_IN_SEC = 30
    private var orderId : String? = null
    private var toolbarTitle : String? = null
    private val viewModel : CheckoutViewModel by activityViewModel()
    private var timerProgresBar : TimerProgressBar? = null
    private val appDataCollection : AppDataCollection by inject()
    private var payUProgressActionDesc : TextViewB2b? = null

    // -1 = timed out / canceled, 0 = pending, 1 = completed
    var status : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Polling dereferences orderId with !!, so newInstance needs a non-null id.
        orderId = arguments?.getString(ORDER_ID)
        toolbarTitle = context?.getString(R.string.order_and_delivery)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment_pay_u_status, container, false)
        timerProgresBar = view.findViewById(R.id.progress)
        payUProgressActionDesc = view.findViewById(R.id.payu_pending_action_desc)
        // If configData is missing, this triggers a load, and the load's later emission starts the
        // countdown. Every emission that carries configData starts the countdown again.
        appDataCollection.configLiveData.observe(viewLifecycleOwner) { response ->
            if (response.response?.configData == null)
                appDataCollection.load()
            else
                startCountDown(response.response?.configData!!)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        startStatusChecking()
    }

    /**
     * The first stage is capped at the lesser of 30 s and statusPaymentPoolingTime. The second
     * stage fills whatever remains of the pooling time. With a pooling time of 120 the stages are
     * 30000 ms and 90000 ms. With 20 they are 20000 ms and 0 ms.
     */
    private fun startCountDown(configData: ConfigData) {
        var firstStepLength = SHORT_TIME_TIMEOUT_IN_SEC * 1000L
//              Time in seconds (mTimeInSeconds) * 1000 = time in millis (mTimeInMillis)
        var secondStepLength = (DEFAULT_TIMEOUT_IN_SEC - SHORT_TIME_TIMEOUT_IN_SEC) * 1000L
        configData.config.payu.run {
            // A null pooling time compares against Long.MAX_VALUE, so the 30 s first stage is
            // kept.
            if (firstStepLength > (statusPaymentPoolingTime?.times(1000L) ?: Long.MAX_VALUE))
                statusPaymentPoolingTime?.let {
                    firstStepLength = it * 1000L
                }
            statusPaymentPoolingTime?.let {
                secondStepLength = it * 1000L - firstStepLength
            }
        }
        payUProgressActionDesc?.text = context?.getString(R.string.payu_pending_action_first)
        timerProgresBar?.run {
            setListener(object : TimerProgressBar.TimerListener {
                override fun onFinished() {
                    this@PayUStatusFragment.context?.let {
                        // The listener is swapped before the second stage starts, so the end of
                        // that stage marks a timeout instead of chaining to another stage.
                        timerProgresBar?.setListener(object : TimerProgressBar.TimerListener {
                            override fun onFinished() {
                                // second step ran out: treat the payment as timed out
                                synchronized(this@PayUStatusFragment) { this@PayUStatusFragment.status = -1 }
                            }
                        })
                        // The text change, accent background and second countdown are all posted
                        // to the UI thread together.
                        activity?.runOnUiThread {
                            payUProgressActionDesc?.text = it.getString(R.string.payu_pending_action_second)
                            payUProgressActionDesc?.setBackgroundColor(ContextCompat.getColor(it, R.color.cart_item_accent))
                            timerProgresBar?.startCountDown(secondStepLength)
                        }
                    }
                }
            })
        }
        timerProgresBar?.startCountDown(firstStepLength)

    }

    private fun startStatusChecking() {
        // Each resume clears any earlier outcome, including a -1 set by the timer, and builds a
        // new poll chain.
        status = 0
        val statusFlowable = apiDataSource.checkPayUStatus(orderId!!.toString())
            .map { response ->
                val payUData = response.payUStatusData
                Timber.d("Status: ${payUData?.transactionStatus}")
                synchronized(this@PayUStatusFragment) {
                    // After status reaches -1, server answers are ignored. A null
                    // transactionStatus leaves status unchanged.
                    if (status >= 0)
                        status = payUData?.transactionStatus ?: status
                }
            }
            .flatMap {
                // Wrapping the step in defer makes it read status when it subscribes, which
                // happens after map has applied the latest answer.
                Single.defer {
                    when (status) {
                        -1 ->
                            apiDataSource.cancelPayUOrder(orderId!!.toString())
                                .doOnSuccess { Timber.d("PayU order canceled") }
                                .doOnError { Timber.e(it) }
                                .map { status }
                        0 -> {
                            // The interval is in seconds: for example, a missing
                            // statusPaymentInterval gives a 3 s wait between checks.
                            val interval = appDataCollection.appConfig?.config?.payu?.statusPaymentInterval ?: DEFAULT_INTERVAL_IN_SEC.toLong()
                            Single.just(status).delay(interval, TimeUnit.SECONDS)
                                // a timeout during the wait cancels the payment as well
                                .flatMap { if (status == -1) apiDataSource.cancelPayUOrder(orderId!!.toString()).map { status } else Single.just(status) }
                        }
                        else -> Single.just(status)
                    }
                }
            }
            .repeatUntil {
                // A pending status resubscribes to the whole check chain, while any other value
                // ends the loop.
                status != 0
            }

        statusFlowable.bindToLifeCycle()
            .subscribe {
                // Every pass emits a value, so each pending round logs Retry.
                when(status) {
                    1 -> {
                        Timber.d("PayU status: OK")
                        // The listener is cleared before the timer stops, so the countdown cannot
                        // change a confirmed payment to -1.
                        timerProgresBar?.setListener(null)
                        timerProgresBar?.stopCountDown()
                        viewModel.postFragmentEvent(CheckoutEvent.OnResult(true, orderId ?: ""))
                    }
                    -1 -> {
                        Timber.d("Timeout")
                        viewModel.postFragmentEvent(CheckoutEvent.OnResult(false, orderId ?: ""))
                    }
                    else -> Timber.d("Retry")
                }
            }
    }

    /**
     * This always returns true, whatever the payment status.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        /**
         * This is the argument key that newInstance writes and onCreate reads.
         */
        val ORDER_ID = "order_id"
        fun newInstance(orderId: String?) : PayUStatusFragment =
            PayUStatusFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_ID, orderId)
                }
            }
    }
}
