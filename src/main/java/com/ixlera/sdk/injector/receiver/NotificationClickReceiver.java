package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A notification tap before Android S: opens its target and tracks the tap.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushTapHandler.openTarget(context, intent, "actionItem");
        PushTapHandler.trackClick(intent);
    }
}
