/*
 * Inflates one checkable language row that shows a language's image, its name, and a picker mark
 * that is visible only when the row is selected. A click on the row reports the row's adapter
 * position through the callback it was given.
 */
package com.zenvalix.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.Language
import com.zenvalix.util.ui.textview.TextViewB2b

class LanguageItemCheckableViewHolder(
    parent: ViewGroup,
    val onSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_language_checkable, parent, false)
) {

    init {
        itemView.setOnClickListener {
            onSelected(absoluteAdapterPosition)
        }
    }

    private val languageImage = itemView.findViewById<ImageView>(R.id.language_image)
    private val languageNameText = itemView.findViewById<TextViewB2b>(R.id.language_name)
    private val pickerImage = itemView.findViewById<ImageView>(R.id.picker)

    fun bind(data: Language, isSelected: Boolean) {
        val drawable = itemView.context.let { data.getDrawable(it) }
        drawable?.let {
            languageImage.setImageResource(it)
        }
        languageNameText.setText(data.text)

        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection moves.
        pickerImage.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
