package com.ixlera.sdk;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies the RxJava schedulers, so callers can swap the schedulers used for the main thread and I/O.
 */
public interface SchedulerProvider {

    Scheduler getMainScheduler();

    Scheduler getIoScheduler();
}
