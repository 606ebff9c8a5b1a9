package com.ixlera.sdk.injector.inapp.ui;

/**
 * What the page of an in-app message may call through the IxleraAndroidSdk bridge. Params are
 * JSON object strings.
 */
public interface InAppJavascript {

    void close();

    void closeAndTrigger(String action, String paramsStr, String label);

    void handleCustomAction(String name, String paramsStr);

    void hide();

    void openDeepLink(String deepLink);

    void openUrl(String uriString);

    void trackCustomEvent(String action, String paramsStr, String label);
}
