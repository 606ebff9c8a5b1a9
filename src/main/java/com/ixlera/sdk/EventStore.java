/*
 * Holds tracked events until they are sent. Events go in as Event objects and come back from
 * getEvents as DbEvent rows, which the removal methods take back.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;

import java.util.List;

/**
 * Storage of tracked events until they are sent.
 */
public interface EventStore {
    void removeEvents();

    boolean addUniqueEvent(Event event);

    List<DbEvent> getEvents(int limit);

    long getEventCount();

    void removeEvent(DbEvent dbEventModel);

    void removeEvents(List<DbEvent> dbEvents);
}
