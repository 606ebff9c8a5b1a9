/*
 * Room database holding the circuit_breaker table, reached through one process-wide instance named
 * "ixlera_core_db". Its only DAO is CircuitBreakerDao.
 */
package com.ixlera.sdk.core.persistence.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixlera.sdk.CircuitBreakerDao;

/**
 * The SDK's core database (the circuit_breaker table of FrequencyCapper); its DAO is the
 * committed CircuitBreakerDaoImpl.
 */
public abstract class IxleraCoreDatabase extends RoomDatabase {

    private static final String DB_NAME = "ixlera_core_db";
    private static IxleraCoreDatabase instance;

    public abstract CircuitBreakerDao getCircuitBreakerDao();

    /**
     * synchronized, so concurrent first calls build only one database. The application context
     * keeps the instance from holding an Activity.
     */
    public static synchronized IxleraCoreDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), IxleraCoreDatabase.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
