// Stand-in for com.microsoft.signalr:signalr's TransportEnum (not served).
package com.microsoft.signalr;

public enum TransportEnum {
    WEBSOCKETS
}
