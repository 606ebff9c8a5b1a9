/*
 * Shows exchange-and-return information with a button that opens a web page. newInstance stores
 * the page URL in the arguments bundle. onViewCreated sets the activity toolbar title and wires
 * the check button, which reads the URL back and sends a deeplink event for a web view with the
 * same title.
 */
package com.zenvalix.new_design.ui.product.exchange_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.databinding.ExchangeInfoFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.WebViewUri
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ExchangeInfoFragment : ToolbarChildFragment() {

    private var binding: ExchangeInfoFragmentBinding? = null
    /**
     * Scoped to the activity, so the title reaches the toolbar shared with other screens.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ExchangeInfoFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarViewModel.update {
            it.setTitle(getString(R.string.exchange_and_return))
        }

        binding?.checkButton?.setOnClickListener {
            NavHelper.deeplinkUri(
                WebViewUri(
                    getString(R.string.exchange_and_return),
                    requireArguments().getString(URL_KEY).orEmpty()
                )
            ).sendEvent()
        }
    }

    companion object {

        private const val URL_KEY = "URL_KEY"

        fun newInstance(url: String) = ExchangeInfoFragment().apply {
            arguments = Bundle().apply {
                putString(URL_KEY, url)
            }
        }
    }
}
