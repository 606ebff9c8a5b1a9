package com.ixlera.sdk;

/**
 * Starts the event work: a flush of the events stored so far.
 */
public class SchedulerStarter {

    public void start() {
        new EventWorkScheduler().enqueueFlush();
    }
}
