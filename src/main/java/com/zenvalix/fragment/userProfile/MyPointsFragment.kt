/*
 * Shows the loyalty points screen: a points history list, counters, a segment progress bar and
 * motivation labels, all filled from one MyPointsData load. onCreateView inflates the layout,
 * binds views in initViews, registers observers on the view model's LiveData and only then starts
 * the load. Loaded data flows into setView, which fills every section. The active/inactive buttons
 * only change the mode in the view model; observers of that mode then swap the adapter's list and
 * the button selection. The adapter is the state shared between setView and the mode observers.
 */
package com.zenvalix.fragment.userProfile

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.adapter.PointsHistoryAdapter
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.menu.MainMenuFragmentViewModel
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.GeneralPoints
import com.zenvalix.model.HistoryPoints
import com.zenvalix.model.azaApi.MyPointsData
import com.zenvalix.model.azaApi.homepage.LinkHrefMobile
import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.zenvalix.model.azaApi.segmentation.NewButton
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyPointsFragment : ToolbarChildFragment(), View.OnClickListener {
    /**
     * View references start null and are filled by initViews; an id missing from the layout leaves
     * its field null, so every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var textViewNearlyExpiredPointsCounter: TextViewB2b? = null
    private var textViewToVeryficationPointsCounter: TextViewB2b? = null
    private var textViewBottomLink: TextViewB2b? = null
    private var activePointsButton: ButtonB2b? = null
    private var inactivePointsButton: ButtonB2b? = null

    /**
     * Created once per fragment instance, so it outlives view recreation; its mode, changeInfo and
     * list are written by the mode observers and by setView.
     */
    private val adapterPointsHistory = PointsHistoryAdapter()

    private var showNew: ButtonB2b? = null
    private var progressContainer: RelativeLayout? = null
    private var segmentName: TextViewB2b? = null
    private var piggy: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var startValue: TextView? = null
    private var currentValue: TextView? = null
    private var details: TextViewB2b? = null
    private var infoRT: TextViewB2b? = null
    private var warningRT: TextViewB2b? = null
    private var successRT: TextViewB2b? = null
    private var goldImage: ImageView? = null
    private var silverImage: ImageView? = null
    private var goldBar: View? = null
    private var silverBar: View? = null
    private var discount_tv: TextViewB2b? = null

    companion object {
        fun newInstance(): MyPointsFragment {
            return MyPointsFragment()
        }
    }

    /**
     * Both view models are fragment-scoped and receive the fragment's defaultRxErrorHandler as a
     * constructor parameter.
     */
    internal val menuViewModel: MainMenuFragmentViewModel by viewModel { parametersOf(defaultRxErrorHandler) }
    internal val viewModel: MyPointsFragmentViewModel by viewModel { parametersOf(defaultRxErrorHandler) }

    /**
     * Activity-scoped, so toolbar changes made here act on the host activity's toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onStart() {
        super.onStart()
        // Gives the error handler the current root view each time the fragment starts.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_my_points, container, false)
        this.initViews(root)

        // Every emission, null included, hides the loader, shows the content and asks the menu
        // view model to refetch; only non-null data reaches setView.
        viewModel.allPointsData.observe(viewLifecycleOwner) { allData ->
            root.findViewById<ProgressBar>(R.id.loading_view)?.visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.container)?.visibility = View.VISIBLE
            menuViewModel.forceFetch()
            allData?.run {
                setView(this)
            }
        }

        viewModel.isActivePointsMode.observe(viewLifecycleOwner) { active ->
            adapterPointsHistory.activeMode = active
            // With no data loaded yet nothing is swapped; setView later picks the list for
            // whatever mode is current.
            viewModel.allPointsData.value?.let { allPonitsData ->
                val history: List<HistoryPoints> = if (active) {
                    allPonitsData.historyPointsActive ?: emptyList()
                } else {
                    allPonitsData.historyPointsInActive ?: emptyList()

                }

                adapterPointsHistory.contentList = history
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
            mapLoadingState(loadingState)
        }

        viewModel.error.observe(viewLifecycleOwner, Observer { errorModel ->
            if (errorModel?.throwable is java.net.SocketTimeoutException) {
                root.findViewById<ProgressBar>(R.id.loading_view)?.hide()
                root.findViewById<LinearLayout>(R.id.container)?.show()
                // Syncs the buttons with the current mode so the revealed screen does not show
                // both unselected.
                viewModel.isActivePointsMode.value?.let {
                    updateButtons(it)
                }
            }
        })

        // A second observer on the same mode LiveData; this one handles button selection and the
        // adapter's setMode, while the first swaps the list.
        viewModel.isActivePointsMode.observe(viewLifecycleOwner) { active ->
            updateButtons(active)
            adapterPointsHistory.setMode(active)
        }

        // Starts the load after all observers are attached; the screen-view analytics event is
        // sent each time the view is created.
        viewModel.forceLoadData()
        SunriseManager.screenView(AnalyticsConst.Screen.view_loyal_program)
        return root
    }

    override fun onClick(v: View?) {
        // Clicks only change the mode in the view model; the visible changes come from the mode
        // observers.
        when (v?.id) {
            R.id.activePoints -> viewModel.setMode(true)
            R.id.inactivePoints -> viewModel.setMode(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so the toolbar shows only back and the title even after
        // another screen has changed it.
        toolbarViewModel.update { showOnlyBack(it).setTitle("Zenvalix Club") }
    }


    private fun initViews(root: View?) {
        root?.let {
            this.recyclerView = it.findViewById(R.id.rv_points_history)
            this.textViewNearlyExpiredPointsCounter = it.findViewById(R.id.nearly_expired_points)
            this.textViewToVeryficationPointsCounter = it.findViewById(R.id.to_verify_points)
            this.textViewBottomLink = it.findViewById(R.id.bottom_link)
            this.activePointsButton = it.findViewById(R.id.activePoints)
            this.inactivePointsButton = it.findViewById(R.id.inactivePoints)
            this.showNew = it.findViewById(R.id.show_new)
            this.progressContainer = it.findViewById(R.id.progress_container)
            this.segmentName = it.findViewById(R.id.segment_name)
            this.piggy = it.findViewById(R.id.piggy)
            this.progressBar = it.findViewById(R.id.progress_bar)
            this.startValue = it.findViewById(R.id.start_value)
            this.currentValue = it.findViewById(R.id.current_value)
            this.details = it.findViewById(R.id.show_details)
            this.infoRT = it.findViewById(R.id.info_rt)
            this.goldImage = it.findViewById(R.id.gold_check)
            this.silverImage = it.findViewById(R.id.silver_check)
            this.goldBar = it.findViewById(R.id.gold_line)
            this.silverBar = it.findViewById(R.id.silver_line)
            this.warningRT = it.findViewById(R.id.warningRT)
            this.successRT = it.findViewById(R.id.successRT)
            this.discount_tv = it.findViewById(R.id.discount_tv)
        }

        this.activePointsButton?.setOnClickListener(this)

        this.inactivePointsButton?.setOnClickListener(this)

        // Vertical, non-reversed list for the history rows.
        this.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.recyclerView?.adapter = adapterPointsHistory
    }

    private fun updateDataOnScreen(generalPoints: GeneralPoints?) {
        // A null generalPoints sets both counters to null text, clearing them; the discount label
        // is only touched when pointLabel exists.
        this.textViewNearlyExpiredPointsCounter?.text = generalPoints?.expiringPoints?.toString()
        this.textViewToVeryficationPointsCounter?.text = generalPoints?.notActivePoints?.toString()
        generalPoints?.pointLabel?.applyToTextView(discount_tv)
    }

    private fun updateButtons(isActiveSelected: Boolean) {
        this.activePointsButton?.isSelected = isActiveSelected
        this.inactivePointsButton?.isSelected = !isActiveSelected
    }

    internal fun setView(allData: MyPointsData) {
        // The adapter is only overwritten when there is something to show, so an empty response
        // keeps the previous list. This loads the history for the selected mode.
        if (allData.historyPointsActive != null || allData.historyPointsInActive != null || allData.changeInfo != null) {
            this.adapterPointsHistory.changeInfo = allData.changeInfo
            // Comparing with false means a mode that is still null counts as active, the same
            // default the active list uses.
            this.adapterPointsHistory.contentList = if (viewModel.isActivePointsMode.value != false) {
                allData.historyPointsActive ?: emptyList()
            } else {
                allData.historyPointsInActive ?: emptyList()
            }
        }

        this.updateDataOnScreen(allData.generalPoints)

        val motivationDetails: MotivationDetails? = allData.motivationDetails
        val newInButtons: NewButton? = motivationDetails?.newInButton
        var hasNew = false

        // A new-in button replaces the progress container; clicking it opens the product list for
        // the button's category and params, then pops the back stack.
        if (newInButtons != null) {
            this.showNew?.show()
            this.progressContainer?.hide()
            this.showNew?.setText(newInButtons.text)
            this.showNew?.setOnClickListener {
                val buttonUrl: LinkHrefMobile = newInButtons.buttonUrl

                NavHelper.deeplinkUri(ProductListViewUri(buttonUrl.categoryId, newInButtons.text, buttonUrl.params))
                    .sendEvent()
                this.requireActivity().supportFragmentManager.popBackStack()
            }
            // hasNew stays false when the button view is missing, so the progress container is
            // shown instead.
            hasNew = this.showNew != null
        }

        if (!hasNew) {
            this.showNew?.hide()
            this.progressContainer?.show()
        }

        // Balance prefers pointsBalance, then activePoints, then 0.
        val pointsBalance = allData.generalPoints?.pointsBalance ?: allData.generalPoints?.activePoints ?: 0

        val segmentPointsTo = motivationDetails?.segmentPointsTo ?: 0
        val segmentPointsFrom = motivationDetails?.segmentPointsFrom ?: 0
        this.startValue?.text = segmentPointsFrom.toString()
        val segmentId = motivationDetails?.segmentId
        // Any segment id containing "Gold" shows an infinity sign as the upper bound instead of
        // segmentPointsTo.
        this.currentValue?.text = pointsBalance.toString() + "/" + if (segmentId?.contains("Gold") == true) {
            "\u221e"
        } else {
            segmentPointsTo.toString()
        }
        // An upper bound of 0 is treated as 10000. Example: from 500, to 0 gives range 9500; a
        // balance of 2400 gives earned 1900 and progress 20.
        val range: Int = if (segmentPointsTo == 0) {
            10000 - segmentPointsFrom
        } else {
            segmentPointsTo - segmentPointsFrom
        }
        val earned: Int = pointsBalance - segmentPointsFrom
        // A warning label switches the bar to the fallback (danger) colour
        this.progressBar?.progressTintList =
            ColorStateList.valueOf(
                getProgramColor(if (motivationDetails?.warningLabel == null && segmentId != null) segmentId else "")
            )
        // Percentage of the segment span already earned. Example: from 1000, to 3000, balance 1500
        // gives 500/2000 = 25. A zero range gives 100 when anything is earned, else 0.
        this.progressBar?.progress = if (range == 0) (if (earned > 0) 100 else 0) else ((earned.toDouble() / range) * 100).roundToInt()
        // A null or unknown segment falls back to the bronze text colour.
        val programTextColor =
            getProgramTextColor(segmentId ?: "")
        // Matches the exact id, unlike the contains check above. Gold marks both checks and bars
        // green, Silver only the silver ones; any other id resets just the silver check and bar to
        // gray.
        when (segmentId) {
            "Gold" -> {
                this.goldImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.requireContext(),
                        R.drawable.ic_check_circle_green
                    )
                )
                this.silverImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.requireContext(),
                        R.drawable.ic_check_circle_green
                    )
                )
                this.goldBar?.setBackgroundColor(
                    ContextCompat.getColor(this.requireContext(), R.color.greenBar)
                )
                this.silverBar?.setBackgroundColor(
                    ContextCompat.getColor(this.requireContext(), R.color.greenBar)
                )
            }
            "Silver" -> {
                this.silverImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.requireContext(),
                        R.drawable.ic_check_circle_green
                    )
                )
                this.silverBar?.setBackgroundColor(
                    ContextCompat.getColor(this.requireContext(), R.color.greenBar)
                )
            }
            else -> {
                this.silverImage?.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_gray_circle))
                this.silverBar?.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.gray_bar))
            }
        }
        // A null segment id clears the name text.
        this.segmentName?.text = segmentId
        this.segmentName?.setTextColor(programTextColor)
        this.piggy?.setImageDrawable(this.getPiggyDrawable(segmentId ?: ""))
        this.details?.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.REWARDS_INFO).sendEvent()
        }
       val warningText = motivationDetails?.warningLabel
       val successText = motivationDetails?.successLabel
        // Each label is visible only when its text is present.
        warningRT?.visibility = (warningText != null).mapToVisible()
        successRT?.visibility = (successText != null).mapToVisible()
        // The background colour is set before the label content is applied to the view.
        if(warningText!=null){
            warningRT!!.setBackgroundColor(Color.parseColor("#FDE8E7"))
            warningText.applyToTextView(warningRT)
        }
        if(successText!=null){
            successRT!!.setBackgroundColor(Color.parseColor("#1A1AB20B"))
            successText.applyToTextView(successRT)
        }
        // Segment points text is rendered into infoRT; tapped links with a url go to the
        // unknown-url handler, and links without one do nothing.
        motivationDetails?.segmentPoints?.applyToTextView(infoRT) { link ->
            link.url?.let {
                NavHelper.handleUnknownUrl(it)
            }
        }

    }

    /**
     * Maps a segment name to its bar colour; setView passes an empty string when a warning label
     * exists or there is no segment, which selects the danger colour.
     */
    fun getProgramColor(name: String): Int {
        val resourceId = when (name) {
            "Silver" -> R.color.silver
            "Gold" -> R.color.gold
            "Bronze" -> R.color.bronze
            else -> R.color.color_danger
        }
        return ContextCompat.getColor(this.requireContext(), resourceId)
    }

    /**
     * Maps a segment name to its text colour; unknown names, including empty, get the bronze text
     * colour.
     */
    fun getProgramTextColor(name: String): Int {
        val resourceId = when (name) {
            "Silver" -> R.color.silver_text
            "Gold" -> R.color.gold_text
            "Bronze" -> R.color.bronze_text
            else -> R.color.bronze_text
        }
        return ContextCompat.getColor(this.requireContext(), resourceId)
    }

    /**
     * Maps a segment name to its piggy icon; unknown or empty names get the bronze icon.
     */
    fun getPiggyDrawable(name: String): Drawable? {
        val resourceId = when (name) {
            "Silver" -> R.drawable.ic_icon_silver
            "Gold" -> R.drawable.ic_icon_gold
            "Bronze" -> R.drawable.ic_icon_bronze
            else -> R.drawable.ic_icon_bronze
        }
        return ContextCompat.getDrawable(this.requireContext(), resourceId)
    }
}
