package com.ixlera.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlera.sdk.core.Ixlera;

/**
 * Base of the SDK's small stores in shared preferences; all of them share one private file.
 */
public abstract class BasePreferences {

    protected final SharedPreferences sharedPreferences;

    protected BasePreferences() {
        sharedPreferences = Ixlera.getApplicationContext().getSharedPreferences("ixlera_sdk_preferences", Context.MODE_PRIVATE);
    }
}
