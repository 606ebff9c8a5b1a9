/*
 * Shows a list of agreement items, each with a checkbox, rich text and an error line. Ticking a
 * checkbox writes straight back into that item's isUserAccepted, and a tapped link becomes a
 * static-page URI sent as a navigation event. isAllRequiredAgreementChecked marks every unaccepted
 * required item as an error, redraws the list and reports whether all required items are accepted.
 */
package com.zenvalix.new_design.ui.authorization.register

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignRegisterAgreementItemBinding
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.generateStaticPageUri

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterAgreementAdapter : RecyclerView.Adapter<RegisterAgreementItemViewHolder>(), KoinComponent {

    val environmentHelper: EnvironmentHelper by inject()

    /**
     * Assigning a new list redraws every row, since no diff is computed.
     */
    var data: List<AgreementItem> = ArrayList()
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegisterAgreementItemViewHolder {
        val binding = NewDesignRegisterAgreementItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)

        return RegisterAgreementItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RegisterAgreementItemViewHolder, position: Int) {
        val item = this.data[position]
        holder.bind(
                item.isUserAccepted,
                item.isErrorSet,
                item.richText,
                { link, text ->
                    NavHelper.uri(generateStaticPageUri(link, text)).sendEvent()
                }
        ) { item.isUserAccepted = it }
    }

    /**
     * Error flags are only set here, never cleared, so a flagged row keeps its error until its
     * item is replaced. Example: with 3 required items of which 2 are accepted, the remaining one
     * gets isErrorSet, the counts are 2 and 3, and the result is false. With no required items
     * both counts are 0 and the result is true.
     */
    fun isAllRequiredAgreementChecked(): Boolean {
        data.filter { it.isRequired && !it.isUserAccepted }.forEach { it.isErrorSet = true }
        notifyDataSetChanged()

        val checkedRequired = data.count { it.isRequired && it.isUserAccepted }
        val requiredCount = data.count { it.isRequired }

        return checkedRequired == requiredCount
    }
}
