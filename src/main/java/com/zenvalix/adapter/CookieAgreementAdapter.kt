/*
 * Lists cookie consent choices and keeps their checked flags in the AgreementCookie objects passed
 * in, so the caller can read them back. Three keys are handled specially. cookie_technical is
 * greyed out and cannot be toggled, cookie_all sets every non-technical entry at once, and
 * toggling any other entry recomputes cookie_all from the rest. Each change updates the models
 * first and then refreshes the views through notify calls.
 */
package com.zenvalix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.databinding.ItemCookieAgreementBinding
import com.zenvalix.model.azaApi.config.AgreementCookie
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show

class CookieAgreementAdapter(val agreements: List<AgreementCookie>) :
    RecyclerView.Adapter<CookieAgreementAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCookieAgreementBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Saved at creation so that a row recycled from the technical entry can get its original
         * title colour back.
         */
        val defaultTitleColors = binding.title.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCookieAgreementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = agreements[position]
        holder.binding.apply {
            title.text = model.label
            model.description?.let {
                it.applyToTextView(desc)
                desc.show()
            } ?: desc.hide()
            // Set before the click listener is attached, and a click listener does not fire on a
            // programmatic change.
            cbAgreement.isChecked = model.isChecked

            if (model.key == "cookie_technical") {
                title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textVeryLightGrey))
                cbAgreement.setOnCheckedChangeListener(null)
                cbAgreement.isClickable = false
            } else {
                title.setTextColor(holder.defaultTitleColors)
                cbAgreement.isClickable = true
                cbAgreement.setOnClickListener {
                    // The checkbox has already toggled itself when this runs, so isChecked is the
                    // new state.
                    val isChecked = cbAgreement.isChecked
                    if (model.key == "cookie_all") {
                        // Example: unchecking cookie_all clears every entry except
                        // cookie_technical, and then every row is rebound.
                        agreements.forEach { agreement ->
                            if (agreement.key != "cookie_technical") agreement.isChecked = isChecked
                        }
                        notifyDataSetChanged()
                    } else {
                        model.isChecked = isChecked
                        updateCookieAllState()
                    }
                }
            }
        }
    }

    private fun updateCookieAllState() {
        // cookie_all ends up checked only when every other non-technical entry is checked. With no
        // such entries, all() returns true.
        val allChecked = agreements
            .filter { it.key != "cookie_all" && it.key != "cookie_technical" }
            .all { it.isChecked }

        val allIndex = agreements.indexOfFirst { it.key == "cookie_all" }
        agreements[allIndex].isChecked = allChecked
        // Only the cookie_all row is rebound, because the toggled row already shows its own state.
        notifyItemChanged(allIndex)
    }

    override fun getItemCount(): Int = agreements.size
}
