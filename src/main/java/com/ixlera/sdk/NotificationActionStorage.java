/*
 * Persists the state of the latest push notification interaction in the sharedPreferences
 * inherited from BasePreferences: its campaign, data, action type and value, button title, the two
 * tracking flags, a performed flag and a long value. Each setter commits its own edit with apply,
 * so a getter sees the new value at once while the disk write finishes in the background. Getters
 * fall back to false, 0 or an empty string when a key is absent. resetActionState and
 * clearNotificationData clear separate groups of keys, so a full reset needs both.
 */
package com.ixlera.sdk;

public class NotificationActionStorage extends BasePreferences {

    /**
     * Created by the first getInstance call and shared by all callers after that.
     */
    private static NotificationActionStorage instance;

    /**
     * isPerformed must not be null: putBoolean takes a primitive, and unboxing null throws
     * NullPointerException. The same holds for the other Boolean and Long setters.
     */
    public void setActionPerformed(Boolean isPerformed) {
        sharedPreferences.edit().putBoolean("is_notification_action_performed_key", isPerformed).apply();
    }

    public void setNotificationCampaign(String notificationType) {
        sharedPreferences.edit().putString("notification_campaign_key", notificationType).apply();
    }

    public Boolean isActionPerformed() {
        return sharedPreferences.getBoolean("is_notification_action_performed_key", false);
    }

    public static NotificationActionStorage getInstance() {
        if (instance == null) {
            instance = new NotificationActionStorage();
        }
        return instance;
    }

    public String getNotificationCampaign() {
        return sharedPreferences.getString("notification_campaign_key", "");
    }

    public void setActionButtonTitle(String actionButtonTitle) {
        sharedPreferences.edit().putString("action_button_title_key", actionButtonTitle).apply();
    }

    public Long getNotificationActionMechanismExp() {
        // Zero is both the default and the value that resetActionState writes, so an unset value
        // and a reset value look the same.
        return sharedPreferences.getLong("notification_action_mechanism_exp_key", 0l);
    }

    public void setNotificationActionMechanismExp(Long mechanismExp) {
        sharedPreferences.edit().putLong("notification_action_mechanism_exp_key", mechanismExp).apply();
    }

    public String getNotificationActionTypePerformed() {
        return sharedPreferences.getString("notification_action_type_performed_key", "");
    }

    public String getNotificationActionValue() {
        return sharedPreferences.getString("notification_action_value_key", "");
    }

    public Boolean shouldTrackNotificationClick() {
        return sharedPreferences.getBoolean("should_track_notification_click", false);
    }

    public String getNotificationData() {
        return sharedPreferences.getString("notification_data_key", "");
    }

    public Boolean shouldTrackActionButtonClick() {
        return sharedPreferences.getBoolean("should_track_action_button_click", false);
    }

    public String getActionButtonTitle() {
        return sharedPreferences.getString("action_button_title_key", "");
    }

    /**
     * Touches only the performed flag and the long value; campaign, data, title and tracking flags
     * keep their values.
     */
    public void resetActionState() {
        this.setActionPerformed(false);
        this.setNotificationActionMechanismExp(0l);
    }

    /**
     * Writing null through putString removes the key, so the string getters then return their
     * empty-string default. The two tracking flags are set to false instead of being removed, and
     * the performed flag and long value are left as they are.
     */
    public void clearNotificationData() {
        this.setNotificationCampaign(null);
        this.setShouldTrackNotificationClick(false);
        this.setShouldTrackActionButtonClick(false);
        this.setActionButtonTitle(null);
        this.setNotificationActionTypePerformed(null);
        this.setNotificationData(null);
        this.setNotificationActionValue(null);
    }

    public void setShouldTrackActionButtonClick(Boolean shouldTrack) {
        sharedPreferences.edit().putBoolean("should_track_action_button_click", shouldTrack).apply();
    }

    public void setNotificationActionTypePerformed(String notificationAction) {
        sharedPreferences.edit().putString("notification_action_type_performed_key", notificationAction).apply();
    }

    public void setNotificationActionValue(String actionValue) {
        sharedPreferences.edit().putString("notification_action_value_key", actionValue).apply();
    }

    public void setNotificationData(String data) {
        sharedPreferences.edit().putString("notification_data_key", data).apply();
    }

    public void setShouldTrackNotificationClick(Boolean shouldTrack) {
        sharedPreferences.edit().putBoolean("should_track_notification_click", shouldTrack).apply();
    }
}
