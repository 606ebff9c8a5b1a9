package com.zenvalix.new_design.ui.checkout

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.util.ui.textview.TextViewB2b
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.CheckoutEvent
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideToolbar
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.checkout.CheckoutCartBornAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.checkout.PromoInfoAdapter
import com.zenvalix.interfaces.OnBackPressedHandler
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.checkout.CheckoutOrderSummary
import com.zenvalix.model.azaApi.checkout.CheckoutOrderSummaryResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.events.model.NetworkingEvents
import com.zenvalix.events.registerForBus
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.button.ButtonB2b
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Appends each part's spans into one builder in list order, then sets the result as the text. A
 * null view does nothing, and an empty list sets empty text. The listener is handed to each part's
 * appendSpans.
 */
fun List<SuperRichText>.applyToTextView(
    textViewB2b: TextViewB2b?,
    listener: ((SuperRichText) -> Unit)? = null
){
    textViewB2b?.apply {

        val spannedBuilder = SpannableStringBuilder()

        this@applyToTextView.forEach {
            it.appendSpans(spannedBuilder, listener)
        }

        setText(spannedBuilder)
        // LinkMovementMethod is what lets clickable spans in the text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Same as the overload above, except that replaceOld and replaceNew are also passed to each part's
 * appendSpans.
 */
fun List<SuperRichText>.applyToTextView(
    textViewB2b: TextViewB2b?,
    replaceOld: String,
    replaceNew: String,
    listener: ((SuperRichText) -> Unit)? = null
){
    textViewB2b?.apply {

        val spannedBuilder = SpannableStringBuilder()

        this@applyToTextView.forEach {
            it.appendSpans(
                builder = spannedBuilder,
                listener = listener,
                replaceOld = replaceOld,
                replaceNew = replaceNew
            )
        }

        setText(spannedBuilder)
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Non-extension form, called with the list as the first argument.
 */
@JvmName("applyToTextViewOf")
fun applyToTextView(
    richText: List<SuperRichText>,
    textViewB2b: TextViewB2b?,
    listener: ((SuperRichText) -> Unit)? = null
) = richText.applyToTextView(textViewB2b, listener)

/**
 * Created through newInstance so that onCreate finds the success flag and the order id in its
 * arguments.
 */
class ResultFragment : ToolbarChildFragment(), OnBackPressedHandler {

    // Activity-scoped, so events posted here go to the CheckoutViewModel instance held by the host
    // activity.
    private val viewModel: CheckoutViewModel by activityViewModel()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private var progressBar: ProgressBar? = null

    private var rootView: NestedScrollView? = null

    // Both are read from the arguments in onCreate. isSuccess stays null when there are no
    // arguments, and then setUpViews binds no content.
    private var orderId: String? = null
    private var isSuccess: Boolean? = null
    // The order summary from the last successful response, read by every setUp method. It is null
    // until onResult runs.
    var data: CheckoutOrderSummary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

            // getBoolean returns false when the key is missing, so a bundle without SUCCESS is
            // treated as a failed payment.
            isSuccess = it.getBoolean(SUCCESS)
            orderId = it.getString(ORDER)

        }

        // The error event is logged only for an explicit false, not when isSuccess is null.
        if (isSuccess == false) {
            SunriseManager.errorPurchaseEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
                inflater.inflate(R.layout.fragment_payment_result, container, false)
        rootView = view.findViewById(R.id.root_view)

        progressBar = view.findViewById(R.id.progress)

        // The request starts before the view is returned. The callbacks and any retry keep writing
        // into this same view object.
        loadDataAndView(view)
        SunriseManager.screenView(AnalyticsConst.Screen.thank_you_page)

        return view
    }

    // Always consumes the back press and asks to return with success set to true, whatever the
    // payment outcome was.
    override fun onBackPressed(): Boolean {
        viewModel.postFragmentEvent(CheckoutEvent.ReturnToApp(true))
        return true
    }

    fun loadDataAndView(v: View) {
        // Shows the spinner and hides the content until a result arrives; setUpViews reverses
        // this.
        progressBar?.visibility = View.VISIBLE
        rootView?.visibility = View.GONE

        // getPaymentResult receives the id and the flag from the arguments, and either of them may
        // be null.
        bindToLifeCycle(apiDataSource.getPaymentResult(orderId, isSuccess))
                .subscribeWith(object : AzaApiCallback<CheckoutOrderSummaryResponse>() {
                   override fun onFailure(error: AzaApiError) {
                        // Only when onResponseFailure yields a uuid is a bus listener registered
                        // on the UI thread; it reloads the screen when a NoInternetConnectionEvent
                        // with that same uuid arrives. Without a uuid the spinner stays visible
                        // and no retry is set up.
                        NetworkHelper.onResponseFailure(v, error)?.let { uuid ->
                            activity?.runOnUiThread {
                                // Retry once the matching no-connection event is dismissed
                                registerForBus(NetworkingEvents.NoInternetConnectionEvent::class.java) { event ->
                                    if (uuid == event.uuid){
                                        loadDataAndView(v)
                                    }


                                }

                            }
                        }

                    }

                   override fun onResult(data: CheckoutOrderSummaryResponse) {
                       // Stores the inner payload rather than the response wrapper, because the
                       // setUp methods read it through data.
                       this@ResultFragment.data = data.data
                        setUpViews(v)

                    }

                })
    }

    fun setUpViews(v: View) {
        rootView?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        // Only the visibility switch above happens when isSuccess is null; every section is bound
        // only when the outcome is known.
        isSuccess?.let {
            setUpOrderSummarySection(v, it)

            setUpOrderProductsCount(v, it)

            setUpActionButton(v, it)

            setUpTitle(v, it)

            setUpDescription(v, it)

            setUpProductInCartRecycler(v, it)

            setUpPromoInfo(v, it)

        }
    }

    private fun setUpOrderSummarySection(v: View, success: Boolean) = v.findViewById<LinearLayout>(R.id.order_summary_section).apply {
        visibility = when (success) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setUpOrderProductsCount(v: View, success: Boolean) = v.findViewById<TextViewB2b>(R.id.tv_ordered_products_count).apply {
        // The count comes from order.totalItems and falls back to 0 when data, order or the total
        // is null. success is not used here.
        text = context.getString(R.string.order_count, data?.order?.totalItems ?: 0)
    }

    private fun setUpDescription(v: View, success: Boolean) {
        // On success the text is split into a first part, an optional rewards block and a last
        // part. On failure a single description goes into the first-part view.
        if(success) {
            v.findViewById<TextViewB2b>(R.id.status_first_part).apply {

                data?.content?.descriptionFirstPart?.let { applyToTextView(it,this)}

            }
            // The rewards text, price row and info box are made visible only when
            // descriptionRewardsProgram is present; otherwise they keep their layout visibility.
            data?.content?.descriptionRewardsProgram?.let {
                v.findViewById<TextViewB2b>(R.id.rewards_text).apply {
                    visibility = View.VISIBLE
                    it.text?.let { applyToTextView(it,this)} }


                v.findViewById<LinearLayout>(R.id.price_container).apply{  visibility = View.VISIBLE }

                v.findViewById<TextViewB2b>(R.id.points_text).apply {
                    it.points?.let { applyToTextView(it,this)} }
                v.findViewById<TextViewB2b>(R.id.price_text).apply {
                    data?.content?.descriptionRewardsProgram?.price?.let {
                        // Strips line breaks from the first price entry's label before rendering.
                        // This changes the stored data itself, so a later bind sees the already
                        // stripped label.
                        it[0].label = it[0].label?.replace("\n","")
                        applyToTextView(it,this)}
                }

                v.findViewById<TextViewB2b>(R.id.rewards_info).apply {
                    visibility = View.VISIBLE
                    it.information?.let {
                        // Inside this listener, it is the part that was tapped. A part with a url
                        // opens the static page built from that url; other parts do nothing.
                        applyToTextView(it, this) {

                            it.url?.let { NavHelper.uri(generateStaticPageUri(it, "")).sendEvent() }
                        }
                        // The box background comes only from the first info part's style. Without
                        // a color, the view keeps its current background.
                        val backgroundColor = it.firstOrNull()?.style?.backgroundColor
                        if (backgroundColor != null) {
                            val color = Color.parseColor(backgroundColor)
                            this.setBackgroundColor(color)
                        }
                    }
                }


            }


            v.findViewById<TextViewB2b>(R.id.status_last_part).apply {
                visibility = View.VISIBLE
                // The view is shown whatever the data holds; its text is set only when
                // descriptionLastPart is present.
                data?.content?.descriptionLastPart?.let { applyToTextView(it,this)}
            }

        }
        else{
            v.findViewById<TextViewB2b>(R.id.status_first_part).apply {
                data?.content?.description?.let { applyToTextView(it,this)}
            }
        }

    }

    private fun setUpTitle(v: View, success: Boolean) = v.findViewById<TextViewB2b>(R.id.transaction_status_title).apply {
        // The title is bound for both outcomes; success is not used.
        data?.content?.title?.let { applyToTextView(it,this)}

    }

    private fun setUpActionButton(v: View, success: Boolean) = v.findViewById<ButtonB2b>(R.id.btn_action).apply {
        // The button label depends on the outcome. A click forwards the same outcome together with
        // the rating decision.
        text = context.getString(if (success) R.string.return_to_shop else R.string.order_again)

        this.setOnClickListener {
            // shouldShowRate runs at click time. Whenever it returns true it stores the current
            // time, so each click can move the saved date.
            viewModel.postFragmentEvent(CheckoutEvent.ReturnToApp(success, showRate = shouldShowRate(success)))
        }
    }

    // Offers the rating prompt at most once every three months after a successful order
    private fun shouldShowRate(success: Boolean):Boolean {
        if(!success)
            return false

        val sharedPrefs = requireContext().getSharedPreferences("app_review_date_b2b", Context.MODE_PRIVATE)
        // A value of 0 means no prompt has been recorded. It is also the default when the key is
        // absent.
        val lastMessageDate = sharedPrefs.getLong("lastMessageDate", 0)

        val currentCal = Calendar.getInstance()

        if (lastMessageDate != 0L) {
            val lastMessageCal = Calendar.getInstance()
            lastMessageCal.timeInMillis = lastMessageDate

            // For example, a stored 15 January becomes 15 April. Calendar clamps the day to the
            // target month, so 30 November becomes the last day of February.
            lastMessageCal.add(Calendar.MONTH, 3)


            // A time exactly equal to the due date counts as due. Storing the new timestamp starts
            // the three-month wait again.
            if (currentCal.timeInMillis >= lastMessageCal.timeInMillis) {
                sharedPrefs.edit().putLong("lastMessageDate", currentCal.timeInMillis).apply()
                return true
            }

            return false

        } else {

            // On the first successful order, the current time is stored and the prompt is offered
            // right away.
            sharedPrefs.edit().putLong("lastMessageDate", currentCal.timeInMillis).apply()
            return true
        }
    }

    private fun setUpProductInCartRecycler(v: View, success: Boolean) {
        if (success) {

            // The provider builds a new CartItem list from the order's products on each
            // getCollection call, or returns an empty list when there are none.
            val adapter = CheckoutCartBornAdapter(true, object : BaseAdapterProvider<CartItem>() {
                override fun getContext(): Context? {
                    return this@ResultFragment.context
                }

                override fun getCollection(): MutableList<CartItem> {
                    return data?.order?.orderProductList?.map { cartProduct -> CartItem.fromProduct(cartProduct) }?.toMutableList()
                            ?: mutableListOf<CartItem>()
                }
            })

            v.findViewById<RecyclerView>(R.id.products_recycler).apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context)

                // Nested scrolling is off so the list moves with the enclosing NestedScrollView
                // instead of scrolling by itself. It is also not focusable, so it does not take
                // focus.
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                isFocusable = false
            }
        }
    }

    private fun setUpPromoInfo(v: View, success: Boolean) {
        val promoInfoRecycler = v.findViewById<RecyclerView>(R.id.promo_info)
        if (success) {
            val mContext = promoInfoRecycler.context ?: return
            // Elvis binds tighter than ==, so a null list and an empty list both count as size 0
            // and hide the view. For example, two entries give a visible list backed by a
            // PromoInfoAdapter. On failure the view is left as it is.
            if (data?.promoInfo?.size ?: 0 == 0) promoInfoRecycler.visibility = View.GONE
            else {
                data?.promoInfo?.let {
                    promoInfoRecycler?.run {
                        layoutManager = LinearLayoutManager(mContext)
                        adapter = PromoInfoAdapter(mContext, it)

                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is hidden again each time this screen comes back to
        // the front.
        toolbarViewModel.update { it.hideToolbar() }
    }

    companion object {
        const val ORDER = "order"
        const val SUCCESS = "success"

        /**
         * orderId may be null. It is stored as given and later passed to getPaymentResult.
         */
        fun newInstance(success: Boolean, orderId: String?): ResultFragment {
            val instance = ResultFragment()
            val bundle = Bundle()
            bundle.putString(ORDER, orderId)
            bundle.putBoolean(SUCCESS, success)
            instance.arguments = bundle
            return instance
        }
    }
}
