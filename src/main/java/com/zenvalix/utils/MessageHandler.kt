package com.zenvalix.utils

import android.view.View
import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.utils.view.CustomSnackBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zenvalix.utils.view.findSuitableParent
import java.util.UUID

/**
 * Shows messages as [CustomSnackBar]s and keeps each shown bar under an id, so it can be taken
 * down later.
 */
object MessageHandler {

    private const val NO_INTERNET_MESSAGE = "Brak połączenia z internetem"

    private val shownMessages = mutableMapOf<UUID, CustomSnackBar>()

    /**
     * One bar per message with a text; the message's button label, when there is one, closes it.
     * The duration is a BaseTransientBottomBar duration (-1 short, 0 long, -2 until closed).
     */
    fun showMessages(view: View, messages: List<BaseResponseMessage>, duration: Int): List<UUID> =
        messages.mapNotNull { message ->
            message.message?.takeIf { it.isNotEmpty() }?.let { text ->
                show(view, text, message.button, duration)
            }
        }

    /**
     * The no-connection message, shown until it is closed.
     */
    fun showNoInternetMessage(view: View, isFromCart: Boolean): UUID? =
        show(view, NO_INTERNET_MESSAGE, null, BaseTransientBottomBar.LENGTH_INDEFINITE)

    fun dismissMessage(uuid: UUID) {
        shownMessages.remove(uuid)?.dismiss()
    }

    private fun show(view: View, text: String, buttonLabel: String?, duration: Int): UUID? {
        val uuid = UUID.randomUUID()
        val snackBar = CustomSnackBar.make(
            viewGroup = view.findSuitableParent(),
            onDismiss = { shownMessages.remove(uuid) },
            onRestore = buttonLabel?.let { { dismissMessage(uuid) } },
            title = text,
            restoreText = buttonLabel
        ) ?: return null
        shownMessages[uuid] = snackBar
        snackBar.duration = duration
        snackBar.show()
        return uuid
    }
}
