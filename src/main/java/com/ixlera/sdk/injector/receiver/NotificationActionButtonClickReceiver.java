package com.ixlera.sdk.injector.receiver;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started on top of the target of a notification button tap (Android S and later): removes the
notification, tracks the tap and closes at once.
 */
public class NotificationActionButtonClickReceiver extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushTapHandler.trackButtonClick(this, getIntent());
        finish();
    }
}
