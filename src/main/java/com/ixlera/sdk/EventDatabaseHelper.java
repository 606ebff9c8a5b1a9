/*
 * SQLite helper for TrackerEvents.db at schema version 1. Its TrackerEvent table holds an
 * autoincrement id, a required type, an integer time, and optional label, action, client and
 * params text.
 */
package com.ixlera.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;

public class EventDatabaseHelper extends SQLiteOpenHelper {
    EventDatabaseHelper() {
        // Ixlera's application context must be set before construction.
        super(Ixlera.getApplicationContext(), "TrackerEvents.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.compileStatement("CREATE TABLE IF NOT EXISTS TrackerEvent (_id INTEGER PRIMARY KEY AUTOINCREMENT, Type TEXT NOT NULL, Time INTEGER, Label TEXT NULL, Action TEXT NULL, Client TEXT NULL, Params TEXT NULL);").execute();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.compileStatement("DROP TABLE IF EXISTS TrackerEvent;").execute();
    }
}
