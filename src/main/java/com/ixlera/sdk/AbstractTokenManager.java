/*
 * Answers session questions from the token that a subclass supplies through getToken and
 * saveToken. saveSession wraps the raw values in a Token, and clearSession stores null. Expiry and
 * refresh checks compare the token's expiration, in Unix seconds, with the current time.
 * Signed-in, guest and activated status then read the token's realm or origin.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.model.Token;

import java.util.Calendar;
import java.util.Date;

public abstract class AbstractTokenManager implements SessionManager {

    @Override
    public void saveSession(String accessToken, long expiresIn, String realm, String origin, String customId, String clientId) throws Exception {
        Token token = Token.createToken(accessToken, expiresIn, realm, origin, customId, clientId);
        this.saveToken(token);
    }

    @Override
    public void clearSession() {
        // A null token makes isTokenExpired and isRefreshRequired true and makes the status checks
        // false.
        saveToken(null);
    }

    @Override
    public boolean isTokenExpired() {
        Token token = getToken();
        if (token == null) {
            return true;
        } else {
            Date nowDate = new Date();
            // Milliseconds are divided down to seconds, and a token counts as expired from its
            // expiration second on: with expiration 1000 and now 1000500 ms, 1000 >= 1000 gives
            // true.
            return nowDate.getTime()/1000 >= token.getExpirationUnixTime();
        }
    }

    // True when the token is missing or expires within the minimum refresh interval
    @Override
    public boolean isRefreshRequired() {
        Token token = getToken();
        if (token == null) {
            return true;
        } else {
            Date nowDate = Calendar.getInstance().getTime();
            // Example: expiration 1000, now 900 s and a minimum interval of 300 give 100 < 300, so
            // a refresh is required.
            return token.getExpirationUnixTime() - nowDate.getTime() / 1000 < Ixlera.settings.sdk.getMinTokenRefreshInterval();
        }
    }

    @Override
    public boolean isSignedIn() {

        // Signed in needs both an unexpired token and the CLIENT realm.
        if (isTokenExpired())
            return false;

        Token currentToken = getToken();
        if (currentToken == null)
            return false;

        return currentToken.getTokenRLM() == Token.TokenRLM.CLIENT;
    }

    @Override
    public boolean isGuest() {
        if (isTokenExpired())
            return false;

        Token currentToken = getToken();
        if (currentToken == null)
            return false;

        // Guest status depends on the SIMPLE_AUTH origin, not on the realm.
        return currentToken.getOrigin() == Token.TokenOrigin.SIMPLE_AUTH;
    }

    @Override
    public boolean isActivated() {
        // Unlike isSignedIn, expiry is not checked here, so an expired CLIENT token still counts
        // as activated.
        Token currentToken = getToken();
        if (currentToken == null)
            return false;

        return currentToken.getTokenRLM() == Token.TokenRLM.CLIENT;
    }
}
