package com.zenvalix.utils

import android.app.Activity
import android.view.View

import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar

import com.zenvalix.R
import com.zenvalix.model.azaApi.BaseResponseMessage
import com.zenvalix.model.azaApi.toBaseResponseMessage
import com.zenvalix.util.helpers.KeyboardHelper

import java.util.UUID

/**
 * Usage:
 * Minimum required to show message is by calling methods:
 * ErrorMessageBuilder.with***(message).show(view)
 *
 * where:
 * ***
 * - BaseResponseList (List of BaseResponseMessage)
 * - BaseResponse (BaseResponseMessage)
 * - String
 * - StringRes (Int resource for string.xml)
 *
 * optional:
 * - withOkButton - when you want to set up default OK label for button
 * - withButtonLabel(StringRes)
 * - withDuration(Int)
 *
 * on the end of the chain you have to call terminal Ready method:
 * ".show(View)", which will display the message
 */

open class ErrorMessageBuilder {
    protected var baseResponseMessage: List<BaseResponseMessage>? = null
    protected var messageString: String? = null
    protected var messageResId: Int? = null
    protected var buttonLabel: Int? = null
    protected var duration: Int = BaseTransientBottomBar.LENGTH_SHORT


    interface Ready {
        fun withButtonLabel(buttonLabel: Int): Ready
        fun withOkButton(): Ready
        fun withDuration(duration: Int): Ready
        // if activity is not null, the keyboard is hidden inside it before the message is shown
        fun show(view: View, activityForKeyboardHelper: Activity? = null): List<UUID>
    }

    class Builder : ErrorMessageBuilder(), Ready {

        override fun withButtonLabel(buttonLabel: Int): Ready {
            this.buttonLabel = buttonLabel
            return this
        }

        override fun withOkButton(): Ready {
            buttonLabel = R.string.ok
            return this
        }

        override fun withDuration(duration: Int): Ready {
            this.duration = duration
            return this
        }

        override fun show(view: View, activityForKeyboardHelper: Activity?): List<UUID> {
            activityForKeyboardHelper?.let { activity -> KeyboardHelper.hideKeyboard(activity = activity) }
            baseResponseMessage?.let {
                return MessageHandler.showMessages(view,
                        it,
                        duration)
            } ?: run {
                messageString?.let {
                    val btnLabel = buttonLabel?.let { view.context.getString(it) }
                    return MessageHandler.showMessages(view, listOf(toBaseResponseMessage(it, btnLabel)),
                            duration)
                } ?: messageResId?.let {
                    val msgString = view.context.getString(it)
                    val btnLabel = buttonLabel?.let { s -> view.context.getString(s) }
                    return MessageHandler.showMessages(view,
                            listOf(toBaseResponseMessage(msgString, btnLabel)),
                            duration)
                } ?: run {
                    throw IllegalStateException("Cannot show unready state of error message builder, check Ready subclass");
                }
            }
        }
    }

    companion object {

        /**
         * With message is List of BaseResponseMessage
         */

        fun withBaseResponseList(baseResponseMessage: List<BaseResponseMessage>?): ErrorMessageBuilder.Ready {
            val messages = baseResponseMessage?.let { it } ?: ArrayList()
            return ErrorMessageBuilder.Builder().apply {
                this.baseResponseMessage = messages
            }
        }

        /**
         * With message is BaseResponseMessage
         */

        fun withBaseResponse(baseResponseMessage: BaseResponseMessage?): ErrorMessageBuilder.Ready {
            val messages = baseResponseMessage?.let { listOf(baseResponseMessage) } ?: emptyList()
            return ErrorMessageBuilder.Builder().apply {
                this.baseResponseMessage = messages
            }
        }

        /**
         * With message is String literal
         */
        fun withString(messageString: String): ErrorMessageBuilder.Ready {
            return ErrorMessageBuilder.Builder().apply {
                this.messageString = messageString
            }
        }

        /**
         * With message is StringRes from file strings.xml
         */
        fun withStringRes(@StringRes messageResId: Int): ErrorMessageBuilder.Ready {
            return ErrorMessageBuilder.Builder().apply {
                this.messageResId = messageResId
            }
        }

        /**
         * Special case - when we want to show no internet connection message
         */
        fun showNoInternetMessage(view: View?, isFromCart: Boolean = false): UUID? {
            return if (view != null) {
                MessageHandler.showNoInternetMessage(view, isFromCart)
            } else {
                null
            }
        }
    }
}
