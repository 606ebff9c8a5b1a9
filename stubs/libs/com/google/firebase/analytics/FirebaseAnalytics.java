// Stand-in for com.google.firebase:firebase-analytics's FirebaseAnalytics (not served): accepts every call and keeps the last parameters of each event logged; sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public final class FirebaseAnalytics {

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE,
        AD_USER_DATA,
        AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED,
        DENIED
    }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** One shared instance; the stand-in needs no context. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The last parameters of each event logged, by its name. */
    public final Map<String, Bundle> logged = new java.util.concurrent.ConcurrentHashMap<>();

    public void logEvent(String name, Bundle params) {
        logged.put(name, params == null ? new Bundle() : params);
    }

    public void setUserProperty(String name, String value) {
    }

    public void setUserId(String id) {
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    }
}
