/*
 * Binds a ChangeInfo to a row with a title and a description.
 */
package com.zenvalix.adapter.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.ChangeInfo
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.textview.TextViewB2b

class UpdateLoyalViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loyal_update, parent, false)
) {
    val title: TextViewB2b = itemView.findViewById(R.id.title)
    val desc: TextViewB2b = itemView.findViewById(R.id.desc)

    fun bind(data: ChangeInfo) {
        this.title.text = data.title
        // A null description clears desc, so a recycled row drops its earlier text.
        if (data.description == null) this.desc.text = ""
        // A non-null description is written through applyToTextView rather than by a plain text
        // assignment.
        data.description?.applyToTextView(this.desc)
    }
}
