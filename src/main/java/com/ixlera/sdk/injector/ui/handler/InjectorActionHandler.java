package com.ixlera.sdk.injector.ui.handler;

import com.ixlera.sdk.injector.callback.IxleraSource;

/**
 * Hands URLs and deep links from SDK messages to the host app's injector listener. Nothing in
 * this app registers one, so no listener is available and every action is left to the SDK
 * (the process methods answer false: not handled).
 */
public final class InjectorActionHandler {

    private InjectorActionHandler() {
    }

    public static Boolean isInjectorListenerAvailable() {
        return false;
    }

    public static boolean processDeepLink(IxleraSource source, String deepLink) {
        return false;
    }

    public static boolean processOpenUrl(IxleraSource source, String url) {
        return false;
    }
}
