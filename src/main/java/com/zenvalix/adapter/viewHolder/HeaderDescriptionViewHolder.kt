/*
 * Holds one inflated row with a header and a description text view, and bind writes both of them.
 */
package com.zenvalix.adapter.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.util.ui.textview.TextViewB2b

class HeaderDescriptionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
                .inflate(R.layout.head_dest_item_view, parent, false)
) {
    private val header: TextViewB2b = itemView.findViewById(R.id.head)
    private val desc: TextViewB2b = itemView.findViewById(R.id.desc)

    /**
     * Both arguments default to null, so a call that omits one writes null into that view and
     * replaces its earlier text.
     */
    fun bind(title: String? = null, description: String? = null) {
        this.header.text = title
        this.desc.text = description
    }
}
