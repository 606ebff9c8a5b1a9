/*
 * Lists checkout delivery methods in a RecyclerView and keeps track of the one the user picked.
 * Rows come from the provider by position, and each row's expanded state depends on whether its
 * item equals the stored selection. Tapping a row stores it and redraws every row, then tells the
 * provider. The pickup-point links send the item to provider.selectItem instead.
 */
package com.zenvalix.adapter.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.NewBaseAdapter
import com.zenvalix.adapter.base.NewSimpleAdapterProvider
import com.zenvalix.databinding.NewDesignShipmentItemBinding
import com.zenvalix.model.azaApi.checkout.DeliveryItem
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.squareup.picasso.Picasso

class ShipmentAdapter(provider: NewSimpleAdapterProvider<DeliveryItem>) :
    NewBaseAdapter<ShipmentAdapter.ShipmentViewHolder, NewSimpleAdapterProvider<DeliveryItem>>(provider) {

    /**
     * Null until the first row tap. Rows are matched against it with ==.
     */
    private var selectedShipment: DeliveryItem? = null

    inner class ShipmentViewHolder(private val binding: NewDesignShipmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(shipmentMethod: DeliveryItem, isSelected: Boolean) {
            with(binding) {
                // pointsLabel is a list of image sources. The container shows when the list is
                // non-empty, but only entries 0 and 1 get an image view.
                if (!shipmentMethod.pointsLabel.isNullOrEmpty()) {
                    amongOthersLayout.visibility = View.VISIBLE
                } else {
                    amongOthersLayout.visibility = View.GONE
                }

                shipmentMethod.pointsLabel?.getOrNull(0)?.let {
                    others1.visibility = View.VISIBLE
                    Picasso.get().load(it).into(others1)
                } ?: run {
                    others1.visibility = View.GONE
                }

                shipmentMethod.pointsLabel?.getOrNull(1)?.let {
                    others2.visibility = View.VISIBLE
                    Picasso.get().load(it).into(others2)
                } ?: run {
                    others2.visibility = View.GONE
                }

                tvShipmentMethodName.text = shipmentMethod.name
                // Only a price of exactly 0.0 is drawn green. Any other value uses the dark text
                // colour.
                tvShipmentPrice.setTextColor(provider.getContext().getColor(if (shipmentMethod.price == 0.0) R.color.green else R.color.darkTextColor))
                tvShipmentPrice.text = PriceHelper.getPriceText(shipmentMethod.price)
                shipmentMethod.deliveryText?.let {
                    deliveryDate.show()
                    NewDesignFormattedRichText.applyToTextView(it, deliveryDate)
                } ?: deliveryDate.hide()
                // Holders are recycled, so every pickup-related view is hidden first. Without
                // this, a row last bound as selected would keep its address or buttons.
                tvCollectionPointAddressDontSelect.hide()
                tvCollectionPointAddress.hide()
                choosePoint.hide()
                divider.hide()
                tvChange.hide()
                // A selected item with a chosen point shows the address and a change link.
                if (shipmentMethod.pickupPoint != null && isSelected) {
                    tvCollectionPointAddress.text =
                        shipmentMethod.pickupPoint?.pickupAddress ?: ""
                    tvCollectionPointAddress.show()
                    tvChange.show()
                    divider.show()
                }
                // A selected non-courier item with no point yet asks the user to choose one. A
                // selected courier item shows neither block.
                if (shipmentMethod.pickupPoint == null && isSelected && !shipmentMethod.isCourier) {
                    choosePoint.show()
                    tvCollectionPointAddressDontSelect.show()
                    divider.show()
                }
                selector.setSelected(isSelected)

                choosePoint.setOnClickListener { provider.selectItem(shipmentMethod) }
                tvChange.setOnClickListener { provider.selectItem(shipmentMethod) }

                // The selection is stored and the list redrawn before the provider hears of the
                // click.
                root.setOnClickListener {
                    setSelectedShipmentId(shipmentMethod)
                    provider.onItemClicked(shipmentMethod)
                }

                Picasso.get().load(shipmentMethod.img).into(icon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentViewHolder {
        val binding = NewDesignShipmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShipmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShipmentViewHolder, position: Int) {
        val shipmentMethod = provider.getItem(position)
        shipmentMethod?.let {
            // isSelected is true only when this item equals selectedShipment. With no selection it
            // is false, because a non-null item never equals null.
            holder.bind(it, it == if (selectedShipment != null) selectedShipment else null)
        }
    }

    override fun getItemCount(): Int {
        // A null collection gives zero rows.
        return provider.getCollection()?.size ?: 0
    }

    fun setSelectedShipmentId(item: DeliveryItem) {
        selectedShipment = item
        // Every row is rebound, so the previously selected row collapses and the new one expands.
        notifyDataSetChanged()
    }
}
