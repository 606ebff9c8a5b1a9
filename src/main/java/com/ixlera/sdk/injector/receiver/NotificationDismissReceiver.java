/*
 * Runs when a push is swiped away and hands the intent to PushTapHandler, which sends a
 * push.dismiss event only if the intent carries a campaign with a title.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A notification swiped away: tracks the dismissal.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushTapHandler.trackDismiss(intent);
    }
}
