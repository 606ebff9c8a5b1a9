/*
 * Holds the process-wide Room database for global control group memberships, with
 * InAppGCGStorageInfo as its only entity and InAppGCGDao as its access point.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.controlGroups;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Database of global control group memberships.
 */
@Database(entities = {InAppGCGStorageInfo.class}, version = 1, exportSchema = false)
public abstract class InAppGlobalControlGroupsDatabase extends RoomDatabase {

    private static final String DB_NAME = "global_control_groups_db";
    private static InAppGlobalControlGroupsDatabase instance;

    public abstract InAppGCGDao inAppGCGDao();

    // Synchronized lazy creation keeps one instance across threads; the application context keeps
    // no Activity alive, and a version change drops and rebuilds the table empty.
    public static synchronized InAppGlobalControlGroupsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), InAppGlobalControlGroupsDatabase.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
