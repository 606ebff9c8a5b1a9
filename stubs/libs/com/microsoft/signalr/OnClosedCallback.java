// Stand-in for com.microsoft.signalr:signalr's OnClosedCallback (not served).
package com.microsoft.signalr;

public interface OnClosedCallback {
    void invoke(Exception exception);
}
