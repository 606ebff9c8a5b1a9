package com.ixlera.sdk;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * SchedulerProvider implementation for RxJava3
 *
 */
public class RxSchedulers implements SchedulerProvider {

    /**
     * Gets {@link AndroidSchedulers}
     * @return AndroidSchedulers.mainthread
     */
    @Override
    public Scheduler getMainScheduler() {
        // Work scheduled through getMainScheduler runs on the Android main thread.
        return AndroidSchedulers.mainThread();
    }

    /**
     * Gets {@link Schedulers}
     * @return Schedulers.io
     */
    @Override
    public Scheduler getIoScheduler() {
        // Work scheduled through getIoScheduler runs on the io pool.
        return Schedulers.io();

    }

}
