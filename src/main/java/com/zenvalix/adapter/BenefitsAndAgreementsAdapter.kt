/*
 * Shows one list that starts with the loyalty benefits from data and, unless onlyBenefit is set,
 * continues with the rewards-program agreements. Positions below the benefit count are benefit
 * rows, and all later positions are offset into agreementList, so getItemCount, getItemViewType
 * and getAgreementItem must agree on that split. Binding writes acceptance and input text straight
 * back into the AgreementItem objects, so agreementList also holds the form state that callers
 * read.
 */
package com.zenvalix.adapter

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.model.LoyalData
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.util.Validations
import com.zenvalix.utils.ifNull
import com.zenvalix.utils.isNotEmptyOrNull
import com.zenvalix.utils.view.mapToVisible

/**
 * listener is handed to buildAgreementRichText for each agreement row and receives the
 * SuperRichText values that come from it.
 */
class BenefitsAndAgreementsAdapter(val listener: (SuperRichText) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: LoyalData? = null
        set(value) {
            field = value
            // Replacing data also resets agreementList. With null data or no agreements,
            // agreementList becomes an empty list rather than null.
            agreementList = value?.agreements?.rewardsProgram ?: arrayListOf()
            notifyDataSetChanged()
        }

    /**
     * Read only while binding, so a change affects rows bound afterwards and not rows already on
     * screen.
     */
    var isAfterValidate = false

    var onlyBenefit: Boolean = false
        set(value) {
            field = value
            // Toggling this changes getItemCount, so the whole list is refreshed.
            notifyDataSetChanged()
        }

    var agreementList: List<AgreementItem>? = null
        private set

    private val BENEFIT_TYPE = 0

    private val AGREEMENT_TYPE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            BENEFIT_TYPE  -> BenefitViewHolder(parent)
            AGREEMENT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.agreement_loyal, parent, false)
                AgreementViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 benefits and 2 agreements give 5 rows, or 3 rows when onlyBenefit is true.
        return (data?.benefits?.size ?: 0) + (if (onlyBenefit) 0 else agreementList?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Example with 3 benefits: positions 0 to 2 are benefits, and position 3 and above are
        // agreements.
        return if (position >= (data?.benefits?.size ?: 0)) {
            AGREEMENT_TYPE
        } else BENEFIT_TYPE
    }

    // Benefits come first, agreements follow them
    private fun getAgreementItem(position: Int): AgreementItem? {
        return if (getItemViewType(position) == AGREEMENT_TYPE)
            // Example: position 4 with 3 benefits maps to agreementList index 1.
            agreementList?.get(position - (data?.benefits?.size ?: 0))
        else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is BenefitViewHolder -> data?.benefits?.get(position)?.applyToView(holder.textView)
            is AgreementViewHolder -> {
                // AgreementViewHolder is only created for AGREEMENT_TYPE positions, so an item
                // exists here.
                val item = getAgreementItem(position)!!
                // Old listeners are detached before the checked state and text are set. Otherwise
                // a recycled holder would write these values into the item it showed before.
                holder.cbAgreement.setOnCheckedChangeListener(null)
                holder.input.removeTextChangedListener(holder.listener)
                holder.input.setText("")
                if (item.isErrorSet)
                    holder.cbAgreement.setHasError(true)
                else
                    holder.cbAgreement.setHasError(false)
                holder.cbAgreement.setChecked(item.isUserAccepted)
                item.input?.let {
                    // The input is shown when it is always visible, or when it is visible-on-check
                    // and the box is checked.
                    holder.inputContainer.setVisibility(mapToVisible(it.isVisibleChecked && holder.cbAgreement.isChecked || it.isVisible))
                    if (it.isPhone) {
                        holder.hint.setHint(holder.itemView.context?.getString(R.string.phone_hint_o))
                        holder.input.setInputType(InputType.TYPE_CLASS_PHONE)
                        // Any earlier LengthFilter is dropped first so repeated binds do not stack
                        // filters, and then the phone limit is added.
                        holder.input.filters = holder.input.filters.filterNot { f -> f is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(Validations.MAX_PHONE_LENGTH)
                        // The phone error shows only after validation, with the box checked and a
                        // non-empty value whose length is not 9.
                        holder.tvError.setVisibility(mapToVisible(isAfterValidate && holder.cbAgreement.isChecked &&
                        (isNotEmptyOrNull(item.input?.value) && (item.input?.value?.length != 9)  ?: true)))
                    } else {
                        holder.hint.setHint(holder.itemView.context?.getString(R.string.type_value))
                        holder.input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        // Removes any length limit a recycled phone row may have left.
                        holder.input.filters = holder.input.filters.filterNot { f -> f is InputFilter.LengthFilter }.toTypedArray()
                    }

                    holder.input.setText(item.input?.value ?: "")
                    // The watcher is stored on the holder so the next bind can remove it. It
                    // copies each edit into the item's input value.
                    holder.listener = holder.input.doAfterTextChanged { text ->
                        item.input?.value = text?.toString()
                    }
                }
                // Rows without an input hide the container, which a recycled row may have left
                // visible.
                item.input.ifNull {
                    holder.inputContainer.setVisibility(View.GONE)
                }

                holder.tvAgreement.buildAgreementRichText(item, listener)
                // Attached last so the setChecked call above does not trigger it. It uses the same
                // visibility rule as the bind.
                holder.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.isUserAccepted = isChecked
                    item.input?.let {
                        (holder as AgreementViewHolder).inputContainer.setVisibility(mapToVisible((isChecked && it.isVisibleChecked)
                                || it.isVisible))
                    }
                }
                // A tap anywhere on the row toggles the checkbox, which runs the listener above.
                holder.container.setOnClickListener {
                    (holder as AgreementViewHolder).cbAgreement.performClick()
                }
                holder.tvAgreement.setOnClickListener(null)
            }
        }
    }
}
