/*
 * Shows the loyalty program screen from segmentation data loaded by a view model: intro texts, an
 * optional coupon block, labels for three tiers and a list of segments. onCreateView inflates the
 * binding, sets up the OK button, registers observers for the segmentation and the loading state,
 * and then asks the view model to fetch. When segmentation data arrives, the screen is filled, the
 * progress bar is hidden and the content is revealed. The boolean argument set by newInstance
 * decides whether the OK button appears and which toolbar title onResume sets.
 */
package com.zenvalix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.SegmentsInfoAdapter
import com.zenvalix.databinding.LoyalInfoFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentation
import com.zenvalix.model.azaApi.segmentation.SegmentLevel
import com.zenvalix.model.azaApi.segmentation.Segments
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.new_design.ui.loyal.LoyalInfoViewModel
import com.zenvalix.utils.view.mapToVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoyalInfoFragment : ToolbarChildFragment() {
    companion object {
        private const val UPDATED_LOYAL_KEY = "isUpdatedLoyal"

        /**
         * The flag goes into the arguments Bundle rather than a field, so it is restored when
         * Android recreates the fragment.
         */
        fun newInstance(isUpdateLoyal: Boolean) =
            LoyalInfoFragment().apply { arguments = bundleOf(UPDATED_LOYAL_KEY to isUpdateLoyal) }
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoyalInfoFragmentBinding
    /**
     * Kept in the arguments by newInstance; it controls the OK button and the toolbar title.
     */
    val isUpdatedLoyal: Boolean get() = arguments?.getBoolean(UPDATED_LOYAL_KEY) ?: false

    /**
     * Koin builds the view model with this fragment's defaultRxErrorHandler as a constructor
     * parameter.
     */
    private val viewModel: LoyalInfoViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    /**
     * Scoped to the activity, so toolbar changes made here act on the toolbar state the host
     * activity shares.
     */
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    val segmentsAdapter = SegmentsInfoAdapter()

    override fun onStart() {
        super.onStart()
        // Runs on every start so the error handler points at the current view, which is new each
        // time onCreateView runs.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoyalInfoFragmentBinding.inflate(inflater, container, false)
        binding.okButton.visibility = isUpdatedLoyal.mapToVisible()
        // The listener is only attached when the button is visible; popping the back stack returns
        // to the previous screen.
        if (isUpdatedLoyal) binding.okButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        viewModel.segmentation.observe(viewLifecycleOwner) {
            // Emissions without response data are ignored, so the progress bar and hidden content
            // stay as they were.
            it.response?.data?.let { segmentation ->
                setupSegmentation(segmentation)
                showHideProgressBar(binding.progressbar.root, false)
                binding.content.visibility = View.VISIBLE
            }
        }
        observeLoadingState()
        viewModel.fetchDataIfNeeded()

        return binding.root
    }

    private fun observeLoadingState() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The emitted Boolean drives the spinner directly: true shows it, false hides it.
            showHideProgressBar(binding.progressbar.root, it)
        }
    }

    private fun setupSegmentation(rewardsProgram: RewardsSegmentation) {
        rewardsProgram.info.applyToTextView(binding.loyalJoinRt)
        rewardsProgram.text.applyToTextView(binding.loyalText)
        rewardsProgram.rewardsProgramCoupon?.let {
            binding.codeContainer.visibility = View.VISIBLE
            it.title.applyToTextView(binding.codeTitle)
            it.description.applyToTextView(binding.codeDescription)
        }
        binding.loyalSectionTitle.setText(rewardsProgram.rewardsProgramTitle)

        // Indexes 0 to 2 are read without a size check, so segmentPoints must hold at least three
        // entries or this throws IndexOutOfBoundsException.
        val bronze = rewardsProgram.segmentPoints[0]
        bronze.upLabel?.applyToTextView(binding.bronzeValue)
        bronze.downLabel?.applyToTextView(binding.bronzeBottomValue)
        val silver = rewardsProgram.segmentPoints[1]
        silver.upLabel?.applyToTextView(binding.silverValue)
        silver.downLabel?.applyToTextView(binding.silverBottomValue)

        val gold = rewardsProgram.segmentPoints[2]
        gold.upLabel?.applyToTextView(binding.goldValue)
        gold.downLabel?.applyToTextView(binding.goldBottomValue)

        binding.segmentsRv.apply {
            layoutManager = LinearLayoutManager(this@LoyalInfoFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            // The list is modified in place, so the "OK" row is prepended only once
            val segments = rewardsProgram.segments as MutableList<Segments>
            // Reading segments[0] requires a non-empty list. Any first name that contains "OK",
            // not only exactly "OK", skips the insert, so a second call on the same list adds
            // nothing.
            if (!segments[0].name.contains("OK"))
                segments.add(
                    0,
                    Segments(
                        "OK",
                        false,
                        SegmentLevel("", 0),
                        SegmentLevel("", 0),
                        SegmentLevel("", 0)
                    )
                )
            segmentsAdapter.items = segments
            adapter = segmentsAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The update case uses a fixed literal, while the normal case reads a string resource.
        val title = if (isUpdatedLoyal)
            "Zmiany w ZenvaLix Club"
        else getString(R.string.loyal_program_name)
        // Set in onResume so the title and back-only toolbar are applied again each time this
        // fragment returns to the foreground.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(title)
        }
    }
}
