package com.ixlera.sdk.injector.inapp.workmanager;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.injector.inapp.InAppOperationsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds events that arrive while in-app definitions are not ready or the app is in the
 * background, and replays them through the in-app manager later. Each event is replayed once.
 */
public class InAppEventBufferHelper {

    private final List<Event> bufferedEvents = new ArrayList<>();
    private IInAppEventBufferListener savingEventCallback;

    public void setSavingEventCallback(IInAppEventBufferListener savingEventCallback) {
        this.savingEventCallback = savingEventCallback;
    }

    public void saveEventForInAppBuffer(Event event) {
        synchronized (bufferedEvents) {
            bufferedEvents.add(event);
        }
        if (savingEventCallback != null) {
            savingEventCallback.onEventAddedWorkFinished();
        }
    }

    public void triggerCachedEvents() {
        List<Event> events;
        synchronized (bufferedEvents) {
            events = new ArrayList<>(bufferedEvents);
            bufferedEvents.clear();
        }
        for (Event event : events) {
            InAppOperationsManager.getInstance().checkMatchingCampaigns(event);
        }
    }
}
