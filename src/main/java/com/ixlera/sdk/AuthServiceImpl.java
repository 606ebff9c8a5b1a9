/*
 * Turns the sign-in endpoints of AuthApi into AuthSession results. Most flows seed the chain with
 * a new AuthSession through Observable.just and call the endpoint inside flatMap. They then map
 * the SignInResponse into that session by passing its token, expiration time, realm, origin,
 * custom id and client id to saveSession. getSignInResponse and signInConditional return the
 * server answer as is and save nothing. Unlike the repository clients, it extends ApiClient, and
 * none of its calls wait for a session refresh.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.simpleAuth.ClientData;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public class AuthServiceImpl extends ApiClient<AuthApi> implements SignInApi, SimpleAuthApi {
    /**
     * Shared instance, created by getInstance on first use.
     */
    private static SignInApi instance;

    private AuthServiceImpl(SdkConfig apiConfig) {
        // Passes the config captured in getInstance and null through to ApiClient, along with the
        // AuthApi interface.
        super(apiConfig, null, AuthApi.class);
    }

    /**
     * The SdkConfig is read only when the instance is first built. Later config changes do not
     * reach this client.
     */
    public static SignInApi getInstance() {

        if (instance == null) {
            SdkConfig apiConfig = GsonConfig.getInstance();
            instance = new AuthServiceImpl(apiConfig);
        }
        return instance;
    }

    @Override
    public Observable<AuthSession> signIn(final String identityProviderToken, final ClientIdentityProvider identityProvider, final String apiKey,
                                          final String uuid, final String deviceId, final String email, final String password, final Agreements agreements,
                                          final Attributes attributes, final String customId) {
        // Observable.just holds the AuthSession created here when signIn is called. Every
        // subscription to the returned stream, including a retry, therefore saves into that same
        // object.
        return Observable.just(new AuthSession()).flatMap(new Function<AuthSession, ObservableSource<? extends AuthSession>>() {
            @Override
            public ObservableSource<? extends AuthSession> apply(final AuthSession session) throws Exception {
                // Throws a NullPointerException while the request is being built if
                // identityProvider is null.
                return api.signIn(new ClientRegistrationRequest(identityProvider.getProvider(), apiKey, uuid, deviceId, identityProviderToken, email, password, agreements, attributes, customId)).map(new Function<SignInResponse, AuthSession>() {
                    @Override
                    public AuthSession apply(SignInResponse signInResponse) throws Exception {
                        // The value returned by saveSession becomes the emitted item, so whatever
                        // object it returns is what the subscriber receives.
                        return session.saveSession(signInResponse.getAuthToken(),
                                signInResponse.getExpirationTime(),
                                signInResponse.getRealm(),
                                signInResponse.getOrigin(),
                                signInResponse.getCustomId(),
                                signInResponse.getClientId());
                    }
                });
            }
        });
    }

    /**
     * Same seed-and-save flow as signIn, but the request is a SignInRequest of token, uuid and
     * deviceId sent to the token sign-in endpoint.
     */
    @Override
    public Observable<AuthSession> signInWithToken(final String token, final String uuid, final String deviceId) {
        return Observable.just(new AuthSession()).flatMap(new Function<AuthSession, ObservableSource<? extends AuthSession>>() {
            @Override
            public ObservableSource<? extends AuthSession> apply(final AuthSession session) throws Exception {
                // uuid and deviceId go into the request alongside the token, in the same order as
                // the parameters.
                return api.signInWithToken(new SignInRequest(token, uuid, deviceId)).map(new Function<SignInResponse, AuthSession>() {
                    @Override
                    public AuthSession apply(SignInResponse signInResponse) throws Exception {
                        return session.saveSession(signInResponse.getAuthToken(),
                                signInResponse.getExpirationTime(),
                                signInResponse.getRealm(),
                                signInResponse.getOrigin(),
                                signInResponse.getCustomId(),
                                signInResponse.getClientId());
                    }
                });
            }
        });
    }

    /**
     * Sends a token exchange and returns the SignInResponse directly. No AuthSession is created or
     * filled, so the caller handles the fields that the other methods pass to saveSession.
     */
    @Override
    public Observable<SignInResponse> getSignInResponse(String token) {
        TokenExchangeRequest tokenExchangeRequest = new TokenExchangeRequest(token);
        return api.exchangeToken(tokenExchangeRequest);
    }

    /**
     * Builds the same SignInRequest as signInWithToken but calls the authenticate endpoint. The
     * response is saved the same way.
     */
    @Override
    public Observable<AuthSession> authenticate(final String token, final String uuid, final String deviceId) {
        return Observable.just(new AuthSession()).flatMap(new Function<AuthSession, ObservableSource<? extends AuthSession>>() {
            @Override
            public ObservableSource<? extends AuthSession> apply(final AuthSession session) throws Exception {
                return api.authenticate(new SignInRequest(token, uuid, deviceId)).map(new Function<SignInResponse, AuthSession>() {
                    @Override
                    public AuthSession apply(SignInResponse signInResponse) throws Exception {
                        return session.saveSession(signInResponse.getAuthToken(),
                                signInResponse.getExpirationTime(),
                                signInResponse.getRealm(),
                                signInResponse.getOrigin(),
                                signInResponse.getCustomId(),
                                signInResponse.getClientId());
                    }
                });
            }
        });
    }

    /**
     * Takes apiKey before identityProviderToken, the reverse of signIn's order, yet builds
     * ClientRegistrationRequest with the same argument order as signIn. Callers switching between
     * the two must reorder their arguments.
     */
    @Override
    public Observable<ConditionalAuthResponse> signInConditional(final String apiKey, final String identityProviderToken,
                                                                 final ClientIdentityProvider identityProvider,
                                                                 final String uuid, final String deviceId,
                                                                 final String email, final String password, final Agreements agreements,
                                                                 final Attributes attributes, final String customId) {
        return Observable.just(new ConditionalAuthResponse()).flatMap(new Function<ConditionalAuthResponse, ObservableSource<? extends ConditionalAuthResponse>>() {
            @Override
            public ObservableSource<? extends ConditionalAuthResponse> apply(ConditionalAuthResponse seed) throws Exception {
                return api.signInConditional(new ClientRegistrationRequest(identityProvider.getProvider(),
                        apiKey, uuid, deviceId, identityProviderToken, email, password, agreements, attributes, customId));
            }
        });
    }

    /**
     * Simple authentication: the client data is sent as it is and the answer saved into a new
     * AuthSession, as signIn does.
     */
    @Override
    public Observable<AuthSession> signInSimple(final ClientData clientData) {
        // The seeded AuthSession is created when signInSimple is called and shared by all
        // subscriptions, as in the other seeded flows.
        return Observable.just(new AuthSession()).flatMap(new Function<AuthSession, ObservableSource<? extends AuthSession>>() {
            @Override
            public ObservableSource<? extends AuthSession> apply(final AuthSession session) throws Exception {
                return api.signInSimple(clientData).map(new Function<SignInResponse, AuthSession>() {
                    @Override
                    public AuthSession apply(SignInResponse signInResponse) throws Exception {
                        return session.saveSession(signInResponse.getAuthToken(),
                                signInResponse.getExpirationTime(),
                                signInResponse.getRealm(),
                                signInResponse.getOrigin(),
                                signInResponse.getCustomId(),
                                signInResponse.getClientId());
                    }
                });
            }
        });
    }
}
