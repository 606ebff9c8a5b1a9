package com.ixlera.sdk.injector.net.model;

/**
 * What tapping a push or one of its buttons does: open a deep link, open a URL, or open the app.
 */
public enum ActionType {
    DEEP_LINK,
    OPEN_URL,
    OPEN_IN_APP
}
