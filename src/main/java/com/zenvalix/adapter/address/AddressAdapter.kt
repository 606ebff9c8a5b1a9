/*
 * Lists saved addresses supplied by a provider and reports select, delete and edit taps back to it
 * as ActionType events. The adapter reads items and the collection size through the provider and
 * keeps no list of its own. When isFromCheckout is set, tapping an address reports SELECT and
 * records its id, and the matching row is marked selected. Outside checkout no row is ever shown
 * as selected, and taps on the address body do nothing.
 */
package com.zenvalix.adapter.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.adapter.base.ActionAdapterProvider
import com.zenvalix.adapter.base.ActionType
import com.zenvalix.adapter.base.NewBaseAdapter
import com.zenvalix.databinding.NewDesignAddressItemBinding
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show

class AddressAdapter(
    val isFromCheckout: Boolean = false,
    provider: ActionAdapterProvider<MultiAddress>
) : NewBaseAdapter<AddressAdapter.AddressViewHolder, ActionAdapterProvider<MultiAddress>>(provider) {

    /**
     * Id of the highlighted address; it is null until one is chosen, so no row starts out
     * selected.
     */
    private var selectedAddressId: Long? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = NewDesignAddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // When the provider returns null for a position, bind is not called and the holder keeps
        // whatever it showed before.
        provider.getItem(position)?.let { address ->
            holder.bind(
                address,
                isSelected = isFromCheckout && address.id == selectedAddressId
            )
        }
    }

    fun setSelectedAddressId(
        id: Long,
    ) {
        selectedAddressId = id
        // Rebinds every row, so the previously selected row loses its highlight as the new one
        // gains it.
        notifyDataSetChanged()
    }

    inner class AddressViewHolder(
        private val binding: NewDesignAddressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            address: MultiAddress,
            isSelected: Boolean,
        ) {
            binding.run {
                remove.run {
                    // The remove button appears only when more than one address exists, so the
                    // last remaining address cannot be deleted from this list.
                    if (provider.collection?.size!! > 1) show() else hide()
                }
                name.text = address.firstName + " " + address.lastName
                phone.text = address.phone
                // Builds, for example, "Main 5/2" from street Main, number 5 and second number 2,
                // or "Main 5" when the second number is null or empty.
                street.text = address.street +
                        " " +
                        address.street_no +
                        if (address.street_no2.isNullOrEmpty()) "" else "/" + address.street_no2
                city.text = address.post + " " + address.city

                root.isSelected = isSelected
                addressContainer.setOnClickListener {
                    if (isFromCheckout) {
                        provider.onItemClicked(address, ActionType.SELECT)
                        // The provider is notified first, and only then does the local highlight
                        // move to this address.
                        setSelectedAddressId(address.id)
                    }
                }
                remove.setOnClickListener {
                    provider.onItemClicked(address, ActionType.DELETE)
                }
                edit.setOnClickListener {
                    provider.onItemClicked(address, ActionType.UPDATE)
                }
            }
        }
    }
}
