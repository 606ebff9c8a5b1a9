/*
 * Shows each returnable item of an order as a product row and lets the user attach a return reason
 * through a bottom sheet of return kinds. Items are fetched by position from the listener, while
 * kinds and reasons both come from the ReturnDetails passed in. Nothing here changes an item. A
 * row's check box and label are read from item.returnReason at bind time, so they change only
 * after the listener's data changes and the row is bound again.
 */
package com.zenvalix.adapter.returns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.databinding.ReturnProductBinding
import com.zenvalix.model.azaApi.returns.ReturnDetails
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.returns.ReturnKind
import com.zenvalix.util.Constant
import com.zenvalix.util.ImageLoader

/**
 * The order's items to choose for a return. A tap on an unselected row (or on its reason) opens the
 * return kinds; the chosen kind's reason is reported through onProductClicked. A tap on a selected
 * row reports it as unselected.
 */
class ReturnsAdapter(
    val returnDetails: ReturnDetails,
    var listener: ReturnsAdapterProvider
) : BaseBornAdapter<ReturnsAdapter.ReturnProductViewHolder, ReturnsAdapterProvider>(listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnProductViewHolder =
        ReturnProductViewHolder(
            ReturnProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ReturnProductViewHolder, position: Int) {
        val item = listener.getItem(position)
        val context = holder.itemView.context
        with(holder.binding) {
            ImageLoader.loadImageWithoutCacheForRecyclerView(
                if (item.image?.contains("http") == true) item.image else Constant.RETURN_IMAGE + item.image,
                imgProduct
            )
            tvProductTitle.text = item.name
            tvProductColor.text = "${context.getString(R.string.color)}: ${item.color}"
            tvProductCode.text = "${context.getString(R.string.product_code_template)}${item.productCode}"

            // Both size lines show only for a fully unified item that has a unified size. Each
            // branch sets all three visibilities because a reused holder may still show the other
            // layout.
            if (item.sizeUnified != null && item.isFullyUnified) {
                itemSize.visibility = View.VISIBLE
                itemInternationalSize.visibility = View.VISIBLE
                size.visibility = View.GONE
                itemSize.text = "${context.getString(R.string.producer_size)}: ${item.sizeLabel}"
                itemInternationalSize.text = "${context.getString(R.string.international_size)}: ${item.sizeUnified}"
            } else {
                itemSize.visibility = View.GONE
                itemInternationalSize.visibility = View.GONE
                size.visibility = View.VISIBLE
                size.text = "${context.getString(R.string.size)}: ${item.sizeLabel}"
            }

            // The check box mirrors the chosen reason; the row's click handles the change.
            checkbox.isChecked = item.returnReason != null
            checkbox.isClickable = false
            // The label is the first title label of the kind matching the chosen reason's kind.
            // With no match, or no title label, it falls back to the return_or_exchange text.
            spinnerText.text = returnDetails.returnKind.find { it.kind == item.returnReason?.kind }
                ?.title?.firstOrNull()?.label ?: context.getString(R.string.return_or_exchange)

            // Listeners are set again on each bind so they capture this row's item rather than one
            // a reused holder showed earlier.
            root.setOnClickListener {
                val reason = item.returnReason
                if (reason != null) listener.onProductClicked(reason, true, item)
                else showReturnKinds(context, item)
            }
            spinner.setOnClickListener { showReturnKinds(context, item) }
        }
    }

    /**
     * The kinds come from the order's details; a chosen kind selects the order's first reason of
     * that kind.
     */
    private fun showReturnKinds(context: Context, item: ReturnItem) {
        val dialog = BottomSheetDialog(context)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = ReturnReasonKindAdapter(item, returnDetails.replacementInfo,
            object : ReturnKindAdapterProvider() {
                override fun getContext(): Context? = context

                override fun getCollection(): List<ReturnKind> = returnDetails.returnKind

                override fun onReasonSelected(kind: Int) {
                    dialog.dismiss()
                    // first throws NoSuchElementException when orderReturnReason has no reason of
                    // the chosen kind. With reasons of kinds 1, 1 and 2, choosing 1 reports the
                    // first of them.
                    listener.onProductClicked(
                        returnDetails.orderReturnReason.first { it.kind == kind }, false, item
                    )
                }

                // Closing reports nothing, so the row keeps its previous state.
                override fun onClose() {
                    dialog.dismiss()
                }
            })
        dialog.setContentView(list)
        dialog.show()
    }

    class ReturnProductViewHolder(val binding: ReturnProductBinding) :
        RecyclerView.ViewHolder(binding.root)
}
