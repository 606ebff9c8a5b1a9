package com.ixlera.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;

/**
 * Single helper for IxleraCore.db at schema version 1. It needs the application context from
 * Ixlera, so Ixlera must be set up before the first getInstance call.
 */
public class CoreDatabaseHelper extends SQLiteOpenHelper {

    private static CoreDatabaseHelper instance;
    static CoreDatabaseHelper getInstance() {
        if(instance == null) {
            instance = new CoreDatabaseHelper();
        }
        return instance;
    }

    private CoreDatabaseHelper() {
        super(Ixlera.getApplicationContext(), "IxleraCore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Uuid is NOT NULL, so inserting tokens with a null uuid fails. The other three columns
        // accept null.
        db.compileStatement("CREATE TABLE IF NOT EXISTS Client (_id INTEGER PRIMARY KEY AUTOINCREMENT, Uuid TEXT NOT NULL, CustomIdentifier TEXT NULL, CustomEmail TEXT NULL, Login  TEXT NULL);").execute();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.compileStatement("DROP TABLE IF EXISTS Client;").execute();
    }
}
