// Stand-in for com.microsoft.signalr:signalr's HubConnection (not served): there is no chat hub in this build, so start() fails and the connection stays DISCONNECTED.
package com.microsoft.signalr;

import io.reactivex.rxjava3.core.Completable;

public class HubConnection {
    private final String url;
    private long serverTimeout;

    HubConnection(String url) {
        this.url = url;
    }

    public <T1> void on(String target, Action1<T1> callback, Class<T1> param1) {
    }

    public Completable start() {
        return Completable.error(new IllegalStateException("No SignalR hub available for " + url));
    }

    public Completable stop() {
        return Completable.complete();
    }

    public void onClosed(OnClosedCallback callback) {
    }

    public HubConnectionState getConnectionState() {
        return HubConnectionState.DISCONNECTED;
    }

    public void setServerTimeout(long serverTimeoutInMilliseconds) {
        this.serverTimeout = serverTimeoutInMilliseconds;
    }

    public long getServerTimeout() {
        return serverTimeout;
    }

    public void send(String method, Object... args) {
    }
}
