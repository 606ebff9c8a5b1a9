package com.ixlera.sdk.injector.inapp.persistence.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors of the in-app storage; disk writes run one after another on a single thread.
 */
public class LibraryExecutors {

    private static LibraryExecutors instance;
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public static synchronized LibraryExecutors getInstance() {
        if (instance == null) {
            instance = new LibraryExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
