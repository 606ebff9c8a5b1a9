package com.zenvalix.adapter

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.util.Validations
import com.zenvalix.utils.view.mapToVisible

/**
 * Agreement rows (check box, rich text and the optional input) for the provider's collection.
 * Acceptance and input values are written straight into the items.
 *
 * @param showInputs when false an agreement's input field is never shown.
 * @param onLinkClicked gets (url, label) of a tapped link; by default it opens the static page.
 */
class AgreementBornAdapter(
    private val provider: AgreementAdapterProvider,
    private val showInputs: Boolean = true,
    private val onLinkClicked: (String, String) -> Unit = { url, label ->
        NavHelper.uri(generateStaticPageUri(url, label)).sendEvent()
    }
) : RecyclerView.Adapter<AgreementViewHolder>() {

    /**
     * Set once the form was validated; from then on wrong phone numbers show their error.
     */
    var afterValidate = false

    override fun getItemCount(): Int = provider.getCollection()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder =
        AgreementViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.agreement_loyal, parent, false)
        )

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        val item = provider.getCollection()?.get(position) ?: return
        // Listeners of the previous bind go first, so the resets below don't write into the old item.
        holder.cbAgreement.setOnCheckedChangeListener(null)
        holder.input.removeTextChangedListener(holder.listener)
        holder.input.setText("")
        holder.cbAgreement.setHasError(item.isErrorSet)
        holder.cbAgreement.isChecked = item.isUserAccepted

        val input = item.input
        if (input != null && showInputs) {
            holder.inputContainer.visibility =
                (input.isVisibleChecked && holder.cbAgreement.isChecked || input.isVisible).mapToVisible()
            if (input.isPhone) {
                holder.hint.hint = holder.itemView.context.getString(R.string.phone_hint_o)
                holder.input.inputType = InputType.TYPE_CLASS_PHONE
                holder.input.filters = arrayOf(InputFilter.LengthFilter(Validations.MAX_PHONE_LENGTH))
                holder.tvError.visibility = (afterValidate && holder.cbAgreement.isChecked &&
                        !input.value.isNullOrEmpty() && input.value?.length != 9).mapToVisible()
            } else {
                holder.hint.hint = holder.itemView.context.getString(R.string.type_value)
                holder.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                holder.input.filters = arrayOf()
                holder.tvError.visibility = View.GONE
            }
            holder.input.setText(input.value ?: "")
            holder.listener = holder.input.doAfterTextChanged { text -> input.value = text?.toString() }
        } else {
            holder.inputContainer.visibility = View.GONE
            holder.tvError.visibility = View.GONE
        }

        holder.tvAgreement.buildAgreementRichText(item) { richText ->
            richText.url?.let { url ->
                onLinkClicked(url, richText.label ?: "")
                provider.onUrlClicked()
            }
        }
        holder.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            item.isUserAccepted = isChecked
            if (input != null && showInputs) {
                holder.inputContainer.visibility =
                    (isChecked && input.isVisibleChecked || input.isVisible).mapToVisible()
            }
        }
        holder.container.setOnClickListener { holder.cbAgreement.performClick() }
    }
}
