/*
 * Lists the products of an order, one row each, showing the image, title, sizes, price, quantity
 * and color taken from the provider's items. The adapter itself is the click listener for the rate
 * and image views of every row. Binding stores the OrderProduct in those views' tags, and onClick
 * reads the tag back to either open the product or request a review. The provider decides on every
 * bind whether the rate view is shown at all.
 */
package com.zenvalix.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.ProductCollection
import com.zenvalix.model.azaApi.orders.OrderProduct
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b

class OrderProductsBornAdapter(
    provider: OrderProductAdapterProvider
) : BaseBornAdapter<OrderProductsBornAdapter.OrderProductViewHolder, OrderProductAdapterProvider>(provider), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        return OrderProductViewHolder(LayoutInflater.from(provider.context).inflate(R.layout.orders_product, parent, false))
    }

    override fun onBindViewHolder(holder: OrderProductViewHolder, position: Int) {
        val orderProduct = provider.getItem(position)

        ImageLoader.loadImage(orderProduct.photoGallery, holder.imageView)

        holder.title.text = orderProduct.title
        // Without a unified size, only the producer size is shown, labelled with the generic size
        // string; otherwise both sizes appear, each with its own label.
        if (orderProduct.decodedSizeUnified == null) {
            holder.internationalSizeTV.visibility = View.GONE
            holder.producerSizeTV.text = "${provider.context?.getString(R.string.size)}: ${orderProduct.decodedSize}"
        } else {
            holder.internationalSizeTV.visibility = View.VISIBLE
            holder.internationalSizeTV.text = "${provider.context?.getString(R.string.international_size)}: ${orderProduct.decodedSizeUnified}"
            holder.producerSizeTV.text = "${provider.context?.getString(R.string.producer_size)}: ${orderProduct.decodedSize}"
        }
        holder.tvPrice.text = orderProduct.price.toString()
        // Tags are rewritten on every bind so that clicks on a recycled row refer to the product
        // now shown in it.
        holder.tvRate.tag = orderProduct
        holder.tvRate.setOnClickListener(this)
        holder.imageView.tag = orderProduct
        holder.imageView.setOnClickListener(this)
        // The quantity comes first and the amount shortcut string follows it; for example,
        // quantity 2 gives "2 " followed by that string.
        holder.tvQuantity.text = String.format("%s %s", orderProduct.quantity.toString(), provider.context?.getString(R.string.product_amount_shortcut))
        holder.tvColor.text = String.format("%s: %s", provider.context?.getString(R.string.color), orderProduct.color)
        holder.tvRate.visibility = if (provider.isRateAvailable()) View.VISIBLE else View.GONE
    }

    inner class OrderProductViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imageView: ImageView = itemView.findViewById(R.id.img_product)
        var title: TextViewB2b = itemView.findViewById(R.id.tv_product_title)

        val producerSizeTV: TextViewB2b = itemView.findViewById(R.id.producer_size)
        val internationalSizeTV: TextViewB2b = itemView.findViewById(R.id.itemInternationalSize)
        var tvQuantity: TextViewB2b = itemView.findViewById(R.id.tv_product_quantity)
        var tvColor: TextViewB2b = itemView.findViewById(R.id.tv_product_color)
        var tvPrice: TextViewB2b = itemView.findViewById(R.id.tv_product_price)
        var tvRate: View = itemView.findViewById(R.id.tv_rate)
    }

    override fun onClick(v: View) {
        val orderProduct = v.tag as OrderProduct
        // The review position is looked up by productId among the ids that ProductCollection
        // builds from provider.collection; it is not the adapter position of the clicked row.
        if(v.id == R.id.tv_rate){
            val ids = ProductCollection.getProductIdsListFromOrderProducts(provider.collection)
            val orderProductPosition = ProductCollection.getPositionOfId(orderProduct.productId, ids)
            provider.onAddReview(orderProduct, orderProductPosition)
        } else {
            // Only the image opens the product; clicks from views with any other id do nothing.
            if(v.id == R.id.img_product){
                provider.goToProduct(orderProduct.productId)
            }
        }
    }
}
