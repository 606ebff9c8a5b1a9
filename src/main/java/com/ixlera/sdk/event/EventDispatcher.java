/*
 * Fills in each event with client parameters, a strictly increasing device timestamp, session and
 * client ids, and matches it against in-app campaigns. sendEvent then posts the event straight to
 * the event API. trackEvent instead stores it locally and notifies the work scheduler. Stored
 * events are flushed at once for actions listed in eventsTriggeringFlush, or when a main-thread
 * Handler fires after autoFlushTimeout; each tracked event restarts that countdown and flush()
 * cancels it. Flutter, React Native and Xamarin hosts skip the periodic scheduling started in the
 * constructor.
 */
package com.ixlera.sdk.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ixlera.sdk.AccountManager;
import com.ixlera.sdk.ApiProvider;
import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.DateUtils;
import com.ixlera.sdk.EventApi;
import com.ixlera.sdk.EventDatabase;
import com.ixlera.sdk.EventStore;
import com.ixlera.sdk.EventWorkScheduler;
import com.ixlera.sdk.ClassNameLogger;
import com.ixlera.sdk.SchedulerStarter;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.event.model.EventClient;
import com.ixlera.sdk.injector.inapp.IInAppOperationsManager;
import com.ixlera.sdk.injector.inapp.InAppOperationsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class EventDispatcher {

    private final AccountManager userSession = AppInfo.getAccountManager();
    private final IInAppOperationsManager inAppManager = InAppOperationsManager.getInstance();
    private final EventApi eventApi = ApiProvider.getEventApi();
    private final EventStore eventStorage = EventDatabase.getInstance();
    /**
     * Bound to the main looper, so flushRunnable always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };
    /**
     * Static, so timestamps stay increasing across all dispatcher instances; read and written only
     * under the EventDispatcher.class lock.
     */
    private static Date lastEventTime;
    private final EventWorkScheduler eventBatcher;

    public EventDispatcher(HostApplicationType applicationType) {
        boolean removeNativeTimer = applicationType == HostApplicationType.FLUTTER ||
                applicationType == HostApplicationType.REACT_NATIVE ||
                applicationType == HostApplicationType.XAMARIN;
        eventBatcher = new EventWorkScheduler();
        if (!removeNativeTimer) {
            eventBatcher.schedulePeriodicTokenRefresh();
        }
    }

    /**
     * Fills in the event the same way as trackEvent, but sends it as a one-element list through
     * the event API instead of storing it. The request is subscribed on the io scheduler and
     * observed on the main thread.
     */
    public IApiCall sendEvent(Event event) {
        event.setClientParams(EventClient.from(userSession.getClient()).toHashMap());
        // add device timestamp
        event.setEventTime(createEventTime());
        event.prepareParams();
        event.completeParams();

        if (userSession.hasSessionId()) {
            event.setSessionId(userSession.getSessionId());
        }

        if (userSession.hasClientId()) {
            event.setClientId(userSession.getClientId());
        }
        // Campaign matching sees the event only after session and client ids have been set.
        inAppManager.checkMatchingCampaigns(event);
        List<Event> eventList = new ArrayList<>();
        eventList.add(event);
        Observable observable =
                eventApi.sendEvents(eventList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    void setClientId(String clientId) {
        userSession.setClientId(clientId);
    }

    /**
     * Cancels any pending delayed flush before queuing one, so a manual flush is not followed by
     * the timer's flush.
     */
    void flush() {
        handler.removeCallbacks(flushRunnable);
        eventBatcher.enqueueFlush();
    }

    /**
     * Completes even when nothing is stored (no application context or null event), so
     * trackEvent's onComplete still queues work and restarts the timer.
     */
    private Completable buildPersistCompletable(final Event event) {
        return Completable.create(emitter -> {
            if (isContextAvailable() && event != null) {
                storeEvent(event);
            }
            emitter.onComplete();
        });
    }

    // shifts the time past the previous event's when it is not later, so events keep distinct timestamps
    private Date createEventTime() {
        synchronized (EventDispatcher.class) {
            Date eventDate = new Date();
            // An equal time (two events in the same millisecond) and an earlier time (clock moved
            // back) both take this branch.
            if (lastEventTime != null && !eventDate.after(lastEventTime)) {
                eventDate = DateUtils.addMillisecond(lastEventTime);
            }
            lastEventTime = eventDate;
            return eventDate;
        }
    }

    /**
     * Ixlera.getApplicationContext() may throw NullPointerException; that is treated the same as a
     * null context.
     */
    private boolean isContextAvailable() {
        boolean applicationContextAvailable;
        try {
            applicationContextAvailable = Ixlera.getApplicationContext() != null;
        } catch (NullPointerException e) {
            applicationContextAvailable = false;
        }
        return applicationContextAvailable;
    }

    void setSessionId(String sessionId) {
        userSession.setSessionId(sessionId);
    }

    protected void startScheduler() {
        new SchedulerStarter().start();
    }

    private void storeEvent(Event event) {
        // The count is logged before insertion, so it excludes this event.
        ClassNameLogger.log(this, "Event count = " + eventStorage.getEventCount());
        eventStorage.addUniqueEvent(event);
    }

    void trackEvent(Event event) {
        event.setClientParams(EventClient.from(userSession.getClient()).toHashMap());
        event.setEventTime(createEventTime());
        event.prepareParams();
        event.completeParams();

        if (userSession.hasSessionId()) {
            event.setSessionId(userSession.getSessionId());
        }

        if (userSession.hasClientId()) {
            event.setClientId(userSession.getClientId());
        }
        inAppManager.checkMatchingCampaigns(event);

        // With do-not-track on, the event is still filled in and checked against campaigns but is
        // neither stored nor scheduled.
        if (!Ixlera.settings.sdk.getDoNotTrack()) {

            buildPersistCompletable(event).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onComplete() {
                            // Actions listed in eventsTriggeringFlush are flushed at once; all
                            // others are only added to the batch.
                            if (Ixlera.settings.tracker.eventsTriggeringFlush.contains(event.getAction())) {
                                eventBatcher.enqueueFlush();
                            } else {
                                eventBatcher.enqueueAddEvent();
                            }
                            // Debounce: each tracked event pushes the auto flush back, so it fires
                            // autoFlushTimeout milliseconds after the most recent one.
                            handler.removeCallbacks(flushRunnable);
                            handler.postDelayed(flushRunnable, Ixlera.settings.tracker.autoFlushTimeout);
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                        }
                    }
            );
        }
    }
}
