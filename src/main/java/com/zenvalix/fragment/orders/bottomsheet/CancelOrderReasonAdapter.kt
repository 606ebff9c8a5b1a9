/*
 * Backs the reason list with single choice by flipping isActive on the CancellationReason objects
 * themselves. A click clears the active row, marks the clicked one, refreshes both rows and
 * reports whether the clicked value equals OTHER_REASON. getActiveItem reads the flag back for the
 * sheet's save button.
 */
package com.zenvalix.fragment.orders.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignCancelOrderReasonItemBinding
import com.zenvalix.model.azaApi.CancellationReason

class CancelOrderReasonAdapter(
    private val otherReasonAction: (Boolean) -> Unit
) : RecyclerView.Adapter<CancelOrderReasonAdapter.CancelOrderReasonViewHolder>() {

    private var list: List<CancellationReason> = mutableListOf()
    private var previousPosition: Int? = null

    fun setData(newList: List<CancellationReason>) {
        // The list is kept by reference, so the isActive changes below also change the caller's
        // objects.
        this.list = newList
        notifyDataSetChanged()
    }

    companion object {
        const val OTHER_REASON = "OTHER"
    }

    inner class CancelOrderReasonViewHolder(
        private val binding: NewDesignCancelOrderReasonItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CancellationReason, onItemClick: () -> Unit) {
            // The checked state comes from the model, so recycled rows show the right selection.
            binding.radioButton.isChecked = item.isActive
            binding.radioButton.text = item.text
            binding.radioButton.setOnClickListener {
                onItemClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelOrderReasonViewHolder =
        CancelOrderReasonViewHolder(
            NewDesignCancelOrderReasonItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CancelOrderReasonViewHolder, position: Int) =
        holder.bind(list[position]) {
            // Example: row 2 is active and row 4 is clicked, so row 2 is cleared and row 4 is set.
            // With no active row, the clicked position is cleared and then set again. indexOf
            // finds the first element equal to the active one.
            previousPosition = list.find { it.isActive }?.run { list.indexOf(this) } ?: position
            previousPosition?.run {
                list[this].isActive = false
                notifyItemChanged(this)
            }
            list[position].isActive = true
            // The match is exact and case-sensitive, so a value of "other" counts as a normal
            // reason.
            if (list[position].value == OTHER_REASON) {
                otherReasonAction(true)
            } else {
                otherReasonAction(false)
            }
            notifyItemChanged(position)
        }

    override fun getItemCount(): Int = list.size

    /**
     * Returns the first active item; the click handler keeps at most one active, unless the
     * incoming data already marks several.
     */
    fun getActiveItem(): CancellationReason? = list.find {
        it.isActive
    }
}
