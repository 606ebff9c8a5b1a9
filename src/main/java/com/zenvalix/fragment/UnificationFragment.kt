package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.zenvalix.R
import com.zenvalix.navigation.NavHelper
import com.zenvalix.util.ui.button.ButtonB2b
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet offering a "find out more" action that opens url, plus a close button.
 */
class UnificationFragment : BottomSheetDialogFragment() {

    var url: String?
        get() = arguments?.getString(URL_KEY)
        set(value) { arguments = bundleOf(URL_KEY to value) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_unification, container, false)
        view.findViewById<ButtonB2b>(R.id.find_out_more).setOnClickListener {
            // url must have been set, as newInstance does, before the button is tapped; it is kept in
            // the arguments. The label is passed empty.
            NavHelper.handleUnknownUrl(url!!,"")
            this.dismiss()
        }
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            this.dismiss()
        }
        return view
    }

    companion object {
        private const val URL_KEY = "url"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment UnificationFragment.
         */
        @JvmStatic
        fun newInstance(url: String): UnificationFragment {
            val fragment = UnificationFragment()
            // url is read only when the button is tapped.
            fragment.url = url
            return fragment
        }
    }
}
