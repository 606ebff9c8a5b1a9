/*
 * Chat row data where every field has a default and only messageType and position are mutable.
 */
package com.zenvalix.stream.model

data class ChatMessage(
    val messageId: Int = 0,
    val nickname: String = "",
    val message: String="",
    val messageTime: String="",
    val nicknameColor: String="",
    var messageType:Int=0,
    var position:Int=0
)
