/*
 * Stores one deadline in shared preferences under the key inapp_cron as an ISO date-time string,
 * and reports whether it has been reached. A caller checks isTimeLimitPassed and calls
 * prepareTimeLimit to move the deadline forward by the configured interval. When nothing has been
 * saved, the check returns true.
 */
package com.ixlera.sdk.injector.inapp.cron;

import com.ixlera.sdk.BasePreferences;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.core.Ixlera;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class InAppCron extends BasePreferences {


    public DateTime getTimeLimit() {
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        String savedTimeLimit = sharedPreferences.getString("inapp_cron", null);
        if (savedTimeLimit != null) {
            // A stored string that is not in ISO date-time format makes parseDateTime throw
            // instead of returning null.
            return formatter.parseDateTime(savedTimeLimit);
        } else {
            return null;
        }
    }

    //    check whether the saved time limit has passed (true when no limit is saved)
    public Boolean isTimeLimitPassed() {
        DateTime prefsTime = getTimeLimit();
        if (prefsTime == null) {
            return true;
        }
        Logger.b("Cron time limit isPassed: " + !prefsTime.isAfterNow());
        // A limit equal to the current instant counts as passed, because isAfterNow is false for
        // it.
        return !prefsTime.isAfterNow();
    }

    //    create and save new time limit
    public void prepareTimeLimit() {
        // Example: an interval of 3600 seconds sets the limit one hour after now, so the check
        // returns false for that hour.
        DateTime mTimeLimit = new DateTime().plusSeconds(Ixlera.settings.inAppMessaging.getMaxDefinitionUpdateIntervalLimit());
        saveTimeLimit(ISODateTimeFormat.dateTime().print(mTimeLimit));
    }

    //    save time limit to shared preferences
    public void saveTimeLimit(String dateTime) {
        sharedPreferences.edit().putString("inapp_cron", dateTime).apply();
    }
}
