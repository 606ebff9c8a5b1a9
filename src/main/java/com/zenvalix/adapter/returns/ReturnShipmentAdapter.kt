/*
 * Shows return shipment options as selectable cards, each with an icon, name, price and up to two
 * extra images. Items come from the listener, which is told whenever a shipment is chosen, whether
 * by a tap or by selectOnlyShipment. The adapter remembers only the selected id and redraws every
 * row after a change. Rows with that id get the accent border, and all other rows get the gray
 * one.
 */
package com.zenvalix.adapter.returns

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.returns.ReturnShipmentType
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import java.util.Objects

class ReturnShipmentAdapter(
        var listener: ReturnShipmentAdapterProvider
    ) : BaseBornAdapter<ReturnShipmentAdapter.ReturnShipmentViewHolder, BaseAdapterProvider<ReturnShipmentType>>(listener) {

    /**
     * -1 means nothing is selected until a row is clicked or selectOnlyShipment runs.
     */
    private var selectedShipmentId: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnShipmentViewHolder {
        val view = LayoutInflater.from(provider.context).inflate(R.layout.return_shipment_item, parent, false)
        return ReturnShipmentViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReturnShipmentViewHolder, position: Int) {
        val item = listener.getItem(position)

        Glide.with(provider.context!!).load(item.iconPath).into(holder.image)
        holder.name.text = item.name
        holder.price.text = PriceHelper.getPriceText(item.price)

        // The listener is told first; then the id is stored and all rows are rebound, so the
        // previous selection loses its highlight.
        holder.itemView.setOnClickListener {
            listener.onShipmentClicked(item)
            selectedShipmentId = item.id
            notifyDataSetChanged()
        }

        // The method "INNY" hides both the price and the free label.
        if(item.method == "INNY") {
            holder.freeShipment.visibility = View.GONE
            holder.price.visibility = View.GONE

        }
        else {
            holder.price.visibility = View.VISIBLE
            // A price of zero or less shows the free label and a green price; for example, 0.0
            // counts as free, while 4.99 uses the dark text colour.
            if(item.price <= 0.0) {
                holder.freeShipment.visibility = View.VISIBLE
                holder.price.setTextColor(ContextCompat.getColor(provider.context!!, R.color.green))
            } else {
                holder.freeShipment.visibility = View.GONE
                holder.price.setTextColor(ContextCompat.getColor(provider.context!!, R.color.darkTextColor))
            }
        }

        if (item.id == selectedShipmentId) {
            holder.rootContainer.background =
                ContextCompat.getDrawable(provider.context!!, R.drawable.bordered_color_accent)
        } else {
            holder.rootContainer.background =
                ContextCompat.getDrawable(provider.context!!, R.drawable.bordered_button_background_gray)
        }

        // The extra-images row is shown only when pointsLabel has entries.
        if (item.pointsLabel.isNullOrEmpty()) {
            holder.amongOtherLayout.visibility = View.GONE
        } else {
            holder.amongOtherLayout.visibility = View.VISIBLE
        }
        // The first two pointsLabel entries are loaded as images with Picasso, and any further
        // entries are not shown. A missing entry hides its slot, so a recycled row does not keep
        // an old image.
        item.pointsLabel?.getOrNull(0)?.let {
            holder.others1.visibility = View.VISIBLE
            Picasso.get().load(it).into(holder.others1)
        } ?: run {
            holder.others1.visibility = View.GONE
        }

        item.pointsLabel?.getOrNull(1)?.let {
            holder.others2.visibility = View.VISIBLE
            Picasso.get().load(it).into(holder.others2)
        } ?: run {
            holder.others2.visibility = View.GONE
        }
    }

    /**
     * Selects a shipment without a tap, following the same steps as a row click.
     */
    fun selectOnlyShipment(shipment: ReturnShipmentType) {
        listener.onShipmentClicked(shipment)
        selectedShipmentId = shipment.id
        notifyDataSetChanged()
    }

    inner class ReturnShipmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextViewB2b = itemView.findViewById(R.id.shipment_name)
        val price: TextViewB2b = itemView.findViewById(R.id.tv_shipment_price)
        val image: ImageView = itemView.findViewById(R.id.shipment_image)
        val rootContainer: RelativeLayout = itemView.findViewById(R.id.shipment_method_root)
        val freeShipment: TextViewB2b = itemView.findViewById(R.id.free_shipment)
        val amongOtherLayout: LinearLayout = itemView.findViewById(R.id.among_others_layout)
        val others1: ImageView = itemView.findViewById(R.id.others1)
        val others2: ImageView = itemView.findViewById(R.id.others2)

    }
}
