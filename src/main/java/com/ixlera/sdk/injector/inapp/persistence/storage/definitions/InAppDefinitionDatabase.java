/*
 * Holds the one process-wide Room database for stored in-app definitions and hands out its DAO.
 * getInstance builds it lazily under the class lock. It registers the 2-to-3 migration and, for
 * any other version change that has no migration path, drops and recreates the tables. The
 * migration rebuilds the definitions table with a composite key and a new clientId column. It then
 * asks the DAO to write the current client's id into that client's rows.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.definitions;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.client.Client;

import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class InAppDefinitionDatabase extends RoomDatabase {

    private static final String DB_NAME = "inapp_definitions_db";
    /**
     * Set once by getInstance. The migration also reads it to reach the DAO.
     */
    private static InAppDefinitionDatabase instance;

    /**
     * Runs only when an existing version-2 file is opened under version 3. The table is rebuilt
     * instead of only altered, so the result has the composite primary key on hash plus UUID.
     */
    static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // add clientId column to table
            database.execSQL("ALTER TABLE definitions ADD COLUMN clientId TEXT");
            // create new table with the same columns, including the new one
            database.execSQL("CREATE TABLE IF NOT EXISTS definitions_temp (" +
                    "clientUuid TEXT NOT NULL, " +
                    "campaignHash TEXT NOT NULL, " +
                    "expiration INTEGER, " +
                    "clientId TEXT, " +
                    "definition TEXT, " +
                    "PRIMARY KEY('campaignHash','clientUuid'))");
            // Copy the data
            database.execSQL("INSERT INTO definitions_temp (clientUuid, campaignHash, expiration, clientId, definition) SELECT clientUuid, campaignHash, expiration, clientId, definition FROM definitions");
            // Remove the old table
            database.execSQL("DROP TABLE definitions");
            // Change the table name to the correct one
            database.execSQL("ALTER TABLE definitions_temp RENAME TO definitions");

            // These values are read when the migration runs. Only rows stored under this UUID get
            // a clientId, and rows of any other UUID keep the NULL that the new column starts
            // with.
            final String uuid = Client.getUuid();
            final String clientId = AppInfo.getAccountManager().getClientId();

            // The update is subscribed on the io scheduler and not awaited, so migrate returns
            // before the clientId values are written.
            InAppDefinitionDatabase.instance.inAppDefinitionDao()
                    .updateClientIdInRowsWithUuid(uuid, clientId)
                    .subscribeOn(Schedulers.io())
                    .subscribe();

        }
    };


    /**
     * Because the method is synchronized, concurrent first calls build one shared database. Later
     * calls return the cached instance and ignore the context they pass.
     */
    public static synchronized InAppDefinitionDatabase getInstance(Context context) {
        if (instance == null) {
            // The builder takes the application context instead of the caller's context, so the
            // long-lived instance does not hold the context that was passed in.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    InAppDefinitionDatabase.class, DB_NAME)
                    .addMigrations(migration2To3)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    /**
     * Abstract, so the concrete database subclass supplies the DAO that both callers and the
     * migration use.
     */
    public abstract InAppDefinitionDao inAppDefinitionDao();
}
