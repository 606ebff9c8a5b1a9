// Stand-in for com.microsoft.signalr:signalr's HubConnectionBuilder (not served): the hub is reached at the address
// given, on the live host that the app's setting names when it is set (EnvironmentHelper.LIVE_URL).
package com.microsoft.signalr;

public class HubConnectionBuilder {
    private final String url;

    private HubConnectionBuilder(String url) {
        this.url = url;
    }

    public static HubConnectionBuilder create(String url) {
        return new HubConnectionBuilder(url);
    }

    public HubConnectionBuilder shouldSkipNegotiate(boolean skipNegotiate) {
        return this;
    }

    public HubConnectionBuilder withTransport(TransportEnum transport) {
        return this;
    }

    public HubConnection build() {
        return new HubConnection(com.zenvalix.manager.EnvironmentHelper.liveUrl(url));
    }
}
