/*
 * Keeps one SignalR hub connection for the live-stream chat and turns its server events into calls
 * on a single registered listener. initChat builds a WebSocket connection from a string resource
 * and registers one handler per event name. It then starts the connection asynchronously. Chat
 * message handlers pass copies with a rewritten nickname colour to the listener, and moderator
 * messages also get a rewritten nickname. sendMessage and setAuth only send while the connection
 * reports CONNECTED, and stop ends the connection and detaches the listener.
 */
package com.zenvalix.stream

import android.content.Context
import com.zenvalix.R
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.stream.interfaces.ChatListener
import com.zenvalix.stream.model.ChatMessage
import com.zenvalix.stream.model.DeleteMessage
import com.zenvalix.stream.model.DiscountCodeUpdate
import com.zenvalix.stream.model.ErrorMessage
import com.zenvalix.stream.model.Product
import com.zenvalix.stream.model.StatusChatResponse
import com.zenvalix.stream.model.StatusStream
import com.zenvalix.stream.model.WelcomeMessage
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.TransportEnum
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object ChatManager : KoinComponent {

    /**
     * Every handler calls this with a safe call, so while it is null incoming events are only
     * logged. Being a field of an object, it holds one subscriber at a time, and a new assignment
     * replaces the old one.
     */
    var listener: ChatListener? = null
    var setAuth: ChatListener? = null

    /**
     * Starts as DISABLED and is overwritten on each currentStreamInputState event before the
     * listener is told, so the listener can also read the new value from here.
     */
    var statusStream = StatusStream.DISABLED

    /**
     * Keeps the connection reference after stopping. Clearing the listener means events still
     * arriving during shutdown reach nothing.
     */
    fun stop() {
        hubConnection?.stop()
        listener = null
    }

    private val userRepository: UserRepository by inject()
    private var hubConnection: HubConnection? = null

    /**
     * These strings must match the hub method names the server invokes; a handler registered under
     * a different name never fires.
     */
    private const val broadcastMessage = "broadcastMessage"
    private const val broadcastMessageModerator = "broadcastMessageModerator"
    private const val resendBroadcastMessageModerator = "resendBroadcastMessageModerator"
    private const val resendBroadcastMessage = "resendBroadcastMessage"
    private const val error = "error"
    private const val reaction = "reaction"
    private const val productsUpdate = "productsUpdate"
    private const val welcomeMessage = "welcomeMessage"
    private const val discountCodeUpdate = "discountCodeUpdate"
    private const val authenticated = "authSuccess"
    private const val currentStreamInputState = "currentStreamInputState"
    private const val deleteMessage = "deleteMessage"

    /**
     * Hub method that setAuth invokes with the two encrypted keys as its arguments.
     */
    private const val loginMobile = "LoginMobile"

    private const val chatEnabled = "chatEnabled"

    private const val notAuthenticated = 100
    private const val nameNotSet = 101
    private const val linksNotAllowed = 102
    private const val notAllowedWords = 103
    private const val notAllowedChars = 104
    private const val userChatBlocked = 105
    private const val noActiveLivestream = 106
    private const val backendError = 107
    private const val userMessagingTooFast = 108
    private const val unknownError = 199
    /**
     * Handlers are all registered before start is called, so events arriving right after the
     * connection opens are not missed. The method returns before the connection is established.
     */
    fun initChat(context: Context?) {
        val chatUrl = context?.getString(R.string.live_url_chat) ?: ""
        // Skipping negotiation is only allowed by SignalR with the WebSockets transport, which is
        // why the transport is fixed here.
        hubConnection = HubConnectionBuilder.create(chatUrl)
            .shouldSkipNegotiate(true)
            .withTransport(TransportEnum.WEBSOCKETS)
            .build()

        hubConnection?.let { connection ->
            connection.serverTimeout = 1000000
        }

        // Nasłuchiwanie wiadomości
        hubConnection?.on(broadcastMessage, { message: ChatMessage ->
            setMessageUser(message)
            Timber.i("SignalR: $broadcastMessage: $message")
        }, ChatMessage::class.java)

        hubConnection?.on(broadcastMessageModerator, { message: ChatMessage ->
            setMessageModerator((message))
            Timber.i("SignalR: $broadcastMessageModerator: $message")
        }, ChatMessage::class.java)


        hubConnection?.on(resendBroadcastMessageModerator, { message: ChatMessage ->
            setMessageModerator((message))
            Timber.i("SignalR: $resendBroadcastMessageModerator: $message")
        }, ChatMessage::class.java)

        hubConnection?.on(resendBroadcastMessage, { message: ChatMessage ->
            setMessageUser((message))
            Timber.i("SignalR: $resendBroadcastMessage: $message")
        }, ChatMessage::class.java)

        hubConnection?.on(error, { message: ErrorMessage ->
            setErrorMessage(message)
            Timber.i("SignalR: $error: $message")
        }, ErrorMessage::class.java)

        // Reaction and welcome events are only logged and never reach the listener.
        hubConnection?.on(reaction, { message: JSONObject ->
            Timber.i("SignalR: $reaction: $message")
        }, JSONObject::class.java)

        // The payload is registered as an array type because the handler needs a concrete class.
        // It is converted to a List before being handed to the listener.
        hubConnection?.on(productsUpdate, { message: Array<Product> ->
            listener?.onSetProductsList(message.toList())
            Timber.i("SignalR: $productsUpdate: ${message.size}")
        }, Array<Product>::class.java)

        hubConnection?.on(welcomeMessage, { message: WelcomeMessage ->
            Timber.i("SignalR: $welcomeMessage: $message")
        }, WelcomeMessage::class.java)

        hubConnection?.on(discountCodeUpdate, { message: DiscountCodeUpdate ->
            listener?.onSetBanner(message)
            Timber.i("SignalR: $discountCodeUpdate: $message")
        }, DiscountCodeUpdate::class.java)

        hubConnection?.on(currentStreamInputState, { message: Int ->
            statusStream = StatusStream.fromInt(message)
            listener?.onInitializePlayer(statusStream)
            Timber.i("SignalR: $currentStreamInputState: $message")
        }, Int::class.java)

        hubConnection?.on(deleteMessage, { message: DeleteMessage ->
            listener?.onRemoveMessage(message.messageId)
            Timber.i("SignalR: $deleteMessage: $message")
        }, DeleteMessage::class.java)

        hubConnection?.on(chatEnabled, { message: StatusChatResponse ->
            listener?.onInitializeChat(message)
            Timber.i("SignalR: $chatEnabled: $message")
        }, StatusChatResponse::class.java)

        // A failed start is only logged. Later sendMessage and setAuth calls then see a
        // non-CONNECTED state and do nothing.
        hubConnection?.start()?.subscribe(
            {
                Timber.i("SignalR: Połączony z SignalR")
            },
            {
                Timber.i("SignalR: Błąd połączenia: ${it.message}")
            }
        )

        // A non-null argument means the connection closed with an exception, and null means a
        // normal close. Either way it is only logged and the listener is not informed.
        hubConnection?.onClosed {
            if (it != null) {
                Timber.i("SignalR: Połączenie zostało zamknięte z wyjątkiem: ${it.message}")
            } else {
                Timber.i("SignalR: Połączenie zostało poprawnie zamknięte")
            }
        }
    }

    fun sendMessage(message: String) {
        // Checked on each call. A message sent while still connecting or after a close is not
        // queued; it is dropped with a log line.
        if (hubConnection?.connectionState == HubConnectionState.CONNECTED) {
            hubConnection?.send("Send", message)
            Timber.i("SignalR: Wiadomość wysłana: $message")
        } else {
            Timber.i("SignalR: Nie można wysłać wiadomości. Połączenie nie jest aktywne.")
        }
    }

    /**
     * Does nothing unless the connection is CONNECTED and userRepository.loginLive is non-null, so
     * it must be called after start has completed.
     */
    fun setAuth() {
        if (hubConnection?.connectionState == HubConnectionState.CONNECTED) {
            userRepository.loginLive?.let{
                Timber.i("SignalR: $loginMobile")
                hubConnection?.send(loginMobile, it.encryptedUserIdKey, it.encryptedSessionKey)
            }
        }
    }

    /**
     * The server's error text is passed to the toast callback unchanged.
     */
    private fun setErrorMessage(error: ErrorMessage) {
        listener?.onShowErrorToast(error.errorMessage)
    }

    /**
     * Works on a copy, so the deserialized message object itself is left unmodified.
     */
    private fun setMessageModerator(item: ChatMessage) {
        listener?.onAddChatMessage(
            item.copy(
                nickname = if ("born_pl_prod_v6".contains("born_pl"))
                    "Ola z zenvalix"
                else "Ola z renee",
                nicknameColor = if ("born_pl_prod_v6".contains("born_pl"))
                    "#FEAC2F"
                else "#FFB1BB"
            )
        )
    }

    /**
     * The server-sent nickname is kept, but the colour is always replaced with white, overriding
     * whatever colour the server sent.
     */
    private fun setMessageUser(item: ChatMessage) {
        listener?.onAddChatMessage(
            item.copy(
                nicknameColor = "#ffffff"
            )
        )
    }
}
