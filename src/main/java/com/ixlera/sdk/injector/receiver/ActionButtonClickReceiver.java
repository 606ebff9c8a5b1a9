package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A notification button tap before Android S: opens its target, removes the notification and
tracks the tap.
 */
public class ActionButtonClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushTapHandler.openTarget(context, intent, "actionButtonItem");
        PushTapHandler.trackButtonClick(context, intent);
    }
}
