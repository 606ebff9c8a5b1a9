/*
 * Startup task that, when executed, asks WorkManager for the Ixlera application context to prune
 * its finished work records.
 */
package com.ixlera.sdk;

import androidx.work.WorkManager;

import com.ixlera.sdk.core.Ixlera;

public class PruneWorkTask extends StartupTask {
    private int delayDays;

    @Override
    public void execute() {
        WorkManager
                .getInstance(Ixlera.getApplicationContext())
                .pruneWork();
    }

    public PruneWorkTask(int delayDays) {
        this.delayDays = delayDays;
    }
}
