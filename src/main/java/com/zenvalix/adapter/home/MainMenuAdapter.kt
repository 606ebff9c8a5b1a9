/*
 * Shows a menu as a RecyclerView list: the items setter flattens every main item with its sub
 * items and then redraws the whole list. getItemViewType picks one of four row kinds from the
 * position, isLogin and menuData, and onCreateViewHolder maps each kind to a layout. The holders
 * are inner classes, so they read the adapter's menuData at bind time and send clicks through
 * handleClickAction. Setting menuData or isLogin does not refresh the list, so set them before
 * items for the rows to use them.
 */
package com.zenvalix.adapter.home

import android.content.res.ColorStateList
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.config.MainMenuData
import com.zenvalix.model.azaApi.config.MenuItem
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.button.ButtonB2b
import com.zenvalix.util.ui.textview.TextViewB2b
import kotlin.math.roundToInt

class MainMenuAdapter(
): RecyclerView.Adapter<BaseDataViewHolder<MenuItem>>() {

    /**
     * Every assignment is flattened by getItems and then redraws the whole list, so the stored
     * list is always the flattened one, not the one passed in.
     */
    var items: List<MenuItem> = mutableListOf()
        set(value) {
            field = getItems(value)
            notifyDataSetChanged()
        }
    var menuData: MainMenuData? = null
    var isLogin = false

    // Flattens the menu so that every main item is followed by its sub items
    fun getItems(items: List<MenuItem>): List<MenuItem> {
        val mutableItem = mutableListOf<MenuItem>()
        // map is used only for its side effect. Only one level is expanded, so [A(a1, a2), B]
        // becomes [A, a1, a2, B], and a1's own sub items are not added. Assigning a list that is
        // already flattened adds each main item's sub items a second time.
        items.map {
            mutableItem.add(it)
            it.subItems?.let { list -> mutableItem.addAll(list) }
        }
        return mutableItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataViewHolder<MenuItem> {
        return when (viewType) {
            0 -> MainMenuAdapterViewHolder(parent, R.layout.item_menu)
            2 -> MyLoyalViewHolder(parent, R.layout.loyal_member_item)
            3 -> JoinLoyalViewHolder(parent, R.layout.not_member_item)
            else -> MainMenuAdapterViewHolder(parent, R.layout.subitem_menu)
        }
    }

    // 0: main item, 1: sub item, 2: loyalty member card, 3: join loyalty card
    override fun getItemViewType(position: Int): Int {
        // The first row always uses the main item layout, even if the item there is a sub item.
        return if (position == 0) 0
        else if (position == 1 && isLogin) {
            // When logged in, the second row becomes a loyalty card whatever item sits there. It
            // is the member card if motivationDetails exists and the join card otherwise, and it
            // still has that item bound to it.
            if (menuData?.motivationDetails != null) 2 else 3
        } else if (items[position].isMainItem) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseDataViewHolder<MenuItem>, position: Int) {
        // Every holder gets the item at its position. The loyalty holders draw mostly from
        // menuData instead of from this item.
        holder.bind(items[position])
    }

    fun handleClickAction(menuItem: MenuItem) {
        // Builds a navigation event from the item's uri and sends it.
        NavHelper.uri(menuItem.uri).sendEvent()
    }

    override fun getItemCount() = items.size

    inner class MainMenuAdapterViewHolder(parent: ViewGroup, resId: Int) :
        BaseDataViewHolder<MenuItem>(parent, resId) {
        private val title: TextViewB2b

        private var item: MenuItem? = null
        private fun onClicked() {
            // Sub items always navigate. Main items navigate only when their name equals this one
            // fixed string. A null item returns here, because a null name never equals the string.
            if ((item == null || item!!.isMainItem) && !item?.name.equals("Strona g\u0142\u00f3wna") ) {
                return
            }
            item?.let {
                this@MainMenuAdapter.handleClickAction(it)
            }
        }

        init {
            title = itemView.findViewById(R.id.tv_menu_title)
            // The listener reads item when the click happens, so it always acts on the item bound
            // most recently.
            itemView.setOnClickListener { onClicked() }
        }

        override fun bind(data: MenuItem?) {
            item = data
            title.text = data?.name
        }

    }

    inner class JoinLoyalViewHolder(parent: ViewGroup, resId: Int) :
    BaseDataViewHolder<MenuItem>(parent, resId) {
        private val descRT: TextViewB2b = itemView.findViewById(R.id.loyal_join_rt)
        private val bronze: TextViewB2b = itemView.findViewById(R.id.bronze_value)
        private val silver: TextViewB2b = itemView.findViewById(R.id.silver_value)
        private val gold: TextViewB2b = itemView.findViewById(R.id.gold_value)
        private val bronzeBottom: TextViewB2b = itemView.findViewById(R.id.bronze_bottom_value)
        private val silverBottom: TextViewB2b = itemView.findViewById(R.id.silver_bottom_value)
        private val goldBottom: TextViewB2b = itemView.findViewById(R.id.gold_bottom_value)
        private val joinLoyal: ButtonB2b = itemView.findViewById(R.id.join_loyal)
        private val bronzeImage: ImageView = itemView.findViewById(R.id.bronze)
        private val silverImage: ImageView = itemView.findViewById(R.id.silver)
        private val goldImage: ImageView = itemView.findViewById(R.id.gold)
        private var item: MenuItem? = null

        /**
         * The tier icons are set once when the holder is created; bind does not change them.
         */
        init {
            bronzeImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_bronze)
            )
            silverImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_silver)
            )
            goldImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_gold)
            )
        }

        override fun bind(data: MenuItem?) {
            item = data
            // Each label is applied only when present, so a null label leaves whatever text the
            // view already shows.
            val rewardsProgram = menuData?.rewardsProgram
            rewardsProgram?.info?.let { it.applyToTextView(descRT) }
            // When segmentPoints is not null it must hold at least three entries: entry 0 fills
            // the bronze labels, 1 the silver and 2 the gold. get on a shorter list throws.
            rewardsProgram?.segmentPoints?.get(0)?.let { segmentPoint ->
                segmentPoint.upLabel?.let { it.applyToTextView(bronze) }
                segmentPoint.downLabel?.let { it.applyToTextView(bronzeBottom) }
            }
            rewardsProgram?.segmentPoints?.get(1)?.let { segmentPoint ->
                segmentPoint.upLabel?.let { it.applyToTextView(silver) }
                segmentPoint.downLabel?.let { it.applyToTextView(silverBottom) }
            }
            rewardsProgram?.segmentPoints?.get(2)?.let { segmentPoint ->
                segmentPoint.upLabel?.let { it.applyToTextView(gold) }
                segmentPoint.downLabel?.let { it.applyToTextView(goldBottom) }
            }
            // Clicking sends the bound item's uri through handleClickAction, the same path that
            // menu rows use.
            joinLoyal.setOnClickListener { handleClickAction(item!!) }
        }
    }

    inner class MyLoyalViewHolder(parent: ViewGroup, resId: Int) :
        BaseDataViewHolder<MenuItem>(parent, resId) {
        private val segmentName: TextViewB2b = itemView.findViewById(R.id.segment_name)
        private val piggy: ImageView = itemView.findViewById(R.id.piggy)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        private val startValue: TextView = itemView.findViewById(R.id.start_value)
        private val currentValue: TextView = itemView.findViewById(R.id.current_value)
        private val infoRT: TextViewB2b = itemView.findViewById(R.id.info_rt)
        private var item: MenuItem? = null


        override fun bind(data: MenuItem?) {
            item = data
            val motivationDetails = menuData?.motivationDetails
            // Missing values count as 0. A maxPoints of 0 is treated as having no upper bound when
            // the range is computed below.
            val myPoints = motivationDetails?.myPoints ?: 0
            val maxPoints = motivationDetails?.segmentPointsTo ?: 0
            val minPoints = motivationDetails?.segmentPointsFrom ?: 0
            startValue.text = minPoints.toString()
            // startValue is set in every case, but the points text, bar, name and icon change only
            // when segmentId is present.
            motivationDetails?.segmentId?.let { segment ->
                currentValue.text = "$myPoints/${if (segment.contains("Gold")) "\u221E" else maxPoints.toString()}"
                // Any warningLabel passes an empty name, which falls to color_danger, so a "Gold"
                // member with a warning gets the danger tint instead of gold.
                progressBar.progressTintList = ColorStateList.valueOf(getProgramColor(
                    if(motivationDetails.warningLabel == null) segment else ""))
                // Without an upper bound the range ends at 10000 points
                val max = if (maxPoints == 0) 10000 - minPoints else maxPoints - minPoints
                // With minPoints 1000, maxPoints 3000 and myPoints 1500, max is 2000 and current
                // is 500, so progress is 25. With maxPoints 0 and minPoints 5000, max is 5000.
                val current = myPoints - minPoints
                // The ratio is not clamped. Points outside the segment's range give values below 0
                // or above 100, and ProgressBar limits these to its own range.
                progressBar.progress = ((current.toDouble().div(max)).times(100)).roundToInt()
                val color = getProgramTextColor(segment)
                segmentName.apply {
                    text = segment
                    setTextColor(color)
                }
                piggy.setImageDrawable(getPiggyDrawable(segment))
            }
            motivationDetails?.segmentPoints?.let { segmentPoints ->
                segmentPoints.applyToTextView(infoRT) { it }
            }
        }

        /**
         * Only exact names match here, unlike the contains check on the points text. Unknown names
         * fall back to the bronze icon.
         */
        fun getPiggyDrawable(name: String): Drawable? {
            val context = itemView.context
            val drawable = when (name) {
                "Bronze" -> R.drawable.ic_icon_bronze
                "Silver" -> R.drawable.ic_icon_silver
                "Gold" -> R.drawable.ic_icon_gold
                else -> R.drawable.ic_icon_bronze
            }
            return ContextCompat.getDrawable(context, drawable)
        }

        /**
         * Any name other than the three tiers, including the empty name passed for warnings, gives
         * the danger color.
         */
        fun getProgramColor(name: String): Int {
            val context = itemView.context
            val color = when (name) {
                "Bronze" -> R.color.bronze
                "Silver" -> R.color.silver
                "Gold" -> R.color.gold
                else -> R.color.color_danger
            }
            return ContextCompat.getColor(context, color)
        }

        /**
         * Unknown names fall back to the bronze text color.
         */
        fun getProgramTextColor(name: String): Int {
            val context = itemView.context
            val color = when (name) {
                "Bronze" -> R.color.bronze_text
                "Silver" -> R.color.silver_text
                "Gold" -> R.color.gold_text
                else -> R.color.bronze_text
            }
            return ContextCompat.getColor(context, color)
        }
    }
}
