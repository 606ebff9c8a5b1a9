package com.ixlera.sdk.event.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixlera.sdk.ApiProvider;
import com.ixlera.sdk.EventDatabase;
import com.ixlera.sdk.EventStore;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends stored events to the SDK's server. "add_event" sends once at least minBatchSize events
 * are stored; "flush" sends all stored events. Each request carries at most maxBatchSize events,
 * and the events of a request are removed from the store once the server accepted it. A failed
 * request leaves its events stored for the next run; the work still succeeds, so the work
 * appended after it runs.
 */
public class EventWorker extends Worker {

    public EventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String action = getInputData().getString("EVENT_WORKER_ACTION");
        EventStore store = EventDatabase.getInstance();
        boolean flush = "flush".equals(action);
        try {
            while (store.getEventCount() > 0
                    && (flush || store.getEventCount() >= Ixlera.settings.tracker.minBatchSize)) {
                List<DbEvent> batch = store.getEvents(Ixlera.settings.tracker.maxBatchSize);
                List<Event> events = new ArrayList<>();
                for (DbEvent dbEvent : batch) {
                    events.add(dbEvent.getEvent());
                }
                ApiProvider.getEventApi().sendEvents(events).blockingFirst();
                store.removeEvents(batch);
            }
        } catch (RuntimeException e) {
            Logger.error("Sending events failed: " + e);
        }
        return Result.success();
    }
}
