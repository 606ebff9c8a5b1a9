package com.ixlera.sdk;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Sign-in operations.
 */
public interface SignInApi {
    /**
     * Most parameters are Strings passed by position, so swapping email, password, token or code
     * values still compiles.
     */
    Observable<AuthSession> signIn(
            String idpToken,
            ClientIdentityProvider provider,
            String apiKey,
            String grantType,
            String email,
            String password,
            String deviceId,
            Agreements agreements,
            Attributes attributes,
            String code);

    /**
     * The order differs from signIn: apiKey comes before guestToken, and deviceId comes last.
     */
    Observable<ConditionalAuthResponse> signInConditional(
            String codeId,
            String code,
            ClientIdentityProvider idp,
            String apiKey,
            String guestToken,
            String password,
            String idpToken,
            Agreements agreements,
            Attributes attrs,
            String deviceId);

    Observable<AuthSession> authenticate(
            String email,
            String password,
            String grantType);

    /**
     * The third argument here is the identity provider token, not a grant type as in authenticate.
     */
    Observable<AuthSession> signInWithToken(
            String email,
            String password,
            String idpToken);

    Observable<SignInResponse> getSignInResponse(String apiKey);
}
