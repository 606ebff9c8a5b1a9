package com.ixlera.sdk.injector.inapp.workmanager;

/**
 * Told when an event has been added to the in-app event buffer.
 */
public interface IInAppEventBufferListener {
    void onEventAddedWorkFinished();
}
