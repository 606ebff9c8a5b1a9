// Stand-in for com.facebook.android:facebook-core's AccessToken (see FacebookSdk): the current token is the
// one the login stand-in made (see LoginManager), none before a login.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;
    private static volatile AccessToken current;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
