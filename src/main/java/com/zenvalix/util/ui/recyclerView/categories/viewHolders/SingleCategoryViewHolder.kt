package com.zenvalix.util.ui.recyclerView.categories.viewHolders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.util.ui.textview.TextViewB2b

/**
 * One category cell: its image and label; taps are set on [rootView].
 */
class SingleCategoryViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val image: ImageView = rootView.findViewById(R.id.image)
    val label: TextViewB2b = rootView.findViewById(R.id.label)
}
