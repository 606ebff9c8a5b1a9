/*
 * Puts SDK work on WorkManager. Add and flush requests both run EventWorker in the unique chain
 * "enqueueEvents" with APPEND, so they run one after another in enqueue order, and each carries
 * only an action string. A separate unique periodic job runs FirebaseTokenRefresherWorker every 20
 * days.
 */
package com.ixlera.sdk;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.worker.EventWorker;
import com.ixlera.sdk.event.worker.FirebaseTokenRefresherWorker;

import java.util.concurrent.TimeUnit;

public class EventWorkScheduler {

    private final WorkManager workManager;

    public EventWorkScheduler() {
        // Ixlera's application context must be set before construction.
        this.workManager = WorkManager.getInstance(Ixlera.getApplicationContext());

    }

    public void enqueueAddEvent() {
        // NOT_REQUIRED lets the worker run with no network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build();
        OneTimeWorkRequest addEventRequest = new OneTimeWorkRequest.Builder(EventWorker.class)
                .setConstraints(constraints)
                .setInputData(buildInputData(null, "add_event"))
                .build();
        // With APPEND, if earlier work in the chain fails or is cancelled, this request ends the
        // same way.
        workManager.enqueueUniqueWork("enqueueEvents", ExistingWorkPolicy.APPEND, addEventRequest);
    }

    public void enqueueFlush() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build();
        OneTimeWorkRequest flushRequest = new OneTimeWorkRequest.Builder(EventWorker.class)
                .setConstraints(constraints)
                .setInputData(buildInputData(null, "flush"))
                .build();
        workManager.enqueueUniqueWork("enqueueEvents", ExistingWorkPolicy.APPEND, flushRequest);
    }

    private Data buildInputData(Event mEvent, String action) {
        Data.Builder builder = new Data.Builder();
        builder.putString("EVENT_WORKER_ACTION", action);
        // Both callers pass null, so the input holds only EVENT_WORKER_ACTION. A non-null event
        // would add its Gson JSON and its canonical class name.
        if (mEvent != null) {
            builder.putString("EVENT_KEY", serializeEvent(mEvent));
            builder.putString("EVENT_KEY_CLASS", mEvent.getClass().getCanonicalName());
        }
        return builder.build();
    }

    public void schedulePeriodicTokenRefresh() {
        // The token refresh runs only on a connected network while the device is charging.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(true)
                .setTriggerContentMaxDelay(5L, TimeUnit.DAYS)
                .build();

        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(FirebaseTokenRefresherWorker.class, 20L, TimeUnit.DAYS)
                .addTag("IXLERA_PERIODIC_JOB_TAG");
        if (constraints != null) {
            requestBuilder.setConstraints(constraints);
        }

        PeriodicWorkRequest workRequest = requestBuilder.build();
        // UPDATE keeps an already enqueued job under this id and updates its spec instead of
        // cancelling it, so repeated calls do not restart the 20-day period.
        workManager.enqueueUniquePeriodicWork("IXLERA_PERIODIC_JOB_ID",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest);
    }

    public static String serializeEvent(final Event event) {
        return GsonConfig.getInstance().getGson().toJson(event);
    }


}
