/*
 * Inflates one returns row whose icon toggles an expandable details section. Its details link
 * reports the bound returnId and the shown title text through onUrlClicked. bind fills the date
 * and the title and stores the id that the link reads; with forceOpen it also expands both the
 * icon and the section.
 */
package com.zenvalix.adapter.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.returns.ReturnData
import com.zenvalix.util.ui.image.RotatingImageView
import com.zenvalix.util.ui.textview.TextViewB2b
import java.text.SimpleDateFormat
import net.cachapa.expandablelayout.ExpandableLayout

class ReturnsAndExchangesViewHolder(parent: ViewGroup, onUrlClicked: (Int, String) -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_returns_and_exchanges, parent, false)
    ) {
    val expandableLayout: ExpandableLayout = itemView.findViewById(R.id.expand)
    val textViewDate: TextViewB2b = itemView.findViewById(R.id.tv_data)
    val textViewTitle: TextViewB2b = itemView.findViewById(R.id.tv_id)
    val expandIcon: RotatingImageView = itemView.findViewById(R.id.expand_icon)
    val textViewDetails: TextViewB2b = itemView.findViewById(R.id.history_details)
    /**
     * This stays null until the first bind, so a tap on the link before then does nothing.
     */
    private var id: Int? = null
    private val formatter =
        SimpleDateFormat("dd.MM.yyyy")
    init {
        expandIcon.setOnClickListener {
            expandIcon.toggle()
            expandableLayout.toggle()
        }

        textViewDetails.setOnClickListener {
            id?.let { id ->

                    onUrlClicked(
                        id,
                        textViewTitle.text.toString(),

                    )
            }
        }


        textViewDetails?.setUnderline(2)
    }
    fun bind(data: ReturnData,forceOpen:Boolean = false) {
        val date = data.createdDate()
        // With no date the label stands alone; otherwise ": " plus the date in dd.MM.yyyy form is
        // appended.
        val dateStr = if(date == null)"" else ": ${formatter.format(date)}"
        this.textViewDate.text = "${itemView.context.getString(R.string.date)}$dateStr"
        this.textViewTitle.text = data.id
        this.id = data.returnId
        // Without forceOpen the expanded state is left as it is, so a recycled holder keeps the
        // state it had.
        if(forceOpen){
            this.expandIcon.setExpand(true)
            this.expandableLayout.setExpanded(true, true)
        }
    }
}
