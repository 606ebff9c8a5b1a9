/*
 * Binds a home page row that shows the user's points or price, segment name and tier icon from
 * MotivationDetails. Tapping the points area opens the my points screen.
 */
package com.zenvalix.adapter.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints

class SegmentationSectionViewHolder(context: Context, parent: ViewGroup) : AzaBaseViewHolder<MotivationDetails>(
    LayoutInflater.from(context).inflate(R.layout.homepage_segmentation_item, parent, false)) {
    private val pointsContainer: RelativeLayout = itemView.findViewById(R.id.points_container)
    private val points: AppCompatTextView = itemView.findViewById(R.id.points)
    private val segmentName: AppCompatTextView = itemView.findViewById(R.id.segment_name)
    private val piggy: AppCompatImageView = itemView.findViewById(R.id.piggy)

    override fun bind(data: MotivationDetails) {
        // activePrice is shown when present, and activePoints as text only when activePrice is
        // null.
        points.text = data.activePrice ?: data.activePoints.toString()
        // With a null segmentId the name and icon keep whatever an earlier bind left, since this
        // holder can be reused.
        data.segmentId?.let { segment ->
            segmentName.apply {
                text = segment
                val color = getProgramTextColor(segment)
                segmentName.setTextColor(color)
            }
            piggy.setImageDrawable(getPiggyDrawable(segment))
        }
        // Each bind replaces the listener. The click ignores the bound data and always goes to the
        // same endpoint.
        pointsContainer.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.MY_POINTS).sendEvent()
        }
    }

    /**
     * Exact tier names pick an icon, and any other name gets the bronze one, the same mapping
     * MainMenuAdapter uses.
     */
    private fun getPiggyDrawable(name: String): Drawable? {
        val context = itemView.context
        val drawable = when (name) {
            "Bronze" -> R.drawable.ic_icon_bronze
            "Silver" -> R.drawable.ic_icon_silver
            "Gold" -> R.drawable.ic_icon_gold
            else -> R.drawable.ic_icon_bronze
        }
        return ContextCompat.getDrawable(context, drawable)
    }

    private fun getProgramTextColor(name: String): Int {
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
