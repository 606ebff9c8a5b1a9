/*
 * Binds one HistoryPoints entry to a row: the action name, a signed point value, and the created
 * and expiration timestamps split into day and time parts. Either the value or an arrow icon is
 * shown, depending on the arrow flag. The text color and the visibility of the expiration block
 * follow from the sign of points, the arrow flag and the activeMode argument.
 */
package com.zenvalix.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.HistoryPoints
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible

class PointsHistoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
                .inflate(R.layout.item_point_history, parent, false)
) {

    val name: TextViewB2b = itemView.findViewById(R.id.tv_name)
    val value: TextViewB2b = itemView.findViewById(R.id.tv_value)
    val arrow: ImageView = itemView.findViewById(R.id.arrow_up)

    val date: TextViewB2b = itemView.findViewById(R.id.date)
    val hour: TextViewB2b = itemView.findViewById(R.id.hour)
    val expDate: TextViewB2b = itemView.findViewById(R.id.expiration_date)
    val expHour: TextViewB2b = itemView.findViewById(R.id.expiration_hour)
    val expContainer: RelativeLayout = itemView.findViewById(R.id.exp_container)
    val expDateTitle: TextViewB2b = itemView.findViewById(R.id.title_expiration)


    @ColorRes
    private fun HistoryPoints.getTextColor(): Int {
        // Zero does not count as positive, so an entry with zero points gets the red color.
        return if (points > 0) {
            R.color.greenBar
        } else {
            R.color.backgroundDarkRed
        }
    }

    fun bind(data: HistoryPoints, activeMode: Boolean) {
        this.name.text = data.actionName
        // Positive values get an explicit plus, so 5 becomes +5; negative numbers already carry
        // their minus sign.
        this.value.text = if (data.points > 0) "+" + data.points else data.points.toString()

        // Each timestamp must have at least 19 characters, or substring throws. The first 11
        // characters go to the day view, and characters 11 to 18 go in brackets to the time view.
        this.date.text = data.createdDate.substring(0, 11)
        this.hour.text = "(" + data.createdDate.substring(11, 19) + ")"
        this.expDate.text = data.expirationDate.substring(0, 11)
        this.expHour.text = "(" + data.expirationDate.substring(11, 19) + ")"

        this.value.visibility = (!data.arrow).mapToVisible()
        this.arrow.visibility = data.arrow.mapToVisible()
        this.value.setTextColor(ContextCompat.getColor(this.itemView.context, data.getTextColor()))
        // INVISIBLE keeps the block's layout space. The block shows only for zero points, or for
        // positive points in activeMode, and never when the arrow is set.
        if ((data.points > 0 && !activeMode) || data.arrow || data.points < 0) {
            this.expContainer.visibility = View.INVISIBLE
        } else {
            this.expContainer.visibility = View.VISIBLE

        }
    }
}
