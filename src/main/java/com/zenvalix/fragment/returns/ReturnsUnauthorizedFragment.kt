/*
 * Lets a user enter an email and an order number to request a return authorization, and shows
 * three tabs whose titles and links come from the app config. onCreateView binds the views through
 * initViews. onViewCreated then observes the view model, so stored values are written back into
 * the fields whenever the view is rebuilt. On confirm, both fields are validated, their values go
 * into the view model, and a return-authorize request is sent; its result, bound to the lifecycle,
 * goes to returnAuthorizeCallback. Each resume resets the toolbar to a back button and a fixed
 * title.
 */
package com.zenvalix.fragment.returns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.returns.ReturnAuthorize
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.Validations
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReturnsUnauthorizedFragment: ToolbarChildFragment() {

    private val appDataCollection by inject<AppDataCollection>()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Fragment-scoped, so it outlives view recreation and keeps the entered email and order number
     * across it.
     */
    private val viewModel: ReturnsUnauthorizedViewModel by viewModel()
    /**
     * These lateinit views are assigned in initViews during onCreateView, and reading any of them
     * before that throws.
     */
    private lateinit var emailET: EditTextFloatingHintB2b
    lateinit var orderNumberET: EditTextFloatingHintB2b
    private lateinit var confirmBtn: ButtonB2b
    private lateinit var second: RelativeLayout
    private lateinit var first: RelativeLayout
    private lateinit var third: RelativeLayout
    private lateinit var firstText : TextView
    private lateinit var secondText : TextView
    private lateinit var thirdText : TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_returns_unauthorized, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        emailET = view.findViewById(R.id.email_input)
        orderNumberET = view.findViewById(R.id.order_number_input)
        confirmBtn = view.findViewById(R.id.btn_go_to_panel)
        first= view.findViewById(R.id.first)
        second = view.findViewById(R.id.second)
        third = view.findViewById(R.id.third)
        firstText = view.findViewById(R.id.firstText)
        secondText = view.findViewById(R.id.secondText)
        thirdText = view.findViewById(R.id.thirdText)

        // Tab indexes 0, 1 and 2 feed the first, second and third views. If the config or its tab
        // list is null, the titles stay null and the click handlers fall back to empty url and
        // title.
        val orderReturnsTabs = appDataCollection.getAppConfig()?.orderReturnsTabs
        firstText.text = orderReturnsTabs?.get(0)?.title
        secondText.text = orderReturnsTabs?.get(1)?.title
        thirdText.text = orderReturnsTabs?.get(2)?.title

        first.setOnClickListener {
            NavHelper.uri(generateStaticPageUri(orderReturnsTabs?.get(0)?.url ?:"" ,orderReturnsTabs?.get(0)?.title ?:"" )).sendEvent()
        }
        second.setOnClickListener {
            NavHelper.uri(generateStaticPageUri(orderReturnsTabs?.get(1)?.url ?: "", orderReturnsTabs?.get(1)?.title ?: "")).sendEvent()

        }
        third.setOnClickListener {
            NavHelper.uri(generateStaticPageUri(orderReturnsTabs?.get(2)?.url ?:"", orderReturnsTabs?.get(2)?.title?:"")).sendEvent()

        }


        confirmBtn.setOnClickListener {
            if (isFieldsCorrect()) {
                // Stored before the request so that, if the view is recreated while it runs, the
                // observers in onViewCreated refill the fields.
                viewModel.email.value = emailET.text
                viewModel.orderNumber.value = orderNumberET.text
                hideKeyboard()
                // The request body uses the same field text just stored, and bindToLifeCycle ties
                // the subscription to the fragment's lifecycle before the callback is attached.
                mapAzaResponse(apiDataSource.returnAuthorize(ReturnAuthorize(emailET.text, orderNumberET.text))).bindToLifeCycle().subscribeAzaResponse(
                    returnAuthorizeCallback(this@ReturnsUnauthorizedFragment)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers with the view, and each new
        // view registers fresh ones that receive the current value.
        viewModel.email.observe(viewLifecycleOwner) { emailET.setText(it) }
        viewModel.orderNumber.observe(viewLifecycleOwner) { orderNumberET.setText(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is set again after coming back from another screen.
        toolbarViewModel.update { it.showOnlyBack().setTitle("Zwrot, wymiana i reklamacja") }
    }

    private fun isFieldsCorrect(): Boolean {
        var isCorrect = true
        // Both checks always run rather than stopping at the first failure, so the order number is
        // validated even when the email is wrong.
        if (!Validations.isEmailCorrect(requireContext(), emailET)) isCorrect = false
        if (!Validations.isOrderNumberCorrect(requireContext(), orderNumberET)) isCorrect = false
        return isCorrect
    }

    companion object {

        @JvmStatic
        fun newInstance(): ReturnsUnauthorizedFragment {
            return ReturnsUnauthorizedFragment()
        }
    }
}
