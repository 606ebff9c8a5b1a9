/*
 * Inflates a screen that shows an optional code and two buttons. One button sends a navigation
 * event to the join endpoint carrying that code; the other triggers the activity's back handling.
 * The code travels only through the fragment's arguments, written by newInstance and read each
 * time it is needed.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenvalix.R
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b

/**
 * Shown when a coupon may only be used by members of the rewards programme. Joining carries the
 * coupon's code along, so it can be used in the cart afterwards.
 */
class OnlyLoyalFragment : ToolbarChildFragment() {

    /**
     * Read from the arguments on every access, so it survives the system recreating the fragment.
     * It is null when no arguments or no code were set.
     */
    private val code: String? get() = arguments?.getString(CODE_KEY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_only_loyal, container, false)
        view.findViewById<TextViewB2b>(R.id.code).apply {
            // Hidden for both a null and an empty code, so no blank label is shown.
            visibility = if (code.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = code
        }
        view.findViewById<ButtonB2b>(R.id.btn_join).setOnClickListener {
            // Passes the code as read, which may be null or empty.
            NavHelper.endpoint(DeeplinkEndpoints.JOIN_LOYAL).addString(code).sendEvent()
        }
        view.findViewById<ButtonB2b>(R.id.btn_back).setOnClickListener {
            // Nothing happens if the fragment is no longer attached to an activity.
            activity?.onBackPressed()
        }
        return view
    }

    companion object {
        private const val CODE_KEY = "code"

        fun newInstance(code: String?) = OnlyLoyalFragment().apply {
            // A null code is stored as a null entry, which getString reads back as null.
            arguments = bundleOf(CODE_KEY to code)
        }
    }
}
