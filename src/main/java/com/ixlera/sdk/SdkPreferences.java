/*
 * Each setter opens an editor on a private preferences file, writes one key and applies the change
 * asynchronously.
 */
package com.ixlera.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes notification state to the "IxleraSDKPrefs" file using the same key strings as
 * NotificationActionStorage. This class only writes them.
 */
public class SdkPreferences {

    /**
     * Opened once in the constructor; the Context is used only there.
     */
    protected final SharedPreferences preferences;

    public SdkPreferences(Context ctx) {
        // MODE_PRIVATE limits access to the file to the calling app.
        this.preferences = ctx.getSharedPreferences("IxleraSDKPrefs", Context.MODE_PRIVATE);
    }

    public void setActionTypePerformed(String action) {
        preferences.edit().putString("notification_action_type_performed_key", action).apply();
    }

    public void setActionValue(String value) {
        preferences.edit().putString("notification_action_value_key", value).apply();
    }

    public void setCampaign(String campaign) {
        preferences.edit().putString("notification_campaign_key", campaign).apply();
    }

    /**
     * Writes the same key as NotificationActionStorage.setNotificationData, despite the shorter
     * name.
     */
    public void setData(String data) {
        preferences.edit().putString("notification_data_key", data).apply();
    }

    public void setActionButtonTitle(String actionButtonTitle) {
        preferences.edit().putString("action_button_title_key", actionButtonTitle).apply();
    }

    /**
     * A null Boolean throws NullPointerException on unboxing because putBoolean takes a primitive;
     * the same holds for setShouldTrackActionButtonClick, setActionPerformed and
     * setActionMechanismExp.
     */
    public void setShouldTrackNotificationClick(Boolean shouldTrack) {
        preferences.edit().putBoolean("should_track_notification_click", shouldTrack).apply();
    }

    public void setShouldTrackActionButtonClick(Boolean shouldTrack) {
        preferences.edit().putBoolean("should_track_action_button_click", shouldTrack).apply();
    }

    public void setActionPerformed(Boolean isPerformed) {
        preferences.edit().putBoolean("is_notification_action_performed_key", isPerformed).apply();
    }

    public void setActionMechanismExp(Long mechanismExp) {
        preferences.edit().putLong("notification_action_mechanism_exp_key", mechanismExp).apply();
    }

}
