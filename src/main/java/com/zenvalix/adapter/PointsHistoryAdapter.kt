/*
 * Shows a loyalty points history, with one optional info row placed by date. The contentList and
 * activeMode setters recompute positionForChangeInfo. getItemCount, getItemViewType and
 * onBindViewHolder all read that position, so history rows after it shift down by one. Assigning
 * changeInfo alone does not recompute the position; it takes effect on the next contentList or
 * activeMode change.
 */
package com.zenvalix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.adapter.viewHolder.PointsHistoryViewHolder
import com.zenvalix.adapter.viewHolder.UpdateLoyalViewHolder
import com.zenvalix.model.HistoryPoints
import com.zenvalix.model.azaApi.ChangeInfo
import java.text.SimpleDateFormat
import java.util.Locale

class PointsHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var changeInfo: ChangeInfo? = null
        set(changeInfo) {
            field = changeInfo
        }

    var activeMode = true
        set(mode) {
            // Checking before assigning means the position is recomputed and the view redrawn only
            // on a real change.
            val shouldUpdate = mode != field
            field = mode
            if (shouldUpdate) {
                calculatePositionForChangeInfo()
                notifyDataSetChanged()
            }
        }

    private var positionForChangeInfo: Int? = null

    /**
     * The info row position is computed here and when activeMode changes, from the current changeInfo and activeMode.
     */
    var contentList: List<HistoryPoints> = emptyList()
        set(value) {
            field = value
            calculatePositionForChangeInfo()
            notifyDataSetChanged()
        }

    /**
     * Assigns through the activeMode setter, so a change already recomputes the info row and
     * refreshes the view; this then also signals a range change over the new item count.
     */
    fun setMode(activeMode: Boolean) {
        val shouldUpdate = this.activeMode != activeMode
        this.activeMode = activeMode
        if (shouldUpdate) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    private fun calculatePositionForChangeInfo() {
        positionForChangeInfo = null
        // With no info row, the position stays null and the list shows only history items.
        if (!activeMode || changeInfo?.date == null) return
        // The change date has no time part, so it parses to the start of that day, and items from
        // the same day do not count as before it.
        val changeInfoDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .parse(changeInfo!!.date)
        val itemDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var position = -1
        // Takes the first item dated strictly before the change date; if items 0 and 1 are on or
        // after it and item 2 is earlier, the info row goes at position 2.
        for ((pos, item) in contentList.withIndex()) {
            val itemDate = itemDateFormat.parse(item.createdDate)
            val isItemAtPosition = itemDate?.before(changeInfoDate)
            if (isItemAtPosition == true) {
                position = pos
                break
            }
        }
        // When no item is earlier, -1 remains and the info row goes after the last item.
        positionForChangeInfo = if (position == -1) contentList.size else position
    }

    override fun getItemViewType(position: Int): Int {
        return if (positionForChangeInfo == null || position != positionForChangeInfo) TYPE_HISTORY_POINTS
        else TYPE_CHANGE_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_CHANGE_INFO) UpdateLoyalViewHolder(parent) else PointsHistoryViewHolder(
            parent
        )
    }

    /**
     * One extra row for the info entry, only when the info row has a position.
     */
    override fun getItemCount(): Int =
        contentList.size + if (positionForChangeInfo != null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_CHANGE_INFO -> {
                (holder as UpdateLoyalViewHolder).bind(changeInfo!!)
            }
            TYPE_HISTORY_POINTS -> {
                var pos = position
                val changePos = positionForChangeInfo
                // Rows below the info row map back one index: with the info row at 2, position 3
                // binds contentList[2].
                if (changePos != null && changePos < pos)
                    pos--
                (holder as PointsHistoryViewHolder).bind(contentList[pos], activeMode)
            }
        }
    }

    companion object {
        private const val TYPE_CHANGE_INFO = 0
        private const val TYPE_HISTORY_POINTS = 1
    }
}
