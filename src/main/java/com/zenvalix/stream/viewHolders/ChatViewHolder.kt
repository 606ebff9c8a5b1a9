/*
 * Fills one chat row with the nickname and message text. It fades the rows at positions 5 and 6,
 * and colors the nickname from a color string, falling back to the layout's own colors when
 * parsing fails.
 */
package com.zenvalix.stream.viewHolders

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.ViewHolderChatBinding
import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.utils.view.inflateLayout

class ChatViewHolder(val binding: ViewHolderChatBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read at construction, before any bind, so the layout's original color list can be restored
     * whenever a message's color fails to parse.
     */
    private val defaultNicknameColors = binding.nickname.textColors

    fun bind(item: ChatMessage) {
        binding.nickname.text = item.nickname
        binding.message.text = item.message
        // Position 5 gives 75% opacity, 6 gives 50%, and every other position is fully opaque.
        val percentage: Float = when (item.position) {
            5 -> 0.75f
            6 -> 0.5f
            else -> 1f
        }
        binding.nickname.alpha = percentage
        binding.message.alpha = percentage
        // Lets links inside the message text respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        try {
            binding.nickname.setTextColor(Color.parseColor(item.nicknameColor))
        } catch (e: IllegalArgumentException) {
            binding.nickname.setTextColor(defaultNicknameColors)
        } catch (e: StringIndexOutOfBoundsException) {
            binding.nickname.setTextColor(defaultNicknameColors)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ChatViewHolder {
            val binding = ViewHolderChatBinding.bind(parent.inflateLayout(R.layout.view_holder_chat))
            return ChatViewHolder(binding)
        }
    }
}
