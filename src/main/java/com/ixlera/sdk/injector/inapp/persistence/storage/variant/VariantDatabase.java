/*
 * Provides a single process-wide database for chosen variants, stored under the name variants_db
 * and reached only through getInstance.
 */
package com.ixlera.sdk.injector.inapp.persistence.storage.variant;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Database of the variants chosen for AB and ABx campaigns.
 */
@Database(entities = {VariantContainer.class}, version = 1, exportSchema = false)
public abstract class VariantDatabase extends RoomDatabase {

    private static final String DB_NAME = "variants_db";
    private static VariantDatabase instance;

    public abstract VariantDao variantDao();

    // Synchronized, so concurrent first calls build only one instance; the application context
    // avoids holding on to an activity. fallbackToDestructiveMigration drops and recreates the
    // table on a version change with no migration, which loses stored variants.
    public static synchronized VariantDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), VariantDatabase.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
