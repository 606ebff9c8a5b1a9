// Stand-in for com.microsoft.signalr:signalr's HubConnectionBuilder (not served).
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
        return new HubConnection(url);
    }
}
