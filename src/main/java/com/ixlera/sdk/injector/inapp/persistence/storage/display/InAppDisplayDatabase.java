/*
 * Holds the process-wide Room database for displays and exposes displayDao for the capping counts.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.display;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Database of in-app displays; its implementation is the committed InAppDisplayDatabase_Impl.
 */
public abstract class InAppDisplayDatabase extends RoomDatabase {

    private static final String DB_NAME = "inapp_display_db";
    private static InAppDisplayDatabase instance;

    public abstract InAppDisplayDao displayDao();

    /**
     * Synchronized lazy creation gives one instance across threads; the application context holds
     * no Activity, and a version change drops the display history instead of migrating it.
     */
    public static synchronized InAppDisplayDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), InAppDisplayDatabase.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
