/*
 * Shows chat messages in a RecyclerView: ListAdapter diffs each submitted list with DIFF_CALLBACK,
 * and ChatViewHolder builds and fills every row.
 */
package com.zenvalix.stream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.stream.viewHolders.ChatViewHolder

private val DIFF_CALLBACK
        = object :DiffUtil.ItemCallback<ChatMessage>(){
    override fun areItemsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    )= oldItem.messageId  == newItem.messageId
    // Only the message text is compared, so if an item keeps its messageId but changes nickname,
    // time, color, type or position, its row is not rebound.
    override fun areContentsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage
    )= newItem.message == oldItem.message

}

class ChatAdapter():ListAdapter<ChatMessage,RecyclerView.ViewHolder>(DIFF_CALLBACK){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChatViewHolder.create(parent)



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        (holder as ChatViewHolder).bind(message)

    }


}
