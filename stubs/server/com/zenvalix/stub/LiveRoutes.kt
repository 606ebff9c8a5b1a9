// Stand-in for the live shopping's backend and the warehouse tracker (part of ShopStubServer): the live bar
// (config/live-tv-banner.json), the chat's sign-in keys of the signed-in user (pages/live-tv.json), the SignalR
// chat hub (live/chat: SignalR's JSON hub protocol over a WebSocket), the stream and the waiting clip
// (live/stream.m3u8, live/waiting.m3u8: silent WAV files built here, not HLS) and the warehouse tracker's calls
// (listing_product_update, product_seen, product_add_to_cart). Seeded from shop-data.json's "live";
// chat messages, sign-ins and warehouse calls are kept in memory.
package com.zenvalix.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** The live: whether it is on, the stream's and chat's state, its chat and the chat's signed-in users. */
class LiveState(server: ShopStubServer) {
    internal val live: JsonObject = server.data.getAsJsonObject("live")
    val on = live["on"].asBoolean

    /** The stream's state the hub sends (0 off, 1 waiting, 2 on air). */
    var streamState = live["streamState"].asInt

    /** Nickname and text of each chat message: the seed's, then the ones sent. */
    internal val messages = CopyOnWriteArrayList(live.getAsJsonArray("messages").map { it.asJsonObject.let { m -> m["nickname"].asString to m["message"].asString } })

    /** The texts of the chat's messages. */
    val chat: List<String> get() = messages.map { it.second }

    /** The keys pages/live-tv.json gave (session key to user id key and first name). */
    internal val keys = ConcurrentHashMap<String, Pair<String, String>>()

    /** The hub's connections that finished the handshake, and the first names of those signed in. */
    internal val clients = CopyOnWriteArrayList<WebSocket>()
    internal val signedIn = ConcurrentHashMap<WebSocket, String>()

    /** The first names of the chat's signed-in users. */
    val chatters: List<String> get() = signedIn.values.toList()

    /** Each warehouse call as its path and query. */
    val warehouseCalls = CopyOnWriteArrayList<String>()
}

private val states = WeakHashMap<ShopStubServer, LiveState>()

val ShopStubServer.liveState: LiveState get() = synchronized(states) { states.getOrPut(this) { LiveState(this) } }

/** The shop config's live flag (config.json). */
internal fun ShopStubServer.liveConfig() = mapOf("config" to (gson.fromJson(data["config"], Map::class.java) as Map<String, Any>) + mapOf("is_steam_mobile_enabled" to liveState.on, "omnibus_flag" to emptyList<Any>(), "lowest_price_tmp" to emptyList<Any>()))

internal fun ShopStubServer.liveAnswer(path: String, url: HttpUrl, form: Map<String, String>, request: RecordedRequest): Any? = when (path) {
    "config/live-tv-banner.json" -> success(if (liveState.on) mapOf("data" to mapOf("bar" to liveState.live["bar"])) else mapOf())
    "pages/live-tv.json" -> accounts.current()?.let { user ->
        val session = UUID.randomUUID().toString()
        val userKey = java.util.Base64.getEncoder().encodeToString(user.email.toByteArray())
        liveState.keys[session] = userKey to (user.json["first_name"]?.asString ?: user.email)
        success(mapOf("data" to mapOf("encryptedSessionKey" to session, "encryptedUserIdKey" to userKey)))
    } ?: failure("Zaloguj się, aby pisać na czacie.")
    "live/chat" -> MockResponse().withWebSocketUpgrade(ChatHub(this))
    // The stream (two minutes, so that it still plays while a test looks at it) only while the live is on air
    // (the hub's stream state 2); the waiting clip (looped by the player) at any time.
    "live/stream.m3u8", "live/waiting.m3u8" ->
        if (path == "live/stream.m3u8" && !(liveState.on && liveState.streamState == 2)) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(silentWav(if (path == "live/stream.m3u8") 120 else 1)))
    "listing_product_update", "product_seen", "product_add_to_cart" -> {
        liveState.warehouseCalls += "$path?${url.encodedQuery}"
        MockResponse()
    }
    else -> null
}

