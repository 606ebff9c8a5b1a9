/*
 * Callbacks that deliver chat and stream events to a receiver: messages added or removed, player
 * and chat start-up status, error text, a discount banner and the product list.
 */
package com.zenvalix.stream.interfaces

import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.stream.model.DiscountCodeUpdate
import com.zenvalix.stream.model.Product
import com.zenvalix.stream.model.StatusChatResponse
import com.zenvalix.stream.model.StatusStream

interface ChatListener {
    fun onAddChatMessage(item: ChatMessage)
    fun onInitializePlayer(status: StatusStream)
    fun onInitializeChat(status : StatusChatResponse)
    fun onShowErrorToast(msg: String)
    fun onRemoveMessage(id:Int)
    fun onSetBanner(item: DiscountCodeUpdate)
    fun onSetProductsList(list: List<Product>)


}
