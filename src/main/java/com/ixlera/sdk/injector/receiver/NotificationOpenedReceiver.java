package com.ixlera.sdk.injector.receiver;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started on top of the target of a notification tap (Android S and later): tracks the tap and
closes at once.
 */
public class NotificationOpenedReceiver extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushTapHandler.trackClick(getIntent());
        finish();
    }
}
