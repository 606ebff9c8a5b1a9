/*
 * Checks connectivity and turns API errors into user-facing messages. isInternetConnected asks
 * ConnectivityManager for the active network. When offline, it shows a no-connection message at
 * most once per window tracked in lastNoConnectionMessageTime and hands that message's UUID to a
 * callback. onResponseError and onResponseFailure map an error type to a logout event, a
 * no-internet message or server messages. They return the shown message's UUID, which callers can
 * later pass to removeErrorAction.
 */
package com.zenvalix.util.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.view.View
import com.zenvalix.events.EventBus
import com.zenvalix.events.model.ActionRequests
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.services.AzaApiError
import com.zenvalix.services.ErrorType
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.MessageHandler
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.UUID

object NetworkHelper {

    /**
     * An elapsedRealtime stamp shared by all callers, so throttling applies across the whole app
     * process.
     */
    private var lastNoConnectionMessageTime = 0L

    /**
     * @param context should not be null if using view
     * @param view if view != null and we lose internet connection, a message can be displayed in it
     * @return true when network connection is on
     */
    @JvmOverloads
    fun isInternetConnected(
        context: Context?,
        view: View? = null,
        commingFromCartFragment: Boolean = false,
        getUUID: (UUID) -> Unit = {}
    ): Boolean {
        // A null context counts as offline and shows no message.
        if (context == null) return false
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo: NetworkInfo? = cm.activeNetworkInfo
        return if (!(netInfo != null && netInfo.isConnected)) { // there is no internet connection
            // Example: after a message shown at 10000 ms, a check at 11500 ms gives 1500, not
            // above 2000, so no new message appears but false is still returned.
            if (SystemClock.elapsedRealtime() - lastNoConnectionMessageTime > snackbarShortDelay) {
                lastNoConnectionMessageTime = SystemClock.elapsedRealtime()
                val uuid =
                    ErrorMessageBuilder.showNoInternetMessage(view, commingFromCartFragment)
                // The callback runs only when a message UUID was produced.
                uuid?.let { getUUID(uuid) }
            }
            false
        } else true
    }

    private const val snackbarShortDelay = 2000

    /**
     * Helper do obsłużenia błedów po uderzeniu z API
     */

    fun onResponseError(view: View?, error: ResponseModelBase?, commingFromCartFragment: Boolean = false): UUID? {
        // Returns the UUID of the message shown, or null when nothing was shown.
        var uuid: UUID? = null
        error?.run {
            when {
                // This status returns before the type checks, so it never triggers logout or any
                // message.
                newResponseStatus == NewResponseStatus.ERR_NOT_ALLOWED -> {
                    return null
                }
                errorType == ErrorType.UNAUTHORIZED -> {
                    // Logout is posted whether or not a view exists, and no UUID is returned.
                    EventBus.post(ActionRequests.Logout)
                }
                errorType == ErrorType.NETWORK || errorType == ErrorType.TIMEOUT || errorType == ErrorType.NOT_FOUND -> {
                    // The cause is reported to Crashlytics even when there is no view to show a
                    // message in.
                    cause?.let { Firebase.crashlytics.recordException(it) }

                    if (view != null)
                        uuid = MessageHandler.showNoInternetMessage(view, commingFromCartFragment)
                }
                else -> {
                    if (view != null)
                        // Returns the first UUID of the shown server messages, or null if show
                        // gives none.
                        return ErrorMessageBuilder.withBaseResponseList(messages).show(view)
                            ?.firstOrNull()
                }
            }
        }
        return uuid
    }

    /**
     * Helper do obsłużenia błedów po uderzeniu z API
     */

    fun onResponseFailure(view: View?, error: AzaApiError?, commingFromCartFragment: Boolean = false): UUID? {
        // Unlike onResponseError, this skips the status check and crash reporting, and builds the
        // message from a single baseMessage.
        var uuid: UUID? = null
        error?.run {
            when {
                errorType == ErrorType.UNAUTHORIZED -> {
                    EventBus.post(ActionRequests.Logout)
                }
                errorType == ErrorType.NETWORK || errorType == ErrorType.TIMEOUT || errorType == ErrorType.NOT_FOUND -> {
                    if (view != null)
                        uuid = MessageHandler.showNoInternetMessage(view, commingFromCartFragment)
                }
                else -> {
                    if (view != null)
                        return ErrorMessageBuilder.withBaseResponse(baseMessage)
                            .show(view)?.firstOrNull()
                }
            }
        }
        return uuid
    }

    /**
     * Takes down the message shown for an error.
     */
    fun removeErrorAction(errorUUID: UUID) {
        // Dismisses the message that the UUID identifies.
        MessageHandler.dismissMessage(errorUUID)
    }
}
