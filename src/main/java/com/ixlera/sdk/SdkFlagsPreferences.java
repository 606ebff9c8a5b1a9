/*
 * Single wrapper over the inherited SharedPreferences that stores boolean SDK flags. These are
 * push encryption, whether that flag changed, do-not-track and whether to register for push.
 * Writes use apply(), so reads see the new value at once while the disk write happens in the
 * background. Every getter defaults to false when its key is absent.
 */
package com.ixlera.sdk;

public class SdkFlagsPreferences extends BasePreferences {

    private static SdkFlagsPreferences instance;

    private static final String PUSH_ENCRYPTION_FLAG = "push_encryption_flag";
    private static final String PUSH_ENCRYPTION_FLAG_CHANGING = "push_encryption_flag_change";
    private static final String DONT_TRACK_USER = "do_not_track_key";

    private static final String SHOULD_REGISTER_FOR_PUSH = "should_register_for_push";

    public void setPushEncryptionFlag(boolean pushEncryptionFlag) {
        sharedPreferences.edit()
                .putBoolean(PUSH_ENCRYPTION_FLAG, pushEncryptionFlag).apply();
    }

    public static SdkFlagsPreferences getInstance() {
        if(instance == null) {
            instance = new SdkFlagsPreferences();
        }
        return instance;
    }

    public boolean isPushEncryptionFlag() {
        return sharedPreferences.getBoolean(PUSH_ENCRYPTION_FLAG, false);
    }

    public void setPushEncryptionFlagChanged(boolean isPushEncryptionFlagChanged) {
        sharedPreferences.edit()
                .putBoolean(PUSH_ENCRYPTION_FLAG_CHANGING, isPushEncryptionFlagChanged).apply();
    }

    public boolean isPushEncryptionFlagChanged() {
        return sharedPreferences.getBoolean(PUSH_ENCRYPTION_FLAG_CHANGING, false);
    }

    public void setDoNotTrack(boolean doNotTrack) {
        sharedPreferences.edit()
                .putBoolean(DONT_TRACK_USER, doNotTrack).apply();
    }

    public boolean isDoNotTrack() {
        return sharedPreferences.getBoolean(DONT_TRACK_USER, false);
    }

    /**
     * Tells a do-not-track value that was never set apart from an explicit false, which
     * isDoNotTrack cannot do.
     */
    public boolean hasDoNotTrackKey() {
        return sharedPreferences.contains(DONT_TRACK_USER);
    }

    public void setShouldRegisterForPush(boolean shouldRegisterForPush) {
        sharedPreferences.edit()
                .putBoolean(SHOULD_REGISTER_FOR_PUSH, shouldRegisterForPush).apply();
    }
}
