/*
 * Feeds a RecyclerView a table of segments in which row 0 is a fixed header and every later row is
 * drawn either as three text values or as three columns of up to three icons. Assigning items
 * replaces the whole list and triggers a full redraw. getItemViewType picks the layout for each
 * position, onCreateViewHolder maps that type to one of the three inner holders, and
 * onBindViewHolder hands the Segments at that position to the holder's bind. The header holder
 * binds nothing, so whatever entry sits at index 0 of items is never displayed.
 */
package com.zenvalix.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.segmentation.Segments
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.isNotEmptyOrNull
import com.zenvalix.utils.view.mapToVisible

class SegmentsInfoAdapter : RecyclerView.Adapter<BaseDataViewHolder<Segments?>>() {

    /**
     * Only assigning a new list refreshes the view, because the setter is what calls
     * notifyDataSetChanged and every row is then rebuilt.
     */
    var items: List<Segments> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    // 0 = title row, 1 = text row, 2 = icon row
    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, whatever the entry stored there holds.
        if (position == 0) {
            return 0
        } else if (items[position].levelOne.text.isNotEmptyOrNull()) {
            return 1
        }
        return 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseDataViewHolder<Segments?> =
        when (viewType) {
            0 -> SegmentTitleViewHolder(
                parent,
                R.layout.rewards_title_item
            )

            1 -> SegmentTextViewHolder(
                parent,
                R.layout.rewards_text_item
            )

            else -> SegmentItemViewHolder(
                parent, R.layout.rewards_item
            )
        }

    override fun onBindViewHolder(holder: BaseDataViewHolder<Segments?>, position: Int) {
        // The header row has nothing to bind, so index 0 is skipped and the header layout is shown
        // as inflated.
        if (position != 0) {
            holder.bind(items[position])
        }
    }

    /**
     * Shows each of the three tiers (bronze, silver, gold) as a column of three icons plus a
     * separate none marker.
     */
    inner class SegmentItemViewHolder(parent: ViewGroup, resId: Int) :
        BaseDataViewHolder<Segments?>(parent, resId) {
        private var title: TextViewB2b
        private var bronzeNone: ImageView
        private var bronze1: ImageView
        private var bronze2: ImageView
        private var bronze3: ImageView

        private var silverNone: ImageView
        private var silver1: ImageView
        private var silver2: ImageView
        private var silver3: ImageView

        private var goldNone: ImageView
        private var gold1: ImageView
        private var gold2: ImageView
        private var gold3: ImageView

        private var levelOne: List<ImageView>
        private var levelTwo: List<ImageView>
        private var levelThree: List<ImageView>
        private var levelNone: List<ImageView>

        /**
         * The outer index is the tier (0 bronze, 1 silver, 2 gold) and the inner index is the icon
         * slot; levelNone is indexed by the same tier number.
         */
        private var levels: List<List<ImageView>>

        init {
            title = itemView.findViewById(R.id.title)
            bronzeNone = itemView.findViewById(R.id.bronze_none)
            bronze1 = itemView.findViewById(R.id.bronze_value_1)
            bronze2 = itemView.findViewById(R.id.bronze_value_2)
            bronze3 = itemView.findViewById(R.id.bronze_value_3)
            silverNone = itemView.findViewById(R.id.silver_none)
            silver1 = itemView.findViewById(R.id.silver_value_1)
            silver2 = itemView.findViewById(R.id.silver_value_2)
            silver3 = itemView.findViewById(R.id.silver_value_3)
            goldNone = itemView.findViewById(R.id.gold_none)
            gold1 = itemView.findViewById(R.id.gold_value_1)
            gold2 = itemView.findViewById(R.id.gold_value_2)
            gold3 = itemView.findViewById(R.id.gold_value_3)

            levelOne = listOf(bronze1, bronze2, bronze3)
            levelTwo = listOf(silver1, silver2, silver3)
            levelThree = listOf(gold1, gold2, gold3)
            levelNone = listOf(bronzeNone, silverNone, goldNone)
            levels = listOf(levelOne, levelTwo, levelThree)
        }

        override fun bind(data: Segments?) {
            title.text = data?.name
            val segmentList = data?.getSegments()
            // Tier i of the view reads entry i of getSegments(), so that list is read as at least
            // three entries in bronze, silver, gold order.
            for (i in 0..2) {
                // A value of 0 shows the "none" marker instead of the level icons
                if (segmentList?.get(i)?.value == 0) {
                    levelNone[i].visibility = View.VISIBLE
                    levels[i].forEach { it.visibility = false.mapToVisible() }
                } else {
                    levelNone[i].visibility = false.mapToVisible()
                    // Icon j is visible when the tier value is greater than j, so a value of 2
                    // shows icons 0 and 1 and hides icon 2, while any value of 3 or more shows all
                    // three.
                    for (j in 0..2) {
                        levels[i][j].visibility =
                            (segmentList?.get(i)?.value!! > j).mapToVisible()
                    }
                }
            }
        }

    }


    /**
     * Shows the row name above three per-tier text values taken from levelOne, levelTwo and
     * levelThree.
     */
    inner class SegmentTextViewHolder(parent: ViewGroup, resId: Int) :
        BaseDataViewHolder<Segments?>(parent, resId) {
        private var title: TextViewB2b
        private var value1: TextViewB2b
        private var value2: TextViewB2b
        private var value3: TextViewB2b

        override fun bind(data: Segments?) {
            title.text = data?.name
            value1.setText(data?.levelOne?.text)
            value2.setText(data?.levelTwo?.text)
            value3.setText(data?.levelThree?.text)
        }

        /**
         * Views are looked up once when the holder is created and reused for every later bind.
         */
        init {
            title = itemView.findViewById(R.id.title)
            value1 = itemView.findViewById(R.id.value_1)
            value2 = itemView.findViewById(R.id.value_2)
            value3 = itemView.findViewById(R.id.value_3)
        }
    }

    /**
     * Header row whose content comes entirely from its layout.
     */
    inner class SegmentTitleViewHolder(parent: ViewGroup, resId: Int) :
        BaseDataViewHolder<Segments?>(parent, resId) {
        override fun bind(data: Segments?) {
        }
    }
}
