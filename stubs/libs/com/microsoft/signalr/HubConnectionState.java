// Stand-in for com.microsoft.signalr:signalr's HubConnectionState (not served).
package com.microsoft.signalr;

public enum HubConnectionState {
    CONNECTED,
    DISCONNECTED
}
