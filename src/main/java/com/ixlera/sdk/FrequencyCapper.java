/*
 * Decides whether a labelled event may happen again, using event timestamps stored in the core
 * database and times adjusted by the server clock sync. recordEvent inserts a timestamped row
 * under a key built from the API key suffix, the client UUID and the label. isAllowed counts rows
 * for that same key inside up to three time windows taken from the cap tuple. Counting blocks the
 * caller until the database query finishes on the IO scheduler, while recording is started and not
 * awaited.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.persistence.storage.IxleraCoreDatabase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class FrequencyCapper {

    private final IxleraCoreDatabase database = IxleraCoreDatabase.getInstance(Ixlera.getApplicationContext());
    private final ServerTimeSync clock = ServerTimeSync.getInstance();
    /**
     * Each non-null element is a window length in seconds; a null element turns that check off.
     */
    IntegerTuple caps;

    public FrequencyCapper(IntegerTuple capLimits) {
        this.caps = capLimits;
    }

    /**
     * The three windows allow at most 0, 1 and 2 earlier events. With caps (60, 3600, null), one
     * event 30 s ago blocks; one event 20 minutes ago does not, but two in the last hour do.
     */
    public boolean isAllowed(String eventLabel) {
        if (caps.first != null && countEvents(eventLabel, caps.first) >= 1)
            return false;
        if (caps.second != null && countEvents(eventLabel, caps.second) >= 2)
             return false;
        if (caps.third != null && countEvents(eventLabel, caps.third) >= 3)
            return false;

        return true;
    }

    public void recordEvent(String eventLabel) {
        String circuitBreakerKey = buildKey(eventLabel);
        Date eventTime = getTrustedTime();
        // subscribe() starts the insert, and this method returns without waiting for its result.
        this.database.getCircuitBreakerDao().insert(new CircuitBreakerEntry(circuitBreakerKey, eventTime))
            .subscribe();
    }

    public void deleteEvents(String eventLabel) {
        this.database.getCircuitBreakerDao().deleteByIdentifier(eventLabel).subscribe();
    }

    private Date getTrustedTime() {
        Date eventTime;
        // Both branches read the device time and adjust it; the unsynced branch first asks the
        // clock to sync.
        if (clock.isSynced()) {
            eventTime = clock.adjustToServerTime(now());
        } else {
            clock.syncServerTime();
            eventTime = clock.adjustToServerTime(now());
        }
        return eventTime;
    }

    private String buildKey(String eventLabel) {
        String clientId = Client.getUuid();
        String clientApiKey = Ixlera.getClientApiKey();
        // The API key must have at least five characters, otherwise substring throws
        // StringIndexOutOfBoundsException; only its last five are kept.
        String shortApiKeyHash = clientApiKey.substring(clientApiKey.length() - 5);
        return shortApiKeyHash + "_" + clientId + "_" + eventLabel;
    }

    private Integer countEvents(String eventLabel, Integer seconds) {
        Date trustedTime = getTrustedTime();
        String circuitBreakerKey = buildKey(eventLabel);

        // Example: trusted time 12:00:00 and 60 seconds give a threshold of 11:59:00, which is
        // passed to the DAO as epoch milliseconds.
        DateTime threshold = new DateTime(trustedTime).minusSeconds(seconds);
        return this.database.getCircuitBreakerDao().countSince(circuitBreakerKey, threshold.getMillis())
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    private Date now() {
        return Calendar.getInstance().getTime();
    }

}
