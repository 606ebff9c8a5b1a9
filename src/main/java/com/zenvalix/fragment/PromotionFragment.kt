/*
 * Shows promotions and coupons in a two-column grid, fetched from the API each time the screen
 * resumes. onCreateView inflates the binding and creates the adapter before any load can start,
 * and onResume then calls loadData. On success, the result either fills the adapter or hides the
 * list and puts the returned label into the empty text. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.CouponAdapter
import com.zenvalix.databinding.FragmentPromotionBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PromotionFragment : ToolbarChildFragment() {

    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    private var _binding: FragmentPromotionBinding? = null
    /**
     * Throws if read after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupRecyclerView; loadData depends on it already being set, which holds because
     * onCreateView runs before onResume.
     */
    lateinit var couponAdapter: CouponAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromotionBinding.inflate(inflater, container, false)

        setupRecyclerView()

        SunriseManager.screenView(AnalyticsConst.Screen.promotion_coupon)

        return binding.root
    }

    fun loadData() {
        apiDataSource.promotionAndCoupon().mapAzaResponse()
            .bindToLifeCycle()
            .subscribeAzaResponse {
                onSuccess {
                    // An empty promotions list hides the grid and shows the server-provided label
                    // instead of rendering nothing.
                    if (response.data.promotions.isNotEmpty()) {
                        couponAdapter.submitList(response.data.promotions)
                        binding.recyclerViewCoupons.show()
                    } else {
                        binding.recyclerViewCoupons.hide()
                        response.data.label.applyToTextView(binding.emptyText)
                    }
                    // Placed after both branches so the loading view disappears whether or not any
                    // promotions came back.
                    binding.loadingView.hide()
                }
                onError {
                    // Hidden here too, so a failed request does not leave the loading view
                    // spinning.
                    binding.loadingView.hide()
                    NetworkHelper.onResponseError(view, error)
                }
            }
    }

    private fun setupRecyclerView() {
        couponAdapter = CouponAdapter()

        binding.recyclerViewCoupons.apply {
            // Two items per row.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            adapter = couponAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again each time the user returns to this
        // screen.
        loadData()
        toolbarViewModel.update { it.showOnlyBack().setTitle("Promocje i kupony") }
    }

    companion object {
        fun newInstance() = PromotionFragment()
    }

}
