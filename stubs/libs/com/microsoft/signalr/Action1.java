// Stand-in for com.microsoft.signalr:signalr's Action1 (not served): a hub method handler.
package com.microsoft.signalr;

public interface Action1<T1> {
    void invoke(T1 param1);
}
