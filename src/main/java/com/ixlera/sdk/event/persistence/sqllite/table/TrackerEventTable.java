/*
 * Maps events to and from rows of the TrackerEvent SQLite table. Params and client params are kept
 * as Gson JSON text, and the event time as epoch milliseconds. Rows read back become StoredEvent
 * instances wrapped in DbEvent together with their _id. serializeAndDeserializeEvent performs the
 * same JSON round trip in memory, without touching the table.
 */
package com.ixlera.sdk.event.persistence.sqllite.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.persistence.sqllite.DbEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class TrackerEventTable {

    public static final String NAME = "TrackerEvent";

    /**
     * @param cursor the cursor with the columns _id, Type, Label, Action, Time, Params and Client
     */
    public static List<DbEvent> parseCursorAndClose(final Cursor cursor, final Gson gson) {
        // Rows are read in cursor order; the cursor is closed in the finally block even if reading
        // a column or parsing JSON throws.
        final List<DbEvent> dbEventList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(cursor.getColumnIndex("_id"));

                final String type = cursor.getString(cursor.getColumnIndex("Type"));
                final String label = cursor.getString(cursor.getColumnIndex("Label"));
                final String action = cursor.getString(cursor.getColumnIndex("Action"));
                final Date eventTime = new Date(cursor.getLong(cursor.getColumnIndex("Time")));
                final String params = cursor.getString(cursor.getColumnIndex("Params"));
                final String clientParams = cursor.getString(cursor.getColumnIndex("Client"));

                // With Gson's default settings, numbers in Map<String, Object> come back as
                // Double, e.g. a stored 3 is returned as 3.0.
                final HashMap<String, Object> paramsMap = gson.fromJson(params, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                final HashMap<String, Object> clientParamsMap = gson.fromJson(clientParams, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                // Only type, action, label, params, client params and time are restored.
                final Event event = new StoredEvent(type, action, label, paramsMap, clientParamsMap, eventTime);
                dbEventList.add(new DbEvent(eventId, event));
            }
        } finally {
            cursor.close();
        }
        return dbEventList;
    }

    /**
     * Passing the maps through JSON gives the returned copy the same value shapes as an event read
     * back from the table, e.g. Integer 5 becomes Double 5.0 with default Gson. Session and client
     * ids are not copied.
     */
    public static Event serializeAndDeserializeEvent(final Gson gson, final Event event) {
        final String paramsJson = gson.toJson(event.getParams());
        final String clientParamsJson = gson.toJson(event.getClientParams());

        final HashMap<String, Object> paramsMap = gson.fromJson(paramsJson, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        final HashMap<String, Object> clientParamsMap = gson.fromJson(clientParamsJson, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        return new StoredEvent(event.getType(), event.getAction(), event.getLabel(), paramsMap, clientParamsMap, event.getEventTime());
    }

    public static ContentValues toContentValues(final Event event, final Gson gson) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("Type", event.getType());
        contentValues.put("Label", event.getLabel());
        contentValues.put("Action", event.getAction());
        contentValues.put("Params", gson.toJson(event.getParams()));
        contentValues.put("Client", gson.toJson(event.getClientParams()));
        // Without an event time the Time column is left out of the ContentValues, so the table's
        // own default applies on insert.
        if (event.getEventTime() != null) {
            contentValues.put("Time", event.getEventTime().getTime());
        }
        return contentValues;
    }
}
