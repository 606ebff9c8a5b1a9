/*
 * Declares the trigger database at schema version 5 over the InAppTrigger entity and hands out one
 * shared instance per process. Upgrades from version 3 and 4 run the explicit migrations in
 * sequence; any other old version is recreated empty.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.eventTrigger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Class of InApp triggers database
 */
@Database(entities = {InAppTrigger.class}, version = 5, exportSchema = true)
@SuppressWarnings("squid:S1610")
public abstract class InAppTriggerDatabase extends RoomDatabase {

    // File name on disk; every instance built here opens the same file.
    private static final String DB_NAME = "triggers_db";

    // Process-wide singleton, read and written only inside the synchronized getInstance.
    private static InAppTriggerDatabase instance;

    public abstract InAppTriggerDao triggerDao();

    // SQLite cannot change a primary key in place, so the table is rebuilt with a copy, drop and
    // rename; the copy requires every old row to have non-null campaignHash and triggerName and
    // unique pairs of them, otherwise the INSERT fails and the migration throws.
    static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS triggers_temp (clientUuid TEXT, campaignHash TEXT NOT NULL, expiration INTEGER, triggerName TEXT NOT NULL, PRIMARY KEY('campaignHash','triggerName'))");
            database.execSQL("INSERT INTO triggers_temp (clientUuid, campaignHash, expiration, triggerName) SELECT clientUuid, campaignHash, expiration, triggerName FROM triggers");
            database.execSQL("DROP TABLE triggers");
            database.execSQL("ALTER TABLE triggers_temp RENAME TO triggers");
        }
    };

    static final Migration migration4To5 = new Migration(4,5){

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get NULL in the new clientId column.
            database.execSQL("ALTER TABLE triggers ADD COLUMN clientId TEXT");
        }

    };

    /**
     * Creates and returns a database instance
     *
     * @param context context used to obtain the application context
     * @return database instance
     */
    public synchronized static InAppTriggerDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding a shorter-lived context. A
            // version 3 file runs both migrations, 3 to 4 then 4 to 5; a version with no migration
            // path drops and recreates the tables, discarding stored triggers.
            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    InAppTriggerDatabase.class,
                    DB_NAME)
                    .addMigrations(migration3To4)
                    .addMigrations(migration4To5)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
