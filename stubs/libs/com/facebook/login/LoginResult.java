// Stand-in for com.facebook.android:facebook-login's LoginResult (see LoginManager).
package com.facebook.login;

import com.facebook.AccessToken;
import java.util.Set;

/**
 * Unlike the served class, this one carries no set of denied permissions.
 */
public final class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }
}
