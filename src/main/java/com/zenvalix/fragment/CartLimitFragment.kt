/*
 * Shows a cart-limit error screen whose title and description come from an ErrorMessage parsed out
 * of a CartLimitUri. newInstance turns that URI into a value in the arguments Bundle. The lazy
 * errorMessage turns it back on first read, which happens in initViews during onCreateView. The OK
 * button leaves through the activity's back handling. The toolbar is set to a back-only state in
 * onResume.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf

import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.cart.ErrorMessage
import com.zenvalix.navigation.deeplink.uri.CartLimitUri
import com.zenvalix.util.ui.textview.TextViewB2b

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Screen for an exceeded cart limit. It must be built through newInstance, which keeps the link
 * that errorMessage is read from in the arguments.
 */
class CartLimitFragment : ToolbarChildFragment() {

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private lateinit var title: TextViewB2b
    private lateinit var desc: TextViewB2b
    private lateinit var okButton: AppCompatButton

    /**
     * Parsed once, on first access. If the arguments have no URI_KEY entry, getParcelable returns
     * null and the !! throws a NullPointerException.
     */
    private val errorMessage: ErrorMessage by lazy {
        CartLimitUri.extractFromUri(requireArguments().getParcelable(URI_KEY)!!).errorMessage
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cart_limit, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        title = view.findViewById(R.id.title)
        desc = view.findViewById(R.id.desc)
        okButton = view.findViewById(R.id.ok_button)

        title.text = errorMessage.title
        desc.text = errorMessage.description

        okButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because the toolbar state is shared with the activity, so another
        // screen may have changed it.
        toolbarViewModel.update { it.showOnlyBack().setTitle("Przekroczono limit") }
    }

    companion object {
        private const val URI_KEY = "uri"

        @JvmStatic
        fun newInstance(
            cartLimitUri: CartLimitUri
        ) = CartLimitFragment().apply {
            // Stores the generated URI under URI_KEY, and the errorMessage property reads it back
            // with extractFromUri.
            arguments = bundleOf(URI_KEY to cartLimitUri.generateUri())
        }
    }
}
