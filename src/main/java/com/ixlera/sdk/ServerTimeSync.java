/*
 * Keeps the offset between server and device clocks and shifts local dates by it. syncServerTime
 * fetches the server time, blocking, and records the offset. adjustToServerTime then applies the
 * offset. A static switch turns adjustment off for every caller.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

public class ServerTimeSync {
    // Difference between server time and local time, in milliseconds
    private long timeOffset;
    /**
     * Stays false until a fetch succeeds; a failed sync leaves both the flag and the offset
     * unchanged.
     */
    private boolean synced = false;
    private final ServerTimeApi serverTimeApi;
    private static boolean disabled;

    private static ServerTimeSync instance;

    public boolean isSynced() {
        return synced;
    }

    public Date adjustToServerTime(Date time) {
        // While disabled, every date maps to null.
        if(disabled) {
            return null;
        }
        // The epoch date is treated as unset and gives null. Otherwise, with an offset of 5000 ms,
        // a time of 1000 ms becomes 6000 ms.
        if(!time.equals(new Date(0))) {
            time = new Date(time.getTime() + timeOffset);
        } else {
            return null;
        }
        return time;
    }

    public void syncServerTime() {
        try {
            // blockingFirst holds the calling thread until the first response or error arrives,
            // even though the request is subscribed on the IO scheduler.
            ServerTimeResponse serverTimeResponse = serverTimeApi.getServerTime().subscribeOn(Schedulers.io()).blockingFirst();
            updateOffset(serverTimeResponse.getServerTime());
        } catch(Exception err) {
            err.printStackTrace();
            Logger.log(this, "Failed to get server time: " + err.getMessage());
        }
    }

    private void updateOffset(Date serverTime) {
        // Example: server time 12000 ms and local time 10000 ms give an offset of +2000.
        timeOffset = serverTime.getTime() - System.currentTimeMillis();
        synced = true;
    }

    private ServerTimeSync() {
        this.serverTimeApi = ApiProvider.getApi();
    }

    public static void setDisabled(boolean disabled) {
        ServerTimeSync.disabled = disabled;
    }

    public static ServerTimeSync getInstance() {
        if(instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }
}
