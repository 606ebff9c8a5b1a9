package com.ixlera.sdk.event.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixlera.sdk.ModuleRegistry;

/**
 * Periodic job: tells the module listeners, which ask the host app to register for push again
 * (origin PERIODIC_JOB), so the push token is refreshed.
 */
public class FirebaseTokenRefresherWorker extends Worker {

    public FirebaseTokenRefresherWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ModuleRegistry.getInstance().notifyListeners();
        return Result.success();
    }
}
