package com.ixlera.sdk.injector.inapp;

import java.util.HashMap;

/**
 * The host app's in-app listener: the message callbacks, plus the context a dynamic message is
 * rendered with (null for none). NULL shows every message and gives no context.
 */
public interface OnInAppListener extends IInAppListener {

    OnInAppListener NULL = new OnInAppListener() {
        @Override
        public HashMap<String, Object> onContextFromAppRequired(InAppMessageData inAppMessageData) {
            return null;
        }

        @Override
        public boolean shouldShow(InAppMessageData inAppMessageData) {
            return true;
        }

        @Override
        public void onShown(InAppMessageData inAppMessageData) {
        }

        @Override
        public void onDismissed(InAppMessageData inAppMessageData) {
        }

        @Override
        public void onHandledOpenUrl(InAppMessageData inAppMessageData) {
        }

        @Override
        public void onHandledOpenDeepLink(InAppMessageData inAppMessageData) {
        }

        @Override
        public void onCustomAction(String name, HashMap<String, Object> params, InAppMessageData inAppMessageData) {
        }
    };

    HashMap<String, Object> onContextFromAppRequired(InAppMessageData inAppMessageData);
}
