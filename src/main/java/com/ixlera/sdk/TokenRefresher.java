/*
 * Supplies a valid session to API clients as an observable of the AccountManager that holds the
 * token. getSession picks one of two builders based on the do-not-track setting. Each builder
 * checks the stored token and then signs in again if it has expired, refreshes it if a refresh is
 * required, or emits the store unchanged. Network calls run on the io scheduler, responses are
 * saved into the AccountManager on the Android main thread, and results are delivered on io.
 * refreshSession, signIn and verifyApiKey bypass the shared session and start a new request on
 * every subscription.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Asynchronous session manager that shares one pending session request between subscribers.
 */
public class TokenRefresher {

    /**
     * Created by the first getInstance call; the constructor captures the account manager and the
     * auth client at that moment.
     */
    private static TokenRefresher instance;
    /**
     * Static and accessed only under the instance monitor through getSession and setSession; it is
     * non-null only while a request is pending.
     */
    private static Observable<AccountManager> session;

    private final AccountManager sessionStore;
    private final SignInApi apiClient;

    private TokenRefresher() {
        this.sessionStore = AppInfo.getAccountManager();
        this.apiClient = AuthServiceImpl.getInstance();
    }

    /**
     * Observable will emit AccountManager instance with the latest {@link AccountManager} state after calling the api
     * Handles multiple subscriptions to prevent doing the same request.
     *
     * @return Observable<AccountManager>
     */
    public synchronized Observable<AccountManager> getSession() {
        try {
            // A pending request is reused, so concurrent callers share one network call and one
            // saved result.
            if (session != null) return session;
            // With do-not-track enabled, an expired token is renewed through signInWithToken;
            // otherwise createTrackedSession also ends the old session and uses authenticate.
            if (Ixlera.settings.sdk.getDoNotTrack()) {
                session = createSessionObservable().cache();
            } else {
                session = createTrackedSession().cache();
            }
            // This subscription starts the request at once, and cache() replays its result to
            // later subscribers. Completion or an error clears the field so the next call builds a
            // new request.
            session.subscribe(new Observer<AccountManager>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(AccountManager accountManager) {

                }

                @Override
                public void onError(Throwable e) {
                    // setSession takes the same monitor as getSession, so a result delivered on
                    // another thread clears the field only after this call has returned.
                    setSession(null);
                }

                @Override
                public void onComplete() {
                    setSession(null);
                }
            });
            return session;
        } catch (Exception e) {
            // Failures while building the observable, for example a throwing settings or store
            // call, reach the subscriber as an error instead of being thrown to the caller.
            return Observable.error(e);
        }
    }

    private Observable<AccountManager> createSessionObservable() {
        // Expired case: a new session is requested with the refresh token, the stored uuid and the
        // Android ID.
        if (sessionStore.isTokenExpired()) {
            return apiClient.signInWithToken(sessionStore.getRefreshToken(), sessionStore.getUuid(), DeviceInfoUtils.getAndroidId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<AuthSession, ObservableSource<? extends AccountManager>>() {
                        @Override
                        public ObservableSource<? extends AccountManager> apply(AuthSession authSession) throws Exception {
                            //important! it is stored in accountManager, so we have to check if it expired again
                            if (sessionStore.isTokenExpired()) {
                                sessionStore.saveSession(authSession.getAuthToken(), authSession.getExpirationTime(), authSession.getRealm()
                                        , authSession.getOrigin(), authSession.getCustomId(), authSession.getClientId());
                            }
                            return Observable.just(sessionStore);
                        }
                    }).observeOn(Schedulers.io());
        } else {
            if (sessionStore.isRefreshRequired()) {
                return apiClient.getSignInResponse(sessionStore.getRefreshToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<SignInResponse, ObservableSource<? extends AccountManager>>() {
                            @Override
                            public ObservableSource<? extends AccountManager> apply(SignInResponse response) throws Exception {
                                // If the token was cleared while the request was in flight, the
                                // response is dropped and the store is reset to nulls with
                                // expiration 0, so a signed-out state stays signed out.
                                if (sessionStore.getToken() == null) {
                                    sessionStore.saveSession(null, 0L, null, null, null, null);
                                } else {
                                    sessionStore.saveSession(response.getAuthToken(), response.getExpirationTime(),
                                            response.getRealm(), response.getOrigin(), response.getCustomId(),
                                            response.getClientId());
                                }
                                return Observable.just(sessionStore);
                            }
                        }).observeOn(Schedulers.io());
            }
            // Valid token with no refresh due: the store is emitted without any network call,
            // still delivered on io.
            return Observable.just(sessionStore).observeOn(Schedulers.io());
        }
    }

    private Observable<AccountManager> createTrackedSession() {
        if (sessionStore.isTokenExpired()) {
            // The previous session is ended with the expiration reason only when a token exists
            // and the session was activated, before the new sign-in is requested.
            if (sessionStore.getToken() != null && sessionStore.isActivated()) {
                AppInfo.getAccountManager().endSession(ClientSessionEndReason.SESSION_EXPIRATION);
            }
            return apiClient.authenticate(sessionStore.getRefreshToken(), sessionStore.getUuid(), DeviceInfoUtils.getAndroidId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<AuthSession, ObservableSource<? extends AccountManager>>() {
                        @Override
                        public ObservableSource<? extends AccountManager> apply(AuthSession authSession) throws Exception {
                            //important! it is stored in accountManager, so we have to check if it expired again
                            if (sessionStore.isTokenExpired()) {
                                sessionStore.saveSession(authSession.getAuthToken(), authSession.getExpirationTime(), authSession.getRealm()
                                        , authSession.getOrigin(), authSession.getCustomId(), authSession.getClientId());
                            }
                            return Observable.just(sessionStore);
                        }
                    }).observeOn(Schedulers.io());
        } else {
            // For a token that is still valid, this path behaves exactly like
            // createSessionObservable: refresh if required, otherwise emit the store.
            if (sessionStore.isRefreshRequired()) {
                return apiClient.getSignInResponse(sessionStore.getRefreshToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<SignInResponse, ObservableSource<? extends AccountManager>>() {
                            @Override
                            public ObservableSource<? extends AccountManager> apply(SignInResponse response) throws Exception {
                                if (sessionStore.getToken() == null) {
                                    sessionStore.saveSession(null, 0L, null, null, null, null);
                                } else {
                                    sessionStore.saveSession(response.getAuthToken(), response.getExpirationTime(),
                                            response.getRealm(), response.getOrigin(), response.getCustomId(),
                                            response.getClientId());
                                }
                                return Observable.just(sessionStore);
                            }
                        }).observeOn(Schedulers.io());
            }
            return Observable.just(sessionStore).observeOn(Schedulers.io());
        }
    }

    /**
     * Refresh the session
     *
     * @return Observable<AccountManager>
     */
    public Observable<AccountManager> refreshSession() {
        // Always sends the refresh token regardless of expiry, and is not shared through the
        // session field, so parallel calls make parallel requests.
        return apiClient.getSignInResponse(sessionStore.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SignInResponse, ObservableSource<? extends AccountManager>>() {
                    @Override
                    public ObservableSource<? extends AccountManager> apply(SignInResponse response) throws Exception {
                        if (sessionStore.getToken() == null) {
                            sessionStore.saveSession(null, 0L, null, null, null, null);
                        } else {
                            sessionStore.saveSession(response.getAuthToken(), response.getExpirationTime(),
                                    response.getRealm(), response.getOrigin(), response.getCustomId(),
                                    response.getClientId());
                        }
                        return Observable.just(sessionStore);
                    }
                }).observeOn(Schedulers.io());
    }

    /**
     * Sign in the client with the given credentials
     *
     * @param credentials String
     * @return Observable<AccountManager>
     */
    public Observable<AccountManager> signIn(String credentials) {
        // The response is saved whether or not a token is already stored.
        return apiClient.getSignInResponse(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SignInResponse, ObservableSource<? extends AccountManager>>() {
                    @Override
                    public ObservableSource<? extends AccountManager> apply(SignInResponse response) throws Exception {
                        // Overwrites every stored session field with the response values.
                        sessionStore.saveSession(response.getAuthToken(), response.getExpirationTime(),
                                response.getRealm(), response.getOrigin(), response.getCustomId(),
                                response.getClientId());
                        return Observable.just(sessionStore);
                    }
                }).observeOn(Schedulers.io());
    }

    /**
     * Checks an API key with the server: a token sign-in with it and the stored refresh token. The
     * session is not saved; the observable errors when the server refuses the key.
     */
    public Observable<AuthSession> verifyApiKey(String apiKey) {
        // No schedulers are applied here, unlike the other methods of this class.
        return apiClient.signInWithToken(apiKey, sessionStore.getRefreshToken(), DeviceInfoUtils.getAndroidId());
    }

    /**
     * Synchronized on the same monitor as getSession, so clearing the field cannot interleave with
     * building a new session.
     */
    private synchronized void setSession(Observable<AccountManager> newSession) {
        session = newSession;
    }

    /**
     * Not synchronized; the first call creates the instance and later calls return it.
     */
    public static TokenRefresher getInstance() {
        if (instance == null) {
            instance = new TokenRefresher();
        }
        return instance;
    }


}
