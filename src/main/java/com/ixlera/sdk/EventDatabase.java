/*
 * Singleton store that keeps tracker events as rows of one SQLite table, TrackerEvent, converting
 * each event with a shared Gson instance through TrackerEventTable. addUniqueEvent clears older
 * application-start events when a new start event arrives and otherwise rejects an event equal to
 * one of the first minBatchSize stored rows. Reads return DbEvent wrappers whose row id
 * removeEvent and removeEvents use to delete rows.
 */
package com.ixlera.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;
import com.ixlera.sdk.event.persistence.sqllite.table.TrackerEventTable;

import java.util.List;

/**
 * Implements {@link EventStore}; store events
 *
 */
public class EventDatabase implements EventStore {

    private static EventDatabase instance;

    private final SQLiteDatabase database;
    private final Gson gson;

    @Override
    public void removeEvents() {
        // The delete is committed only if setTransactionSuccessful is reached; an exception before
        // it makes endTransaction roll the delete back.
        database.beginTransaction();
        try {
            // delete all rows of trackerEvents table
            database.delete("TrackerEvent", null, null);
            database.setTransactionSuccessful();
            ClassNameLogger.debug(this,"Removing events succeeded.");
        } finally {
            database.endTransaction();
            ClassNameLogger.debug(this, "Removing events finished.");
        }
    }

    private EventDatabase() {
        gson = GsonConfig.getInstance().getGson();
        database = new EventDatabaseHelper().getWritableDatabase();
    }

    /**
     * Stores the event if it is an application start event or is not yet stored
     *
     * @param event value
     * @return true if the event was inserted
     */
    @Override
    public boolean addUniqueEvent(Event event) {
        // Must run before the duplicate check: for an application-start event it deletes stored
        // start events and returns true, which skips isUnique so the new start event is always
        // inserted.
        boolean wasStartRemoved = removeStaleStartEvents(event);

        if (wasStartRemoved || isUnique(event)) {
                ContentValues contentValues = TrackerEventTable.toContentValues(event, gson);
                long eventId = database.insert("TrackerEvent", null, contentValues);

                Logger.log("Event:\n" + event + "\nwas added successfully!");
                ClassNameLogger.debug(this,"Event with id " + eventId + " was added: " + event);
                // SQLiteDatabase.insert returns -1 when the row could not be written, and
                // otherwise the new row id.
                return eventId != -1;
        } else {
            return false;
        }
    }

    @Override
    public List<DbEvent> getEvents(int limit) {
        // The limit becomes the SQL LIMIT clause and no ORDER BY is given, so which rows come back
        // is left to SQLite.
        return TrackerEventTable.parseCursorAndClose(database.query("TrackerEvent", null, null, null, null, null, null, Integer.toString(limit)), gson);
    }

    @Override
    public long getEventCount() {
        Cursor cursor = null;
        try {
            cursor = database.query("TrackerEvent", null, null, null, null, null, null);
            // getCount reports every row the query matched whatever the cursor position, so the
            // result is the number of stored events.
            cursor.moveToNext();
            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void removeEvent(DbEvent dbEventModel) {
        // Matches on the _id column using the DbEvent id; zero affected rows means no row had that
        // id.
        int rowsAffected = database.delete("TrackerEvent", "_id = " + dbEventModel.getId(), null);
        if (rowsAffected > 0) {
            ClassNameLogger.debug(this,"Removing event with id: " + dbEventModel.getId() + " succeeded");
        } else {
            ClassNameLogger.error(this,"Removing event with id: " + dbEventModel.getId() + " failed");
        }
    }

    @Override
    public void removeEvents(List<DbEvent> dbEvents) {
        database.beginTransaction();
        try {
            for (DbEvent dbEvent : dbEvents) {
                database.delete("TrackerEvent", "_id = " + dbEvent.getId(), null);
            }
            database.setTransactionSuccessful();
            ClassNameLogger.debug(this,"Removing events succeeded");
        } finally {
            database.endTransaction();
            ClassNameLogger.debug(this,"Removing events finished.");
        }
    }

    private boolean isUnique(Event event) {
        Event eventToCheck = TrackerEventTable.serializeAndDeserializeEvent(gson, event);
        // Only the first minBatchSize rows are compared, so an equal event stored beyond them is
        // not seen. The new event is first round-tripped through Gson so it compares like events
        // read back from the table.
        for (DbEvent dbEvent : getEvents(Ixlera.settings.tracker.minBatchSize)) {
            if (eventToCheck.equals(dbEvent.getEvent())) {
                ClassNameLogger.debug(this,"Event is duplicated");
                return false;
            }
        }
        ClassNameLogger.debug(this,"Event is unique");
        return true;
    }

    public static EventStore getInstance() {
        if (instance == null) {
            instance = new EventDatabase();
        }
        return instance;
    }

    private boolean removeStaleStartEvents(Event event) {
        String action = event.getAction();
        // Example: adding an event with action client.applicationStarted deletes every stored row
        // with that action and returns true even if none existed; any other action, or a null one,
        // returns false without touching the table.
        if (action != null && action.equals("client.applicationStarted")) {
            for (DbEvent dbEvent : getAllEvents()) {
                Event storedEvent = dbEvent.getEvent();
                if (storedEvent != null) {
                    action = storedEvent.getAction();
                    if (action != null && action.equals("client.applicationStarted")) {
                        removeEvent(dbEvent);
                    }
                }

            }
            return true;
        } else {
           return false;
        }
    }

    public List<DbEvent> getAllEvents() {
        return TrackerEventTable.parseCursorAndClose(database.query("TrackerEvent", null, null, null, null, null, null), gson);
    }
}