/** A silent WAV file of [seconds] (16-bit mono PCM at 8 kHz). */
private fun silentWav(seconds: Int): ByteArray {
    val size = 16000 * seconds
    return ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(size).array()
}

/** The chat hub: SignalR's handshake, then the live's state for each new connection; messages go to every connection. */
private class ChatHub(private val server: ShopStubServer) : WebSocketListener() {
    private val state = server.liveState
    private val live = state.live

    override fun onMessage(webSocket: WebSocket, text: String) {
        text.split(SEPARATOR).filter { it.isNotBlank() }.map { JsonParser.parseString(it).asJsonObject }.forEach { message ->
            when {
                message.has("protocol") -> {
                    webSocket.send("{}$SEPARATOR")
                    state.clients += webSocket
                    welcome(webSocket)
                }
                message["type"]?.asInt == 1 -> invoked(webSocket, message["target"].asString, message.getAsJsonArray("arguments").map { it.asString })
            }
        }
    }

    private fun welcome(socket: WebSocket) {
        socket.invoke("welcomeMessage", mapOf("conn" to socket.hashCode().toString()))
        socket.invoke("currentStreamInputState", state.streamState)
        socket.invoke("chatEnabled", mapOf("mode" to if (live["chatEnabled"].asBoolean) 1 else 0, "msg" to ""))
        socket.invoke("productsUpdate", live.getAsJsonArray("productIds").mapNotNull { server.productOf(it.asLong) }.mapIndexed { i, p ->
            val photo = (((server.productJson(p)["available_colors"] as List<*>)[0] as Map<*, *>)["images"] as List<*>)[0]
            mapOf("Ope" to "", "OrderNumber" to i + 1, "photoUrl" to photo, "productId" to p["id"].asInt, "name" to p["name"].asString)
        })
        socket.invoke("discountCodeUpdate", live["discount"])
        state.messages.forEachIndexed { i, (nickname, text) -> socket.invoke("resendBroadcastMessage", chatMessage(i, nickname, text)) }
    }

    private fun invoked(socket: WebSocket, target: String, arguments: List<String>) {
        when (target) {
            "LoginMobile" -> {
                val (userKey, name) = arguments.getOrNull(1)?.let { state.keys[it] } ?: return socket.invoke("error", mapOf("errorCode" to NOT_AUTHENTICATED, "errorMessage" to "Nieważne dane logowania do czatu."))
                if (userKey != arguments[0]) return socket.invoke("error", mapOf("errorCode" to NOT_AUTHENTICATED, "errorMessage" to "Nieważne dane logowania do czatu."))
                state.signedIn[socket] = name
                socket.invoke("authSuccess", mapOf("nickname" to name))
            }
            "Send" -> {
                val name = state.signedIn[socket] ?: return socket.invoke("error", mapOf("errorCode" to NOT_AUTHENTICATED, "errorMessage" to "Zaloguj się, aby pisać na czacie."))
                val text = arguments.firstOrNull().orEmpty().trim()
                if (text.isEmpty()) return
                state.messages += name to text
                val message = chatMessage(state.messages.size - 1, name, text)
                state.clients.forEach { it.invoke("broadcastMessage", message) }
            }
        }
    }

    private fun chatMessage(index: Int, nickname: String, text: String) =
        mapOf("messageId" to index + 1, "nickname" to nickname, "message" to text, "messageTime" to "", "nicknameColor" to "#ffffff")

    private fun WebSocket.invoke(target: String, argument: Any?) {
        send(server.gson.toJson(mapOf("type" to 1, "target" to target, "arguments" to listOf(argument))) + SEPARATOR)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        gone(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)

    private fun gone(socket: WebSocket) {
        state.clients -= socket
        state.signedIn -= socket
    }

    companion object {
        const val SEPARATOR = "\u001e"
        const val NOT_AUTHENTICATED = 100
    }
}
