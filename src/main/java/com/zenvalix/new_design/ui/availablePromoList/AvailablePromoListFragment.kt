/*
 * Shows the promotions of a product as a list. When the view is created, it reads a product id
 * from the arguments and asks the view model to load either that product's details or the
 * available promotions. It then observes the view model: the loading state shows or hides the
 * progress bar, and each slider list replaces the adapter's data. The binding exists only between
 * onCreateView and onDestroyView, while the adapter lives as long as the fragment. Instances
 * should come from newInstance, because requireArguments throws when no arguments were set.
 */
package com.zenvalix.new_design.ui.availablePromoList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignAvailablePromoListFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.navigation.deeplink.uri.AvailablePromotionListUri

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvailablePromoListFragment : ToolbarChildFragment() {

    /**
     * Null outside the view's lifetime, so withBinding skips its block instead of throwing.
     */
    private var binding: NewDesignAvailablePromoListFragmentBinding? = null

    private inline fun withBinding(block: NewDesignAvailablePromoListFragmentBinding.() -> Unit) {
        binding?.let { block(it) }
    }

    /**
     * Built once per fragment, so it is reused when the view is recreated.
     */
    private val availablePromoAdapter = AvailablePromoAdapter(
        onClickItem = this::onClickItem
    )

    /**
     * Koin passes the fragment's defaultRxErrorHandler into the view model definition as a
     * parameter.
     */
    private val viewModel: AvailablePromoViewModel by viewModel { parametersOf(defaultRxErrorHandler) }
    /**
     * Scoped to the activity, so title changes reach the toolbar shared with other fragments.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignAvailablePromoListFragmentBinding.inflate(inflater)

        // getLong returns 0 for a missing key, so an absent id and an explicit 0 both take the
        // setAvailablePromotions branch.
        val productId = requireArguments().getLong(PRODUCT_ID_KEY)
        if (productId != 0L) {
            viewModel.getProductDetails(productId)
        } else {
            viewModel.setAvailablePromotions()
        }

        // Must run after the binding is assigned, since withBinding does nothing while it is null.
        initView()
        observeData()

        return binding?.root
    }

    private fun observeData() {

        // Tied to viewLifecycleOwner, so observers stop when the view is destroyed and are added
        // again with the next view.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding?.apply {
                progressbar.root.showHideProgressBar(it)
            }
        }

        viewModel.sliders.observe(viewLifecycleOwner) {
            availablePromoAdapter.data = it
        }
    }

    /**
     * Runs each time the fragment returns to the foreground, so the title and back-only toolbar
     * are applied again after another screen changed them.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        toolbarViewModel.update {
            it.setTitle(getString(R.string.available_promo_toolbar_title))
                .showOnlyBack()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter must happen before the binding is cleared, because withBinding
        // needs it.
        withBinding {
            availablePromoListRecyclerView.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    fun initView() {
        withBinding {
            availablePromoListRecyclerView.adapter = availablePromoAdapter
        }
    }

    private fun onClickItem(promoInfo: Slider) {
        // ToDo Va che tooshon alaki injash handle she
    }

    companion object {
        @JvmStatic
        fun newInstance(availablePromotionListUri: AvailablePromotionListUri): AvailablePromoListFragment {
            val fragment = AvailablePromoListFragment()
            Bundle().apply {
                // Writes under the same key that onCreateView reads.
                putLong(PRODUCT_ID_KEY, availablePromotionListUri.productId)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }

        private const val PRODUCT_ID_KEY = "product_id"
    }
}
