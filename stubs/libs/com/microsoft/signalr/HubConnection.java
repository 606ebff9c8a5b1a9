// Stand-in for com.microsoft.signalr:signalr's HubConnection (not served): a small client of SignalR's JSON hub
// protocol over OkHttp's WebSocket, without negotiation (the app asks for WebSockets and skips it). start() sends
// the handshake and completes on the hub's answer; the hub's invocations go to the handlers registered with
// on(...), their argument read with Gson into the handler's type; send(...) invokes a hub method.
package com.microsoft.signalr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.reactivex.rxjava3.core.Completable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONObject;

public class HubConnection {
    private static final String RECORD_SEPARATOR = "\u001e";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Gson gson = new Gson();
    private final Map<String, List<Action1<JsonElement>>> handlers = new ConcurrentHashMap<>();
    private final List<OnClosedCallback> closedCallbacks = new CopyOnWriteArrayList<>();
    private volatile HubConnectionState state = HubConnectionState.DISCONNECTED;
    private WebSocket socket;
    /**
     * Only stored and returned; unlike the library, nothing here closes the connection when the
     * hub stays silent this long.
     */
    private long serverTimeout;

    HubConnection(String url) {
        this.url = url;
    }

    /**
     * Returns nothing, unlike the library's on(...), which returns a Subscription for removing the
     * handler.
     */
    @SuppressWarnings("unchecked")
    public <T1> void on(String target, Action1<T1> callback, Class<T1> param1) {
        handlers.computeIfAbsent(target, key -> new CopyOnWriteArrayList<>()).add(argument -> {
            Object value = param1 == JSONObject.class ? toJsonObject(argument) : gson.fromJson(argument, param1);
            callback.invoke((T1) value);
        });
    }

    public Completable start() {
        return Completable.create(emitter -> socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("{\"protocol\":\"json\",\"version\":1}" + RECORD_SEPARATOR);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (String record : text.split(RECORD_SEPARATOR)) {
                    if (record.isEmpty()) continue;
                    JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                    if (state == HubConnectionState.DISCONNECTED) {
                        // The handshake's answer: empty, or the hub's error.
                        if (message.has("error")) {
                            emitter.tryOnError(new IllegalStateException(message.get("error").getAsString()));
                            webSocket.close(1000, null);
                            return;
                        }
                        state = HubConnectionState.CONNECTED;
                        emitter.onComplete();
                    } else if (message.get("type").getAsInt() == 1) {
                        JsonArray arguments = message.getAsJsonArray("arguments");
                        List<Action1<JsonElement>> list = handlers.get(message.get("target").getAsString());
                        if (list != null && arguments.size() > 0) {
                            for (Action1<JsonElement> handler : list) handler.invoke(arguments.get(0));
                        }
                    } else if (message.get("type").getAsInt() == 7) {
                        // Any error the close message carries is dropped here, where the library
                        // hands it to the onClosed callbacks.
                        webSocket.close(1000, null);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                closed(null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Exception error = t instanceof Exception ? (Exception) t : new Exception(t);
                if (!emitter.tryOnError(error)) closed(error);
                state = HubConnectionState.DISCONNECTED;
            }
        }));
    }

    /**
     * Completes at once, while the library's stop completes only after the connection has closed.
     */
    public Completable stop() {
        if (socket != null) socket.close(1000, null);
        closed(null);
        return Completable.complete();
    }

    public void onClosed(OnClosedCallback callback) {
        closedCallbacks.add(callback);
    }

    public HubConnectionState getConnectionState() {
        return state;
    }

    public void setServerTimeout(long serverTimeoutInMilliseconds) {
        this.serverTimeout = serverTimeoutInMilliseconds;
    }

    public long getServerTimeout() {
        return serverTimeout;
    }

    public void send(String method, Object... args) {
        if (state != HubConnectionState.CONNECTED) throw new IllegalStateException("The 'send' method cannot be called if the connection is not active.");
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", method);
        message.add("arguments", gson.toJsonTree(args));
        socket.send(gson.toJson(message) + RECORD_SEPARATOR);
    }

    private void closed(Exception error) {
        if (state == HubConnectionState.DISCONNECTED) return;
        state = HubConnectionState.DISCONNECTED;
        for (OnClosedCallback callback : closedCallbacks) callback.invoke(error);
    }

    private static JSONObject toJsonObject(JsonElement element) {
        try {
            return new JSONObject(element.toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }
}
