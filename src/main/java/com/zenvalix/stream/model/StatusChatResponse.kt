/*
 * Chat mode code and message; with no arguments, mode is DISABLED's 0.
 */
package com.zenvalix.stream.model

data class StatusChatResponse(
        val mode: Int = StatusChat.DISABLED.value,
        val msg: String = ""
)
