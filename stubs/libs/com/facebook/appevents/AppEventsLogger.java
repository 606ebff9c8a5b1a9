// Stand-in for com.facebook.android:facebook-core's AppEventsLogger (served, but it sends the events to
// Facebook's servers): keeps the events logged through it and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import com.facebook.FacebookSdk;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
    /** The events logged through every logger, in order: name, value to sum and parameters. */
    public static final List<Object[]> events = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {}

    /** As the served one, needs the SDK started with the manifest's app id. */
    public static AppEventsLogger newLogger(Context context) {
        FacebookSdk.getApplicationId();
        return new AppEventsLogger();
    }

    public static void setUserData(String email, String firstName, String lastName, String phone, String dateOfBirth,
                                   String gender, String city, String state, String zip, String country) {
    }

    public void logEvent(String eventName) {
        events.add(new Object[]{eventName, null, null});
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new Object[]{eventName, valueToSum, parameters});
    }

    /** As the served one, drops a purchase without an amount or currency. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (purchaseAmount != null && currency != null) events.add(new Object[]{"fb_mobile_purchase", purchaseAmount, parameters});
    }

    public void flush() {
    }
}
