/*
 * Shows the loyalty program join screen: it loads segmentation and agreement config through
 * LoyalInfoViewModel and renders tier labels, rich text and a segments list. Agreements from the
 * config are reset to unaccepted, stored in data and shared with BenefitsAndAgreementsAdapter. The
 * join button validates those agreements, sends the adapter's agreement list to the user
 * repository, then navigates to the cart with the code or to my points. The optional code and the
 * fromCode flag arrive as fragment arguments, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.zenvalix.new_design.ui.loyal.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.BenefitsAndAgreementsAdapter
import com.zenvalix.adapter.SegmentsInfoAdapter
import com.zenvalix.databinding.NewDesignJoinLoyalProgramFragmentBinding
import com.zenvalix.events.registerForBusWithRxApiDataTask
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.LoyalData
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentation
import com.zenvalix.model.azaApi.segmentation.SegmentLevel
import com.zenvalix.model.azaApi.segmentation.Segments
import com.zenvalix.model.azaApi.user.AgreementsToUpdate
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.new_design.ui.loyal.LoyalInfoViewModel
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText.applyToTextView
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.Validations
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.isNotEmptyOrNull
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JoinLoyalFragment : ToolbarChildFragment() {

    companion object {
        private const val FROM_CODE = "fromCode"
        private const val CODE_VALUE = "code"

        /**
         * FROM_CODE is stored as true even when code is null, so only instances built without
         * these arguments get fromCode false from the fallback in onViewCreated.
         */
        fun newInstance(code: String? = null) = JoinLoyalFragment().apply {
            arguments = bundleOf(
                FROM_CODE to true,
                CODE_VALUE to code
            )
        }
    }

    /**
     * Null outside the view lifecycle; withBinding silently skips its block then.
     */
    private var binding: NewDesignJoinLoyalProgramFragmentBinding? = null

    /**
     * The agreement objects inside are mutated in place by setData and validation, and the same
     * instance is handed to the adapter.
     */
    private var data: LoyalData? = null
    private val viewModel: LoyalInfoViewModel by viewModel { parametersOf(defaultRxErrorHandler) }

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private inline fun withBinding(block: (NewDesignJoinLoyalProgramFragmentBinding) -> Unit) {
        binding?.let(block)
    }

    /**
     * Built with the fragment, not the view, so it survives onDestroyView; only its RecyclerView
     * attachment is cleared there. Rows whose url is null do nothing on click.
     */
    private var adapter: BenefitsAndAgreementsAdapter? =
        BenefitsAndAgreementsAdapter {
            it.url?.let { url -> NavHelper.handleUnknownUrl(url, "") }
        }
    private val segmentsAdapter: SegmentsInfoAdapter = SegmentsInfoAdapter()


    /**
     * Two passes: every required but unaccepted agreement gets isErrorSet and one shared message
     * is shown; then each accepted agreement with a phone input is checked. Example: required
     * empty phone is invalid, optional empty phone passes, optional "123" failing
     * isPhoneStringCorrect is invalid. Null data yields true.
     */
    private fun isValidAgreementsPolicy(): Boolean {
        var valid = true

        data?.agreements?.rewardsProgram?.filter { it.isRequired && !it.isUserAccepted }
            ?.forEach {
                it.isErrorSet = true
                valid = false
            }
        if (!valid) {
            ErrorMessageBuilder.withStringRes(R.string.agreement_needed).show(requireView())
        }
        data?.agreements?.rewardsProgram?.filter {
            it.isUserAccepted && it.input?.isPhone == true
        }?.forEach {
            // && binds tighter than ||. The input is invalid when it is required and empty, or
            // filled with a value that fails the phone check.
            if (it.input?.isRequired == true
                && it.input?.value.isNullOrEmpty()
                || it.input?.value.isNotEmptyOrNull()
                && !Validations.isPhoneStringCorrect(it.input?.value)
            ) {
                // Runs once per failing phone item, each time redrawing every row.
                adapter?.isAfterValidate = true
                adapter?.notifyDataSetChanged()
                valid = false
            }
        }
        // Reassigned even on success so the adapter sees the isErrorSet flags set above.
        adapter?.data = data

        return valid
    }

    /**
     * Clears isUserAccepted on every rewards program agreement before storing, so each delivery
     * starts with nothing accepted whatever the server sent.
     */
    private fun setData(value: LoyalData?) {
        value?.agreements?.rewardsProgram?.forEach {
            it.isUserAccepted = false
        }
        data = value
        adapter?.data = value
    }

    override fun onStart() {
        super.onStart()
        // The handler passed to the view model gets the current view each start, since the view
        // may have been recreated.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentBinding = NewDesignJoinLoyalProgramFragmentBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }
        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in the view model so the join success handler can still read it after the
        // subscription completes.
        viewModel.code = arguments?.getString(CODE_VALUE)

        initViews(arguments?.getBoolean(FROM_CODE) ?: false)
        viewModel.segmentation.observe(viewLifecycleOwner) { success ->
            success.response?.data?.let { setupSegmentation(it) }
        }
        viewModel.loyalData.observe(viewLifecycleOwner) { success ->
            success.response.configData?.let {
                // Only the config's agreements are kept; the second LoyalData argument is always
                // an empty list here.
                setData(LoyalData(it.agreements, listOf()))
            }
        }
        // Called after both observers are attached, so the first results reach setupSegmentation
        // and setData.
        viewModel.forceFetch()

        AnalyticsManager.screenView(AnalyticsConst.Screen.join_loyal_program)
        SunriseManager.screenView(AnalyticsConst.Screen.join_loyal_program)
    }

    private fun setupSegmentation(rewardsProgram: RewardsSegmentation) {
        withBinding { binding ->
            rewardsProgram.info.applyToTextView(binding.loyalJoinRt)
            rewardsProgram.text.applyToTextView(binding.loyalText)
            // The coupon container is only ever made visible here, never hidden again.
            rewardsProgram.rewardsProgramCoupon?.let {
                binding.codeContainer.isVisible = true
                it.title.applyToTextView(binding.codeTitle)
                it.description.applyToTextView(binding.codeDescription)
            }
            binding.loyalSectionTitle.text = rewardsProgram.rewardsProgramTitle
            // Indexes 0, 1 and 2 map to bronze, silver and gold, so segmentPoints must hold at
            // least three entries; null labels leave the view's existing text.
            rewardsProgram.segmentPoints[0].upLabel?.applyToTextView(binding.bronzeValue)
            rewardsProgram.segmentPoints[1].upLabel?.applyToTextView(binding.silverValue)
            rewardsProgram.segmentPoints[2].upLabel?.applyToTextView(binding.goldValue)
            rewardsProgram.segmentPoints[0].downLabel?.applyToTextView(
                binding.bronzeBottomValue
            )
            rewardsProgram.segmentPoints[1].downLabel?.applyToTextView(
                binding.silverBottomValue
            )
            rewardsProgram.segmentPoints[2].downLabel?.applyToTextView(
                binding.goldBottomValue
            )

            // The cast lets the fragment mutate the segments list owned by the delivered data. Any
            // first name containing "OK" counts, and because the insert is in place, a repeat
            // delivery of the same object sees "OK" first and adds nothing. Example: [Bronze,
            // Silver] becomes [OK, Bronze, Silver]. An empty list fails at index 0.
            binding.segmentsRv.apply {
                layoutManager = LinearLayoutManager(this@JoinLoyalFragment.context, RecyclerView.VERTICAL, false)
                (rewardsProgram.segments as MutableList<Segments>).also {
                    // Prepend an "OK" segment when the list does not start with one
                    if (!it[0].name.contains("OK")) {
                        it.add(
                            index = 0,
                            element = Segments(
                                "OK",
                                false,
                                SegmentLevel("", 0),
                                SegmentLevel("", 0),
                                SegmentLevel("", 0)
                            )
                        )
                    }
                    segmentsAdapter.items = it
                }
                // Inside apply this is the RecyclerView's own adapter property, not the fragment's
                // field.
                adapter = segmentsAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the shared toolbar shows back-only mode and this title
        // after returning from another screen.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.loyal_program_name))
        }
        // The lambda calls forceFetch again when this registration for getSegmentationTask fires.
        registerForBusWithRxApiDataTask(
            viewModel.getSegmentationTask
        ) { viewModel.forceFetch() }
    }

    private fun initViews(fromCode: Boolean) {
        // onlyBenefit is the inverse of fromCode and is set before the adapter is attached; the
        // explicit this@JoinLoyalFragment picks the fragment's adapter field.
        withBinding { binding ->
            adapter?.onlyBenefit = !fromCode
            binding.agreementRv.apply {
                layoutManager = LinearLayoutManager(this@JoinLoyalFragment.context, RecyclerView.VERTICAL, false)
                adapter = this@JoinLoyalFragment.adapter
            }
            binding.joinToClubButton.setOnClickListener {
                if (isValidAgreementsPolicy()) {
                    // A null adapter sends an empty agreement list; bindToLifeCycle ties the
                    // request to this fragment's lifecycle.
                    viewModel.userRepository.updateUserAgreements(
                        AgreementsToUpdate(
                            adapter?.agreementList.orEmpty()
                        )
                    ).bindToLifeCycle()
                        .subscribeAzaResponse {
                            onError {
                                NetworkHelper.onResponseError(
                                    requireView(),
                                    error
                                )
                            }
                            onSuccess {
                                // A non-null code sends it with the cart endpoint; otherwise the
                                // my points endpoint is sent.
                                if (viewModel.code != null) {
                                    NavHelper.endpoint(DeeplinkEndpoints.CART_SCREEN)
                                        .addString(viewModel.code).sendEvent()
                                } else {
                                    NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
                                }
                            }
                        }
                }
            }
            binding.joinToClubButton.visibility = fromCode.setVisibility()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and the retained adapter before dropping the binding, so the
        // destroyed views and the surviving adapter no longer point at each other.
        binding?.joinToClubButton?.setOnClickListener(null)
        binding?.agreementRv?.adapter = null
        binding = null
    }
}
