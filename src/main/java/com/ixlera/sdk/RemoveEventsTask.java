/*
 * Startup task that, when executed, removes events through the store taken from
 * EventDatabase.getInstance() at construction.
 */
package com.ixlera.sdk;

public class RemoveEventsTask extends StartupTask {
    final EventStore repository;

    private int eventType;

    public RemoveEventsTask(int eventType) {
        this.repository = EventDatabase.getInstance();
        this.eventType = eventType;
    }

    @Override
    public void execute() {
        repository.removeEvents();
    }
}
