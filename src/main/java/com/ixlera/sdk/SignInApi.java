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
     * Most parameters are Strings passed by position, so swapping token, uuid, device id, email or
     * password values still compiles.
     */
    Observable<AuthSession> signIn(
            String identityProviderToken,
            ClientIdentityProvider identityProvider,
            String apiKey,
            String uuid,
            String deviceId,
            String email,
            String password,
            Agreements agreements,
            Attributes attributes,
            String customId);

    /**
     * The order differs from signIn: apiKey comes before identityProviderToken.
     */
    Observable<ConditionalAuthResponse> signInConditional(
            String apiKey,
            String identityProviderToken,
            ClientIdentityProvider identityProvider,
            String uuid,
            String deviceId,
            String email,
            String password,
            Agreements agreements,
            Attributes attributes,
            String customId);

    Observable<AuthSession> authenticate(
            String token,
            String uuid,
            String deviceId);

    /**
     * Takes the same token, uuid and deviceId as authenticate.
     */
    Observable<AuthSession> signInWithToken(
            String token,
            String uuid,
            String deviceId);

    Observable<SignInResponse> getSignInResponse(String token);
}
