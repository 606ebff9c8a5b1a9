package com.zenvalix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.util.ui.textview.TextViewB2b

/**
 * A benefit row of the loyalty programme: one rich text line.
 */
class BenefitViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.benefit_loyal, parent, false)
) {
    val textView: TextViewB2b = itemView.findViewById(R.id.text)
}
