package com.ixlera.sdk;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies the RxJava schedulers, so callers can swap the schedulers used for I/O and computation.
 */
public interface SchedulerProvider {

    Scheduler getMainScheduler();

    Scheduler getComputationScheduler();
}
