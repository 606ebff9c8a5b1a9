/*
 * Drives the profile screen: it fills a rewards-club progress bar, tier labels, rating stars and a
 * menu list from the view model's LiveData, and switches the login and logout buttons.
 * onViewCreated wires the click listeners and observers, shows a progress bar and asks the view
 * model to load; the LoadData state hides the bar again. Each resume forces a user fetch and
 * observes the user's profile to set the toolbar title, and each pause removes that observer so
 * resumes do not stack observers. The binding is nulled in onDestroyView, so every access to it
 * goes through null-safe calls or withBinding.
 */
package com.zenvalix.new_design.ui.profile

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zenvalix.R
import com.zenvalix.activity.main.BottomMenuViewModel
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.hideNotificationButton
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showNotificationButton
import com.zenvalix.activity.main.showSettingsButton
import com.zenvalix.activity.main.updateNotificationCount
import com.zenvalix.databinding.NewDesignProfileFragmentBinding
import com.zenvalix.databinding.NewDesignRatingBarBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.mapNetworkErrors
import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentation
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.new_design.ui.AddressFormFragment
import com.zenvalix.new_design.ui.AddressesFragment
import com.zenvalix.new_design.ui.profile.adapter.ProfileMenuAdapter
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignRewardsProgramHelpers
import com.zenvalix.util.helpers.StringHelper
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.clearListenersRecursively
import com.zenvalix.utils.view.clearSliderLayoutTimers
import com.zenvalix.utils.view.findSuitableParent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class ProfileFragment : ToolbarChildFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; late callbacks must tolerate null.
     */
    private var binding: NewDesignProfileFragmentBinding? = null
    /**
     * Holds the mapped LiveData built in onResume so onPause can remove its observers; a fresh map
     * is created on every resume.
     */
    private var userProfileLive: LiveData<*>? = null
    /**
     * Koin builds the view model with this fragment's defaultRxErrorHandler as its parameter.
     */
    private val viewModel: ProfileViewModel by viewModel {
        parametersOf(defaultRxErrorHandler) }
    /**
     * Activity-scoped, so toolbar and bottom-bar changes made here act on the host activity's
     * shared state.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private val bottomBarViewModel by activityViewModel<BottomMenuViewModel>()

    /**
     * Runs the block only while the view exists; after onDestroyView it does nothing instead of
     * throwing.
     */
    private inline fun withBinding(block: NewDesignProfileFragmentBinding.() -> Unit) {
        binding?.apply(block)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProfileFragment()
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on every start because the view can be recreated while the handler object
        // lives on.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignProfileFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Observers are registered before initData so the first state the load produces is caught; the
     * progress bar stays visible until a LoadData state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtonListener()
        loadView()
        observeData()
        withBinding {
            showHideProgressBar(progressbar.root, true)
        }
        viewModel.initData()
        viewModel.getNotificationHistory()

        AnalyticsManager.screenView(AnalyticsConst.Screen.user_profile_screen)
    }

    /**
     * Listeners and the adapter are detached before the binding is dropped, so no view callback
     * keeps pointing at this fragment after the view is gone.
     */
    override fun onDestroyView() {
        (binding?.root as? ViewGroup)?.clearListenersRecursively()
        (binding?.root as? ViewGroup)?.clearSliderLayoutTimers()
        binding?.menuRecyclerview?.adapter = null
        binding?.scrollView?.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
        binding?.zenvalixClubLevelActivePointValue?.setOnClickListener(null)
        binding?.zenvalixClubLevelActivePointLabel?.setOnClickListener(null)
        binding?.goToPointsImage?.setOnClickListener(null)
        binding?.joinToClubButton?.setOnClickListener(null)
        binding?.loginButton?.setOnClickListener(null)
        binding?.logoutButton?.setOnClickListener(null)
        binding = null
        super.onDestroyView()
    }


    private fun loadView() {
        showHideRewardProgramInfo()
        // Captured by the observer lambda; starting false means an initial "signed out" emission
        // does not reload, and only a true-to-false change does.
        var wasUserLogged = false
        viewModel.isUserLogged.observe(viewLifecycleOwner) { isUserLogged ->
            withBinding {
                if (isUserLogged) {
                    toolbarViewModel.update {
                        it.showNotificationButton()
                    }
                    loginButton.visibility = View.GONE
                    logoutButton.visibility = View.VISIBLE
                    // Every "signed in" emission reloads, on top of the initData call in
                    // onViewCreated.
                    viewModel.initData()
                } else {
                    toolbarViewModel.update {
                        it.hideNotificationButton()
                    }
                    loginButton.visibility = View.VISIBLE
                    logoutButton.visibility = View.GONE
                    // A sign-out reloads the screen once as a guest's, without the user's menu; a guest's
                    // failed profile call reports "signed out" again, which reloads nothing.
                    viewModel.menuItems = emptyList()
                    if (wasUserLogged) viewModel.initData()
                }
            }
            // Updated after the branch so the next emission is compared with this one.
            wasUserLogged = isUserLogged
        }
    }

    /**
     * Star n (1 to 5) is full when rating ≥ n, half when rating ≥ n − 0.5, otherwise empty; for
     * 3.6, stars 1–3 are full, star 4 is half (3.6 ≥ 3.5) and star 5 is empty.
     */
    private fun setRatingStars(includedView: NewDesignRatingBarBinding, rating: Float) {
        withBinding {
            var currentRating = 0
            arrayOf(
                    includedView.star1, includedView.star2,
                    includedView.star3, includedView.star4,
                    includedView.star5
            ).forEach { uiRatingStar ->
                currentRating += 1
                uiRatingStar.setImageResource(
                        when {
                            rating >= currentRating -> R.drawable.star_full
                            rating >= currentRating - 0.5 -> R.drawable.star_half
                            else -> R.drawable.star
                        }
                )
            }
        }
    }

    private fun observeData() {
        viewModel.state.observe(viewLifecycleOwner) {
            withBinding {
                if (it is ProfileViewModel.ProfileState.LoadData) {
                    // An absent segment id becomes the empty string for the colour helper.
                    val programId = it.points?.motivationDetails?.segmentId.orEmpty()
                    zenvalixClubLevelProgressBar.progressTintList = ColorStateList.valueOf(
                            NewDesignRewardsProgramHelpers.getProgramColor(programId, root.context)
                    )
                    val nextPointsGoal = it.points?.motivationDetails?.segmentPointsTo ?: 0
                    val currentPointsStop = it.points?.motivationDetails?.segmentPointsFrom ?: 0
                    // The balance is preferred, then active points, then 0.
                    val currentPoints = it.points?.generalPoints?.pointsBalance ?: it.points?.generalPoints?.activePoints ?: 0
                    // A goal of 0 is treated as open-ended and measured up to 10000; e.g. from
                    // 5000, goal 0 and 7500 points gives step 5000, progress 2500/5000 → 50.
                    val stepToNextPoints = if (nextPointsGoal == 0) 10000 - currentPointsStop
                    else nextPointsGoal - currentPointsStop
                    val realCurrentPoints = currentPoints - currentPointsStop
                    // When the menu also carries motivation details, bindClubInfo below sets this
                    // progress and tint again from those values.
                    zenvalixClubLevelProgressBar.progress = ((realCurrentPoints.toDouble() / stepToNextPoints.toDouble()) * 100).roundToInt()
                    zenvalixClubLevelActivePointValue.text = (it.points?.generalPoints?.activePoints
                            ?: 0).toString()

                    // The rating is parsed with a dot and shown with a comma, so 4.5 becomes
                    // "4,5/5"; with no rating the stars are hidden.
                    it.menu?.ekomi?.rating?.let { rating ->
                        setRatingStars(ratingStars, rating.toString().replace(",", ".").toFloat())
                        textRating.text = rating.toString().replace(".", ",") + "/5"
                        ratingStars.root.visibility = View.VISIBLE
                    } ?: run {
                        ratingStars.root.visibility = View.GONE
                    }
                    // Hides the progress bar shown in onViewCreated.
                    showHideProgressBar(progressbar.root, false)
                    it.menu?.motivationDetails?.let { clubInfo ->
                        bindClubInfo(clubInfo)
                    }
                    // A new adapter is built on each LoadData from viewModel.menuItems rather than
                    // from the state, so the list emptied on sign-out shows as an empty menu.
                    menuRecyclerview.adapter = ProfileMenuAdapter(
                            viewModel.menuItems,
                            {
                                // Menu URIs containing "addresses_list" open the addresses screen
                                // inside this activity; all others go through NavHelper.
                                if (it.uri.toString().contains("addresses_list"))
                                    showAddressForm(false)
                                else NavHelper.uri(it.uri).sendEvent()
                            },
                            {
                                // Posted so the 500-pixel scroll runs after the current layout
                                // pass instead of during it.
                                menuRecyclerview.post {
                                    menuRecyclerview.smoothScrollBy(0,500)
                                }
                            }
                    )
                }
            }
        }

        // Responses without data are ignored.
        viewModel.segmentation.observe(viewLifecycleOwner) { response ->
            response.response?.data?.let(::setupSegmentation)
        }
        // The badge counts only the "other" and shopping-and-returns categories.
        viewModel.notifications.observe(viewLifecycleOwner) {
            var number = 0
            number += it.data.type.other.unreadCount
            number += it.data.type.shoppingAndReturns.unreadCount

            toolbarViewModel.update {
                it.updateNotificationCount(number)
            }
        }
    }

    /**
     * Members see the club info panel and non-members the join panel; the two visibilities are
     * always opposite.
     */
    private fun showHideRewardProgramInfo() {
        binding?.apply {
            viewModel.userRepository.isRewardsProgramMemberLive.observe(viewLifecycleOwner) {
                joinToClub.visibility = if (it) View.GONE else View.VISIBLE
                clubInfo.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Adds the addresses screen over R.id.container and puts it on the back stack, so back returns
     * to the profile; the flag is passed through unchanged.
     */
    fun showAddressForm(shouldShowCompanyRadioButton: Boolean) {
        val fragment = AddressesFragment.newInstance(shouldShowCompanyRadioButton)
        requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, AddressFormFragment::class.simpleName)
                .addToBackStack(null)
                .setBreadCrumbTitle(fragment::class.simpleName)
                .commit()
    }

    /**
     * The points value, its label and the arrow image all open the same points screen.
     */
    private fun initButtonListener() {
        binding?.apply {
            zenvalixClubLevelActivePointValue.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
            }
            zenvalixClubLevelActivePointLabel.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
            }
            goToPointsImage.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
            }
            joinToClubButton.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.JOIN_LOYAL).sendEvent()
            }
            loginButton.setOnClickListener { NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent() }
            // The logout call is tied to the fragment lifecycle, and the success snackbar comes
            // from its subscribe callback.
            logoutButton.setOnClickListener {
                bindToLifeCycle(
                        viewModel.userRepository.logoutUser(AnalyticsConst.Screen.homepage_screen)
                ).subscribe {
                    CustomSnackBar.make(
                            findSuitableParent(mainConstraint),
                            {},
                            title = getString(R.string.logout_success),
                    )?.show()
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh user fetch on each resume; results are not handled here, only network
        // errors are mapped.
        bindToLifeCycle(viewModel.userRepository.forceFetch().mapNetworkErrors())
                .subscribe()

        // A signed-in title joins the welcome text, a comma, the first name and an emoji; with no
        // profile the guest welcome is used.
        val userProfile = viewModel.user.map {
            it?.userProfile
        }
        userProfileLive = userProfile
        userProfile.observe(viewLifecycleOwner) {
            val title = if (it != null) StringHelper.addObjectsToString(
                    getString(R.string.welcome_login), ",", " ", it.firstName, " ", "\uD83D\uDC4B"
            ) else {
                getString(R.string.welcome_in_zenvaLix)
            }
            (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(
                    true
            )

            toolbarViewModel.update {
                it.hideAllButtons().showSettingsButton().setTitle(title)
            }

            // The bottom bar stays hidden while this screen is resumed.
            bottomBarViewModel.update {
                it.copy(hidden = true)
            }

        }
    }

    /**
     * Pairs with onResume: removing the observer and dropping the reference before super keeps one
     * profile observer per resume.
     */
    override fun onPause() {
        userProfileLive?.removeObservers(viewLifecycleOwner)
        userProfileLive = null
        super.onPause()
    }

    /**
     * Entries 0, 1 and 2 map to the bronze, silver and gold views; the list must have at least
     * three entries or indexing throws, and null labels leave their views unchanged.
     */
    private fun setupSegmentation(rewardsProgram: RewardsSegmentation) {
        val segmentItemsData = rewardsProgram.segmentPoints

        binding?.apply {
            /*Set top text*/
            segmentItemsData[0].upLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, zenvalixClubLevelBronzeTopValue
                )
            }

            segmentItemsData[1].upLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, zenvalixClubLevelSilverTopValue
                )
            }

            segmentItemsData[2].upLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, zenvalixClubLevelGoldTopValue
                )
            }

            /*Set bottom text*/
            segmentItemsData[0].downLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, bronzeBottomValue
                )
            }

            segmentItemsData[1].downLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, silverBottomValue
                )
            }

            segmentItemsData[2].downLabel?.let {
                NewDesignFormattedRichText.applyToTextView(
                        it, goldBottomValue
                )
            }
        }
    }

    /**
     * Reads the tier from the menu's motivation details; missing numbers default to 0.
     */
    private fun bindClubInfo(motivationDetails: MotivationDetails?) {
        val myPoints = motivationDetails?.myPoints ?: 0
        val nextPointsGoal = motivationDetails?.segmentPointsTo ?: 0
        val currentPointsStop = motivationDetails?.segmentPointsFrom ?: 0

        binding?.apply {
            // The start value is set even when no segment id is present.
            zenvalixClubInfoLevelStartText.text = (currentPointsStop).toString()
            // Everything below needs a segment id; a "Gold" id shows "myPoints/∞" instead of a
            // goal, e.g. "1200/∞".
            motivationDetails?.segmentId?.let { programId ->
                zenvalixClubInfoLevelEndText.text = "$myPoints/${if (programId.contains("Gold"))
                    "\u221e" else nextPointsGoal.toString()}"
                // A non-null warning label passes the empty string, which getProgramColor maps to
                // the danger colour.
                zenvalixClubLevelProgressBar.progressTintList = ColorStateList.valueOf(
                        getProgramColor(if (motivationDetails.warningLabel != null) "" else programId)
                )
                // Same span rule as in observeData but with myPoints; from 1000 to 3000 with 2000
                // points gives 1000/2000 → progress 50.
                val stepToNextPoints = if (nextPointsGoal == 0) 10000 - currentPointsStop
                else nextPointsGoal - currentPointsStop
                val realCurrentPoints = myPoints - currentPointsStop
                zenvalixClubLevelProgressBar.progress = ((realCurrentPoints.toDouble() / stepToNextPoints.toDouble()) * 100).roundToInt()
                zenvalixClubLevelLabel.text = programId
                // The tier pill background is chosen by getBackground from the same id.
                zenvalixClubLevelLabel.setBackgroundDrawable(getBackground(programId))
            }
            // Links in the rich text are handed to NavHelper as unknown URLs.
            motivationDetails?.segmentPoints?.let { segmentInfo ->
                NewDesignFormattedRichText.applyToTextView(segmentInfo, zenvalixClubLevelInfo) { block ->
                    block.url?.let { url -> NavHelper.handleUnknownUrl(url) }
                }
            }
        }
    }

    /**
     * Matches the exact names "Bronze", "Silver" and "Gold"; any other name, including one that
     * only contains "Gold", gets the bronze background.
     */
    private fun getBackground(name: String): Drawable? {
        return ContextCompat.getDrawable(requireContext(), when (name) {
            "Bronze" -> R.drawable.new_design_bronze_with_rounded_edges_background_radius_16
            "Silver" -> R.drawable.new_design_silver_with_rounded_edges_background_radius_16
            "Gold" -> R.drawable.new_design_gold_with_rounded_edges_background_radius_16
            else -> R.drawable.new_design_bronze_with_rounded_edges_background_radius_16
        })
    }

    /**
     * Exact-name match as in getBackground, but unknown names, including the empty string, get the
     * danger colour.
     */
    private fun getProgramColor(name: String): Int {
        return ContextCompat.getColor(requireContext(), when (name) {
            "Bronze" -> R.color.bronze
            "Silver" -> R.color.silver
            "Gold" -> R.color.gold
            else -> R.color.color_danger
        })
    }
}
