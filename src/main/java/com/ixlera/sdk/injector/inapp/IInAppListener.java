/*
 * Methods a host app implements to veto, follow and act on one in-app message; each callback
 * receives that message's InAppMessageData.
 */
package com.ixlera.sdk.injector.inapp;

import java.util.HashMap;

/**
 * Callbacks of a shown in-app message.
 */
public interface IInAppListener {

    boolean shouldShow(InAppMessageData inAppMessageData);

    void onShown(InAppMessageData inAppMessageData);

    void onDismissed(InAppMessageData inAppMessageData);

    void onHandledOpenUrl(InAppMessageData inAppMessageData);

    void onHandledOpenDeepLink(InAppMessageData inAppMessageData);

    void onCustomAction(String name, HashMap<String, Object> params, InAppMessageData inAppMessageData);
}
