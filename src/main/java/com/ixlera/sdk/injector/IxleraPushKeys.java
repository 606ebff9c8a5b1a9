package com.ixlera.sdk.injector;

/**
 * Keys of an Ixlera push payload: the issuer and the parts of the notification model
 * (campaign, notification, buttons).
 */
public enum IxleraPushKeys {
    ISSUER("issuer"),
    CAMPAIGN("campaign"),
    NOTIFICATION("notification"),
    BUTTONS("buttons");

    private final String key;

    IxleraPushKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static boolean isIxleraKey(String key) {
        for (IxleraPushKeys pushKey : values()) {
            if (pushKey.key.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
