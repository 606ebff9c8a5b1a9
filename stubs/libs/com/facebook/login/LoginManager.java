// Stand-in for com.facebook.android:facebook-login's LoginManager (served, but its login opens Facebook's
// pages): every login succeeds, as a user who signs in with Facebook and grants the permissions asked for.
// The access token is one this stand-in makes (kept as the current token, so a later login gives the same
// one); only the shop's server, which the app sends it to, decides whom it signs in.
package com.facebook.login;

import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        if (AccessToken.getCurrentAccessToken() == null)
            AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (callback != null) callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken(), new HashSet<>(permissions)));
    }
}
