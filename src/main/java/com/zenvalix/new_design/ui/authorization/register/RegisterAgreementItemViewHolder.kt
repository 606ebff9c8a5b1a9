/*
 * Binds one agreement row: rich text with clickable links, a checkbox that reports changes through
 * a callback, and an error line shown on request.
 */
package com.zenvalix.new_design.ui.authorization.register

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignRegisterAgreementItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.setVisibility

class RegisterAgreementItemViewHolder(private val binding: NewDesignRegisterAgreementItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
            isSelected: Boolean,
            showError: Boolean,
            richText: List<SuperRichText>?,
            onClickRichText: (String, String) -> Unit,
            onClickSelect: (Boolean) -> Unit
    ) {

        // With null rich text the text view is cleared.
        if (richText == null) binding.textAgreement.text = ""
        // A span with no label is passed on as an empty string, and its URL is turned into a
        // string.
        richText?.run {
            NewDesignFormattedRichText.applyToTextView(this, binding.textAgreement) { span ->
                onClickRichText(span.url.toString(), span.label ?: "")
            }
        }

        // The old listener is removed before isChecked is set. Otherwise the callback from a
        // recycled row's previous item would fire and write this item's state into that item.
        binding.checkboxAgreement.setOnCheckedChangeListener(null)
        binding.checkboxAgreement.isChecked = isSelected
        binding.checkboxAgreement.setOnCheckedChangeListener { _, isChecked -> onClickSelect(isChecked) }

        binding.textError.visibility = showError.setVisibility()
    }
}
