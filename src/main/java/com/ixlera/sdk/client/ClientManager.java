/*
 * Manages a client's identity and session for the SDK: sign-in, sign-up, sign-out, account and
 * push-registration requests are built as RxJava observables that run on the io scheduler, are
 * observed on the Android main thread, and are wrapped in API call objects that the caller
 * executes. State is shared through the AccountManager held in tokenStorage. Sign-in paths resolve
 * a per-login uuid before the request, save the returned token in a map step, and persist it and
 * notify sign-in listeners only in the success callback. The class also listens to seven SDK event
 * sources, queueing their events until the EventDispatcher event arrives and then replaying them.
 * Push registration is skipped while a hash of the request, uuid and session id matches the stored
 * one and the stored expiration has not passed, and the do-not-track setting blocks authentication
 * and push requests.
 */
package com.ixlera.sdk.client;

import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.ClientSignOutEvent;
import com.ixlera.sdk.AuthSession;
import com.ixlera.sdk.EventListener;
import com.ixlera.sdk.AccountRepositoryImpl;
import com.ixlera.sdk.AuthServiceImpl;
import com.ixlera.sdk.DateFormatter;
import com.ixlera.sdk.DateUtils;
import com.ixlera.sdk.DeviceInfoUtils;
import com.ixlera.sdk.StringCipher;
import com.ixlera.sdk.EventListenerRegistry;
import com.ixlera.sdk.AccountManager;
import com.ixlera.sdk.SignInApi;
import com.ixlera.sdk.SimpleAuthApi;
import com.ixlera.sdk.LegacyAccountApi;
import com.ixlera.sdk.ApiErrorHandler;
import com.ixlera.sdk.SuccessDataListener;
import com.ixlera.sdk.SuccessListener;
import com.ixlera.sdk.TokenRefresher;
import com.ixlera.sdk.SdkComponents;
import com.ixlera.sdk.ModuleRegistry;
import com.ixlera.sdk.ApiKeyNotifier;
import com.ixlera.sdk.RegisterForPushPrefs;
import com.ixlera.sdk.RetryWithDelay;
import com.ixlera.sdk.ListenerRegistry;
import com.ixlera.sdk.EventDispatcher;
import com.ixlera.sdk.SdkFlagsPreferences;
import com.ixlera.sdk.DelayedEventDispatcher;
import com.ixlera.sdk.ApiProvider;
import com.ixlera.sdk.LifecycleHelper;
import com.ixlera.sdk.PendingEvent;
import com.ixlera.sdk.SessionCleaner;
import com.ixlera.sdk.UuidUtils;
import com.ixlera.sdk.EventSource;
import com.ixlera.sdk.client.model.AuthConditions;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.ConditionalAuthenticationStatus;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.client.model.UpdateAccountBasicInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.ClientEventsQuery;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.model.push.UnregisterForPushRequest;
import com.ixlera.sdk.client.model.simpleAuth.ClientData;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.SuccessCallbackApiCall;
import com.ixlera.sdk.core.net.SuccessDataApiCall;
import com.ixlera.sdk.core.net.CallbackApiCall;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.enums.ClientSignOutMode;
import com.ixlera.sdk.core.types.enums.PushRegistrationOrigin;
import com.ixlera.sdk.core.types.model.InitializationConfig;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.types.model.TokenPayload;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.RecognizeClientEvent;
import com.ixlera.sdk.injector.inapp.IInAppOperationsManager;
import com.ixlera.sdk.injector.inapp.InAppOperationsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

/**
 * Implements EventListener so one instance can register with every source listed in
 * registerEventListeners; all reactions to those sources go through onEvent.
 */
class ClientManager implements EventListener {

    /**
     * Receives both register-for-push callbacks from requestPushRegistration; this class only asks
     * for registration through it and never sends the push request on those events itself.
     */
    private final OnRegisterForPushListener pushListener;
    /**
     * Shared account state: uuid, client id, session token and sign-in flags. Most methods read or
     * change it, and the identity-changing paths call flushEvents before clearing it.
     */
    private final AccountManager tokenStorage = AppInfo.getAccountManager();
    private final LegacyAccountApi clientApi = AccountRepositoryImpl.getInstance();
    private final SignInApi signInApi = AuthServiceImpl.getInstance();
    private final SimpleAuthApi simpleAuthApi = ApiProvider.getSimpleAuthApi();
    private final TokenRefresher refresher = TokenRefresher.getInstance();
    private final SdkFlagsPreferences sdkFlags = SdkFlagsPreferences.getInstance();
    private final RegisterForPushPrefs pushRegistrationStore = RegisterForPushPrefs.getInstance();
    private final IInAppOperationsManager inAppOperationsManager = InAppOperationsManager.getInstance();
    private final LifecycleHelper lifecycleHelper = new LifecycleHelper();
    /**
     * Starts as the NULL listener object, and setStateChangeListener maps null back to it, so the
     * sign-in and sign-out callbacks in onEvent never need a null check.
     */
    private OnClientStateChangeListener stateChangeListener = OnClientStateChangeListener.NULL;
    /**
     * Stays false until an event from EventDispatcher arrives; until then onEvent queues every
     * event instead of handling it.
     */
    private Boolean initialized = false;
    /**
     * Events received before initialization, kept in arrival order and replayed in that order when
     * the EventDispatcher event comes in.
     */
    private List<PendingEvent> pendingEvents = new ArrayList<>();

    /**
     * Creating an instance subscribes it to the seven event singletons at once, so events can
     * reach onEvent before the constructor returns to its caller.
     */
    ClientManager(OnRegisterForPushListener pushListener) {
        this.pushListener = pushListener;
        registerEventListeners();
        lifecycleHelper.start();
    }

    /**
     * Checks the key with the server through the refresher. A successful check does nothing; any
     * ApiError from the check ends the session with SYSTEM_SIGN_OUT. onEvent calls this for
     * ApiKeyNotifier events, which reinitialize raises after switching keys.
     */
    private void signOutSystem(String apiKey) {
        Observable apiKeyCheckRequest = refresher.verifyApiKey(apiKey);
        new BasicApiCall<>(apiKeyCheckRequest)
                .execute(
                        new ActionListener() {
                            @Override
                            public void onAction() {

                            }
                        },
                        new DataActionListener<ApiError>() {
                            @Override
                            public void onDataAction(ApiError data) {
                                endSession(ClientSessionEndReason.SYSTEM_SIGN_OUT);
                            }
                        }
                );
    }

    /**
     * Called before the stored identity is cleared or replaced, so anything Tracker holds is
     * flushed before the uuid or session changes.
     */
    private void flushEvents() {
        Tracker.flush();
    }

    /**
     * onEvent tells these sources apart by exact runtime class through getClass(), so an event
     * raised by a subclass of one of them would match no branch.
     */
    private void registerEventListeners() {
        DelayedEventDispatcher.getInstance().addListener(this);
        ClientSignOutEvent.getInstance().addListener(this);
        ListenerRegistry.getInstance().addListener(this);
        EventListenerRegistry.getInstance().addListener(this);
        ApiKeyNotifier.getInstance().addListener(this);
        EventDispatcher.getInstance().addListener(this);
        ModuleRegistry.getInstance().addListener(this);
    }

    /**
     * Called only from the EventDispatcher branch of onEvent, after initialized is set to true.
     */
    private void registerPushAppStarted() {
        requestPushRegistration(PushRegistrationOrigin.APP_STARTED);
    }

    /**
     * Flushes, clears storage and sets the uuid last, so the new uuid is what remains stored. With
     * a token the uuid comes from UuidUtils.fromAuthId; with null a new one is generated, which is
     * the same result as resetSession.
     */
    void reinitializeClient(final String authToken) {
        flushEvents();
        tokenStorage.clear();
        String newUuid;
        if (authToken != null) {
            newUuid = UuidUtils.fromAuthId(authToken);
        } else {
            newUuid = UuidUtils.generate();
        }
        tokenStorage.setUuid(newUuid);
    }

    /**
     * The device identifier sent with the request is always the Android ID from DeviceInfoUtils,
     * not a value from the caller.
     */
    IApiCall requestPhoneUpdate(String codeTemplate) {
        Observable<ResponseBody> phoneUpdateRequest = clientApi.requestPhoneUpdate(codeTemplate, DeviceInfoUtils.getAndroidId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(phoneUpdateRequest);
    }

    /**
     * Sends the current stored uuid along with the caller's identifier, so the request belongs to
     * whichever identity is stored when this method is called.
     */
    IApiCall requestAccountActivationByPin(String identifier) {
        Observable<ResponseBody> pinActivationRequest = clientApi.requestPinActivation(getUuid(), identifier, DeviceInfoUtils.getAndroidId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(pinActivationRequest);
    }

    /**
     * Asks the refresher to refresh the session, then reads the token from the resulting
     * AccountManager. A null token ends the stream with NoTokenException, which reaches the
     * caller's error path instead of a null result. getCurrentToken reads through getSession
     * instead of refreshSession.
     */
    IApiCall getToken() {
        Observable<Token> tokenRequest = refresher.refreshSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AccountManager, Token>() {
                    @Override
                    public Token apply(AccountManager accountManager) throws Exception {
                        Token token = accountManager.getToken();
                        if (token == null) {
                            throw new NoTokenException();
                        }
                        return token;
                    }
                });

        return new BasicApiCall<>(tokenRequest);
    }

    /**
     * Always replaces the identity with a random uuid after flushing and clearing storage; it does
     * not notify context listeners itself, so callers such as deleteAccount do that afterwards.
     */
    void resetSession() {
        flushEvents();
        tokenStorage.clear();
        String newUuid = UuidUtils.generate();
        tokenStorage.setUuid(newUuid);
    }

    public void clearStateChangeListener() {
        stateChangeListener = OnClientStateChangeListener.NULL;
    }

    /**
     * When do-not-track is on, the call fails before resolveUuid runs, so storage is left
     * unchanged. Otherwise resolveUuid may clear storage right away, before the request is
     * subscribed and whether or not it later succeeds.
     */
    IDataApiCall<AuthConditions> signInWithCredentials(String login, String password, String deviceId) {
        if (Ixlera.settings.sdk.getDoNotTrack()) {
            Observable<AuthConditions> signInProviderRequest = Observable.error(new Throwable("Request is blocked by system. You cannot authenticate when Ixlera.settings.sdk.doNotTrack is enabled."));
            return new BasicDataApiCall<>(signInProviderRequest);
        }
        String uuid = resolveUuid(login);

        Observable<AuthConditions> signInProviderRequest = signInApi
                .signInConditional(tokenStorage.getClientId(), null, ClientIdentityProvider.IXLERA, uuid, deviceId, login, password, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ConditionalAuthResponse, AuthConditions>() {
                    @Override
                    public AuthConditions apply(ConditionalAuthResponse response) throws Exception {
                        // A session is stored only when the response carries a token and its
                        // status is SUCCESS; any other status just returns its conditions.
                        // Enum.valueOf throws for a status string with no matching constant, and
                        // that fails the stream.
                        if (response.getToken() != null && ConditionalAuthenticationStatus.valueOf(response.getStatus()) == ConditionalAuthenticationStatus.SUCCESS) {
                            tokenStorage.saveSession(
                                    response.getToken(),
                                    response.getExpiration(),
                                    response.getRealm(),
                                    response.getOrigin(),
                                    response.getCustomId(),
                                    response.getClientId()
                            );
                        }

                        return new AuthConditions(
                                ConditionalAuthenticationStatus.valueOf(response.getStatus()),
                                response.getConditions()
                        );
                    }
                });

        // onSuccess runs for every emitted result, including non-SUCCESS statuses: storage is
        // persisted and context listeners are notified each time, but sign-in listeners only for
        // SUCCESS.
        return new SuccessDataApiCall<>(signInProviderRequest, new SuccessDataListener<AuthConditions>() {

            @Override
            public void onSuccess(AuthConditions authConditions) {
                flushEvents();
                tokenStorage.persist();
                notifyContextChanged();
                if (authConditions.getStatus() == ConditionalAuthenticationStatus.SUCCESS) ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    String getUuid() {
        return tokenStorage.getUuid();
    }

    /**
     * Looks up the uuid linked to the login. When it differs from Client.getUuid(), storage is
     * cleared before the uuid is returned. The uuid is not written back here; callers pass it
     * along in the request body.
     */
    private String resolveUuid(String login) {
        String uuid = tokenStorage.findUuid(login);
        if (!uuid.equals(Client.getUuid())) {
            tokenStorage.clear();
        }
        return uuid;
    }

    boolean isClientSignedIn() {
        return tokenStorage.isSignedIn();
    }

    /**
     * Links the login to the uuid before comparing, so the link is made before any clear; the
     * store is cleared when the uuid differs from Client.getUuid().
     */
    private void storeUuid(String login, String uuid) {
        tokenStorage.linkUuid(login, uuid);
        if (!uuid.equals(Client.getUuid())) {
            tokenStorage.clear();
        }
    }

    /**
     * Both steps run on every identity change. The push request is dropped under do-not-track, but
     * the in-app manager is always told.
     */
    private void notifyContextChanged() {
        requestPushRegistration(PushRegistrationOrigin.CLIENT_CONTEXT_CHANGE);
        inAppOperationsManager.onClientContextChanged();
    }

    /**
     * Used only by reinitialize. It clears all stored data through SessionCleaner after flushing
     * and notifying context listeners.
     */
    private void resetSessionAndTracking() {
        flushEvents();
        notifyContextChanged();
        new SessionCleaner().clearAllData();
    }

    boolean isSignedInViaSimpleAuthentication() {
        return tokenStorage.isGuest();
    }

    /**
     * An expired registration always forces a new request, whatever the hash. Otherwise the
     * request is sent only when the hash differs from the stored one. Objects.equals treats two
     * nulls as equal, so a null hash (hashing algorithm missing) matched against a null stored
     * value skips registration.
     */
    private boolean shouldRegisterPush(RegisterForPushRequest request) {
        if (isPushTokenExpired()) return true;
        String newHashCode = computePushHash(request);
        String previousHashCode = pushRegistrationStore.getRegisterRequest();
        return !Objects.equals(newHashCode, previousHashCode);
    }

    /**
     * Conditional sign-in for external providers only. The uuid lookup is keyed by customId when
     * it is given, otherwise by the provider token. For example customId "c1" with token "t" calls
     * resolveUuid("c1"), and "t" is still sent as the provider token.
     */
    IDataApiCall<AuthConditions> signInWithProvider(String token, ClientIdentityProvider identityProvider, String deviceId, Agreements agreements, Attributes attributes, String customId) {
        if (Ixlera.settings.sdk.getDoNotTrack()) {
            Observable<AuthConditions> signInProviderRequest = Observable.error(new Throwable("Request is blocked by system. You cannot authenticate when Ixlera.settings.sdk.doNotTrack is enabled."));
            return new BasicDataApiCall<>(signInProviderRequest);
        }

        // Ixlera credentials must go through signIn or signInWithCredentials; this path only
        // accepts external providers.
        if (identityProvider == ClientIdentityProvider.IXLERA) {
            Observable<AuthConditions> signInProviderRequest = Observable.error(new Throwable("Please use signIn method to log in with Ixlera"));
            return new BasicDataApiCall<>(signInProviderRequest);
        }

        boolean isCustomId = customId != null;
        String authId = isCustomId ? customId : token;
        String uuid = resolveUuid(authId);

        Observable<AuthConditions> signInProviderRequest = signInApi
                .signInConditional(tokenStorage.getClientId(), token, identityProvider, uuid, deviceId, null, null, agreements, attributes, customId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ConditionalAuthResponse, AuthConditions>() {
                    @Override
                    public AuthConditions apply(ConditionalAuthResponse response) throws Exception {
                        // Stores the session under the same rule as signInWithCredentials: a
                        // non-null token and a SUCCESS status, with the same behaviour for status
                        // strings that do not match any constant.
                        if (response.getToken() != null && ConditionalAuthenticationStatus.valueOf(response.getStatus()) == ConditionalAuthenticationStatus.SUCCESS) {
                            tokenStorage.saveSession(
                                    response.getToken(),
                                    response.getExpiration(),
                                    response.getRealm(),
                                    response.getOrigin(),
                                    response.getCustomId(),
                                    response.getClientId()
                            );
                        }

                        return new AuthConditions(
                                ConditionalAuthenticationStatus.valueOf(response.getStatus()),
                                response.getConditions()
                        );
                    }
                });

        // Success handling matches signInWithCredentials: it persists and notifies context on
        // every status and sign-in listeners on SUCCESS only.
        return new SuccessDataApiCall<>(signInProviderRequest, new SuccessDataListener<AuthConditions>() {

            @Override
            public void onSuccess(AuthConditions authConditions) {
                flushEvents();
                tokenStorage.persist();
                notifyContextChanged();
                if (authConditions.getStatus() == ConditionalAuthenticationStatus.SUCCESS) ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    /**
     * Only marks the session ended with the reason; the uuid and other stored data stay, unlike
     * endSessionAndClear.
     */
    void endSession(ClientSessionEndReason reason) {
        tokenStorage.endSession(reason);
    }

    IApiCall confirmAccountActivation(String token) {
        Observable<ResponseBody> confirmActivationRequest = clientApi.confirmClient(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(confirmActivationRequest);
    }

    /**
     * Sends the request only when shouldRegisterPush says so. The request hash is saved only on
     * success, so a failed registration is sent again on the next call. The request and the hash
     * also depend on the stored uuid and session id at the moment each is computed.
     */
    IApiCall registerForPush(final RegisterForPushRequest request) {
        if (shouldRegisterPush(request)) {
            Observable<ResponseBody> registerRequest = clientApi.registerForPush(request)
                    .retryWhen(new RetryWithDelay(2, 5000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            return new SuccessCallbackApiCall<>(registerRequest, new SuccessListener() {

                @Override
                public void onSuccess() {
                    pushRegistrationStore.saveRegisterRequest(computePushHash(request));
                }
            });
        }
        else {
            // When registration is not needed, the call completes at once with an empty body, so
            // callers see success without any network traffic and no hash is saved.
            Observable<ResponseBody> registerRequest = Observable.just(ResponseBody.create("", null));
            return new BasicApiCall<>(registerRequest);
        }
    }

    /**
     * Passes every argument into the request body unchanged; unlike the PIN paths, the uuid and
     * device id here come from the caller and not from storage.
     */
    IApiCall changeEmail(String email, String password, String uuid, String deviceId, String externalToken, String customId) {
        EmailChangeRequestBody changeEmailBody = buildEmailChangeBody(email, password, uuid, deviceId, externalToken, customId);
        Observable<ResponseBody> changeEmailRequest = clientApi.requestEmailChange(changeEmailBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(changeEmailRequest);
    }

    IApiCall confirmAccountActivationByPin(String pin, String accountIdentifier) {
        Observable<ResponseBody> confirmPinRequest = clientApi.confirmPinActivation(pin, getUuid(), accountIdentifier, DeviceInfoUtils.getAndroidId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(confirmPinRequest);
    }

    /**
     * On success the session is ended with USER_ACCOUNT_DELETED first, then storage is flushed,
     * cleared and given a random uuid, and context listeners are notified last, once that uuid is
     * in place.
     */
    IApiCall deleteAccount(String passwordOrToken, ClientIdentityProvider identityProvider, String customId) {
        DeleteAccountRequestBody requestBody = buildDeleteRequestBody(passwordOrToken, identityProvider, customId);
        Observable<ResponseBody> deleteAccountRequest = clientApi.deleteAccount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new SuccessCallbackApiCall<>(deleteAccountRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                resetSession();
                notifyContextChanged();
            }
        });
    }

    /**
     * Reads the session through refresher.getSession instead of refreshSession; a missing token
     * fails the stream with NoTokenException, as in getToken.
     */
    IDataApiCall<Token> getCurrentToken() {
        Observable<Token> currentTokenRequest = refresher.getSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AccountManager, Token>() {
                    @Override
                    public Token apply(AccountManager accountManager) throws Exception {
                        Token token = accountManager.getToken();
                        if (token == null) {
                            throw new NoTokenException();
                        }
                        return token;
                    }
                });

        return new BasicDataApiCall<>(currentTokenRequest);
    }

    /**
     * Throws synchronously on null instead of returning an error call, and unlike resolveUuid it
     * never clears storage when the uuid differs from the current one.
     */
    public String resolveAuthUuid(String authId) {
        if (authId == null) {
            throw new RuntimeException("Auth id cannot be null");
        }
        return tokenStorage.findUuid(authId);
    }

    /**
     * Expired only when the stored time is strictly before now. With an expiration of 1000 ms, a
     * current time of 1001 gives true and a current time of 1000 gives false.
     */
    public boolean isPushTokenExpired() {
        long registerRequestExpiration = pushRegistrationStore.getRegisterRequestExpiration();
        long current = DateUtils.now().getTime();
        return registerRequestExpiration < current;
    }

    /**
     * Dispatch is by the exact class of the source. The EventDispatcher event sets initialized and
     * replays the queue by calling onEvent again for each event, which now takes the initialized
     * branches. Its own event matches none of the later branches.
     */
    @Override
    public void onEvent(EventSource notifier, HashMap<String, Object> args) {
        if (notifier.getClass() == EventDispatcher.class) {
            initialized = true;
            registerPushAppStarted();
            // replay events that arrived before initialization
            if (!pendingEvents.isEmpty()) {
                for (PendingEvent event : pendingEvents) {
                    onEvent(event.getSource(), event.getParams());
                }
            }
        }
        if (initialized) {
            if (notifier.getClass() == DelayedEventDispatcher.class) {
                // Any value under this key replaces the identity with a random uuid and notifies
                // context listeners. The value must be a non-null Boolean, because it is unboxed
                // in the if below.
                if (args.containsKey("do_not_track_mode")) {
                    Boolean isDoNotTrackMode = (Boolean) args.get("do_not_track_mode");
                    flushEvents();
                    tokenStorage.clear();
                    String newUuid = UuidUtils.generate();
                    tokenStorage.setUuid(newUuid);
                    notifyContextChanged();
                    if (isDoNotTrackMode) {
                        // Only when do-not-track is turned on is the device unregistered from
                        // push; both the result and the error are ignored.
                        unregisterFromPush(new UnregisterForPushRequest(DeviceInfoUtils.getAndroidId())).execute(new ActionListener() {
                            @Override
                            public void onAction() {

                            }
                        }, new DataActionListener<ApiError>() {
                            @Override
                            public void onDataAction(ApiError data) {

                            }
                        });
                    }
                }
            }
            // Each of these sources maps to one action: EventListenerRegistry and ModuleRegistry
            // ask for push registration with their own origins, ClientSignOutEvent and
            // ListenerRegistry forward to the state listener, and ApiKeyNotifier starts the server
            // key check.
            if (notifier.getClass() == EventListenerRegistry.class) {
                requestPushRegistration(PushRegistrationOrigin.SECURITY_REASON);
            }
            if (notifier.getClass() == ModuleRegistry.class) {
                requestPushRegistration(PushRegistrationOrigin.PERIODIC_JOB);
            }
            if (notifier.getClass() == ClientSignOutEvent.class) {
                // The end reason is read from the event arguments under REASON_KEY and passed to
                // the listener unchanged.
                ClientSessionEndReason reason = (ClientSessionEndReason) args.get(ClientSignOutEvent.REASON_KEY);
                stateChangeListener.onClientSignedOut(reason);
            }
            if (notifier.getClass() == ListenerRegistry.class) {
                stateChangeListener.onClientSignedIn();
            }
            if (notifier.getClass() == ApiKeyNotifier.class) {
                String usedApiKey = (String) args.get(ApiKeyNotifier.API_KEY_NAME);
                signOutSystem(usedApiKey);
            }
        } else {
            // Arguments are queued as given and replayed later with the same map.
            pendingEvents.add(new PendingEvent(notifier, args));
        }
    }

    /**
     * resolveUuid runs while the request is being built, so storage can be cleared before the call
     * is executed. Every emitted session is saved without a status check, and success always
     * persists storage and notifies both context and sign-in listeners.
     */
    IApiCall signIn(String login, String password, String deviceId) {
        if (Ixlera.settings.sdk.getDoNotTrack()) {
            Observable<AuthSession> signInRequest = Observable.error(new Throwable("Request is blocked by system. You cannot authenticate when Ixlera.settings.sdk.doNotTrack is enabled."));
            return new BasicApiCall<>(signInRequest);
        }

        Observable<AuthSession> signInRequest = signInApi
                .signIn(null, ClientIdentityProvider.IXLERA, tokenStorage.getClientId(), resolveUuid(login), deviceId, login, password, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AuthSession, AuthSession>() {
                    @Override
                    public AuthSession apply(AuthSession session) throws Exception {
                        tokenStorage.saveSession(
                                session.getAuthToken(),
                                session.getExpirationTime(),
                                session.getRealm(),
                                session.getOrigin(),
                                session.getCustomId(),
                                session.getClientId()
                        );
                        return session;
                    }
                });

        return new SuccessCallbackApiCall<>(signInRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                flushEvents();
                tokenStorage.persist();
                notifyContextChanged();
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    /**
     * Goes through the plain signIn endpoint with the provider token, keying the uuid by customId
     * when present, as signInWithProvider does, but saves every returned session without checking
     * a status.
     */
    IApiCall signUpWithProvider(String token, ClientIdentityProvider identityProvider, String deviceId, Agreements agreements, Attributes attributes, String customId) {
        if (Ixlera.settings.sdk.getDoNotTrack()) {
            Observable<AuthSession> signInProviderRequest = Observable.error(new Throwable("Request is blocked by system. You cannot authenticate when Ixlera.settings.sdk.doNotTrack is enabled."));
            return new BasicApiCall<>(signInProviderRequest);
        }

        if (identityProvider == ClientIdentityProvider.IXLERA) {
            Observable<AuthSession> signInProviderRequest = Observable.error(new Throwable("Please use signIn method to log in with Ixlera"));
            return new BasicApiCall<>(signInProviderRequest);
        }

        boolean isCustomId = customId != null;
        String authId = isCustomId ? customId : token;
        String uuid = resolveUuid(authId);

        Observable<AuthSession> signInProviderRequest = signInApi
                .signIn(token, identityProvider, tokenStorage.getClientId(), uuid, deviceId, null, null, agreements, attributes, customId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AuthSession, AuthSession>() {
                    @Override
                    public AuthSession apply(AuthSession session) throws Exception {
                        tokenStorage.saveSession(
                                session.getAuthToken(),
                                session.getExpirationTime(),
                                session.getRealm(),
                                session.getOrigin(),
                                session.getCustomId(),
                                session.getClientId()
                        );
                        return session;
                    }
                });

        return new SuccessCallbackApiCall<>(signInProviderRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                flushEvents();
                tokenStorage.persist();
                notifyContextChanged();
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    /**
     * Changes the passed object, setting its uuid (resolved from its email, which may clear
     * storage) and the Android ID. On success the stored session is cleared and not persisted, and
     * no sign-in listener is notified.
     */
    IApiCall registerClient(RegisterClient registerClient) {
        registerClient.setUuid(resolveUuid(registerClient.getEmail()));
        registerClient.setDeviceId(DeviceInfoUtils.getAndroidId());
        Observable<ResponseBody> registerClientRequest = clientApi.registerClient(registerClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new SuccessCallbackApiCall<>(registerClientRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                flushEvents();
                tokenStorage.clearSession();
                notifyContextChanged();
            }
        });
    }

    /**
     * Needs an email or a customId in clientData. A uuid given in clientData is validated and
     * linked to the separate email argument through storeUuid; without one it is resolved from
     * that email argument. setUuid's return value is used as the request body.
     */
    IApiCall registerWithData(ClientData clientData, String email) {
        if (clientData.getEmail() == null && clientData.getCustomId() == null) {
            return new BasicApiCall<>(Observable.error(new Throwable("Email and CustomId cannot be null")));
        }

        String uuid;
        if (clientData.getUuid() != null) {
            if (!UuidUtils.isValid(clientData.getUuid())) {
                return new BasicApiCall<>(Observable.error(new Throwable("Uuid does not pass validation. Please check your uuid format.")));
            } else {
                uuid = clientData.getUuid();
                storeUuid(email, uuid);
            }
        } else {
            uuid = resolveUuid(email);
        }

        Observable<AuthSession> registerClientRequest = simpleAuthApi.signInSimple(clientData.setUuid(uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AuthSession, AuthSession>() {
                    @Override
                    public AuthSession apply(AuthSession session) throws Exception {
                        tokenStorage.saveSession(
                                session.getAuthToken(),
                                session.getExpirationTime(),
                                session.getRealm(),
                                session.getOrigin(),
                                session.getCustomId(),
                                session.getClientId()
                        );
                        return session;
                    }
                });
        return new SuccessCallbackApiCall<>(registerClientRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                flushEvents();
                tokenStorage.persist();
                notifyContextChanged();
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    /**
     * Order matters: flush, clear session data, record the end reason, then set a random uuid, so
     * the new identity is the last thing written.
     */
    void endSessionAndClear(ClientSessionEndReason reason) {
        flushEvents();
        new SessionCleaner().clearSessionData();
        endSession(reason);
        String newUuid = UuidUtils.generate();
        tokenStorage.setUuid(newUuid);
    }

    /**
     * Fails at once when the client is neither signed in nor a guest. destroyClientSession is
     * unboxed, so it must not be null. With true, local sign-out runs only after the server
     * deletes the client, and a server error leaves the local session as it was.
     */
    IApiCall signOut(final ClientSignOutMode mode, Boolean destroyClientSession) {
        if (!(isClientSignedIn() || isSignedInViaSimpleAuthentication())) {
            Observable<ResponseBody> signOutRequest = Observable.error(new Throwable("Client session already signed out"));
            return new BasicApiCall<>(signOutRequest);
        }
        if (destroyClientSession) {
            Observable<ResponseBody> signOutRequest = clientApi
                    .deleteClient(mode.getMode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            return new CallbackApiCall<>(signOutRequest, new SuccessListener() {

                @Override
                public void onSuccess() {
                    handleSignOutMode(mode);
                }
            }, new ApiErrorHandler() {
                @Override
                public void onError(ApiError apiError) {
                }
            });
        }
        // Reached only without destroyClientSession: sign-out happens synchronously here, before
        // the returned call, which only emits an empty body, is executed.
        handleSignOutMode(mode);
        Observable<ResponseBody> signOutRequest = Observable.just(ResponseBody.create(null, ""));
        return new BasicApiCall<>(signOutRequest);
    }

    /**
     * Simple pass-through: the caller's object is sent as is and the result is not observed here.
     */
    IApiCall activateClient(ActivateClient registerClient) {
        Observable<ResponseBody> registerClientRequest = clientApi.activateClient(registerClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(registerClientRequest);
    }

    IApiCall requestPasswordReset(PasswordResetRequest auth) {
        Observable<ResponseBody> passwordResetRequest = clientApi.requestPasswordReset(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(passwordResetRequest);
    }

    IApiCall confirmPasswordReset(PasswordResetConfirmation auth) {
        Observable<ResponseBody> passwordResetRequest = clientApi.confirmPasswordReset(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(passwordResetRequest);
    }

    IApiCall unregisterFromPush(final UnregisterForPushRequest request) {
        Observable<ResponseBody> unregisterRequest = clientApi.unregisterForPush(request)
                .retryWhen(new RetryWithDelay(2, 5000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(unregisterRequest);
    }

    IApiCall updateAccountInformation(UpdateAccountInformation updateAccountInformation) {
        Observable<ResponseBody> updateRequest = clientApi.updateAccountInformation(updateAccountInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(updateRequest);
    }

    IApiCall updateAccountBasicInfo(UpdateAccountBasicInformation updateAccountInformation) {
        Observable<ResponseBody> updateRequest = clientApi.updateBasicInformation(updateAccountInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(updateRequest);
    }

    /**
     * On success the account data is saved to the CacheManager singleton before the caller's
     * listener sees it.
     */
    IDataApiCall<GetAccountInformation> getAccountInformation() {
        Observable<GetAccountInformation> getRequest = clientApi.getAccountInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new SuccessDataApiCall<>(getRequest, new SuccessDataListener<GetAccountInformation>() {

            @Override
            public void onSuccess(GetAccountInformation data) {
                CacheManager cacheManager = CacheManager.getInstance();
                cacheManager.save(data);
            }
        });
    }

    /**
     * Sends the Android ID with the caller's code, token and agreement flag.
     */
    IApiCall confirmPhoneUpdate(String code, String token, Boolean agreement) {
        Observable<ResponseBody> updateRequest = clientApi.confirmPhoneUpdate(code, token, DeviceInfoUtils.getAndroidId(), agreement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(updateRequest);
    }

    IApiCall confirmEmailChange(String token, boolean acceptMarketingAgreement) {
        Observable<ResponseBody> updateRequest = clientApi.confirmEmailChange(token, acceptMarketingAgreement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(updateRequest);
    }

    /**
     * Sends the Android ID along with the new password and access token; nothing is stored locally
     * afterwards.
     */
    IApiCall changePassword(String newPassword, String accessToken) {
        Observable<ResponseBody> changePasswordRequest = clientApi.changePassword(newPassword, accessToken, DeviceInfoUtils.getAndroidId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(changePasswordRequest);
    }

    /**
     * Validates and stores the session synchronously, before the returned call is executed. Any
     * exception inside the try, such as from getOrigin().getOrigin(), becomes a generic error
     * call. customId is not required. Persisting and notifying sign-in listeners happen only when
     * the returned call runs, and context listeners are notified twice.
     */
    IApiCall setToken(final TokenPayload tokenPayload, String login) {
        try {
            if (Ixlera.settings.sdk.getDoNotTrack()) {
                Observable<ResponseBody> error = Observable.error(new Throwable("Request is blocked by system. You cannot authenticate when Ixlera.settings.sdk.doNotTrack is enabled."));
                return new BasicApiCall<>(error);
            }

            if (login == null ||
                    tokenPayload.getTokenString() == null ||
                    tokenPayload.getClientId() == null ||
                    tokenPayload.getCreationDate() == null ||
                    tokenPayload.getExpirationDate() == null ||
                    tokenPayload.getOrigin() == null ||
                    tokenPayload.getRlm() == null ||
                    tokenPayload.getUuid() == null) {
                Observable<ResponseBody> error = Observable.error(new Throwable("Invalid arguments: `tokenString`, `expirationDate`, `creationDate`, `rlm`, `origin`, `uuid`, `authId` or `clientId` is null. All arguments are needed."));
                return new BasicApiCall<>(error);
            }
            // May clear storage when the payload's uuid differs from the current one; this happens
            // before the session is saved, so the new session is not wiped by that clear.
            storeUuid(login, tokenPayload.getUuid());
            // The expiration date is stored as epoch milliseconds from Date.getTime(), and the
            // origin as the string from its getOrigin() accessor.
            tokenStorage.saveSession(
                    tokenPayload.getTokenString(),
                    tokenPayload.getExpirationDate().getTime(),
                    tokenPayload.getRlm(),
                    tokenPayload.getOrigin().getOrigin(),
                    tokenPayload.getCustomId(),
                    tokenPayload.getClientId()
            );
            notifyContextChanged();
        } catch (Exception e) {
            Observable<ResponseBody> error = Observable.error(new Throwable("Error while setting Token"));
            return new BasicApiCall<>(error);
        }
        Observable<ResponseBody> successRequest = Observable.just(ResponseBody.create("", null));
        return new SuccessCallbackApiCall<>(successRequest, new SuccessListener() {

            @Override
            public void onSuccess() {
                tokenStorage.persist();
                notifyContextChanged();
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    /**
     * Actions are joined into one comma-separated string, and the times are formatted as ISO dates
     * in the device's default time zone. A null action list, time or limit is passed through as
     * null, leaving that filter out of the request.
     */
    IDataApiCall<List<ClientEventData>> getClientEvents(ClientEventsQuery query) {
        String actions = joinActions(query.actions);
        String timeFrom = query.timeFrom != null ? new DateFormatter(query.timeFrom).formatIsoDate(TimeZone.getDefault()) : null;
        String timeTo = query.timeTo != null ? new DateFormatter(query.timeTo).formatIsoDate(TimeZone.getDefault()) : null;
        Observable<List<ClientEventData>> eventsRequest = clientApi
                .fetchEvents(actions, timeTo, timeFrom, query.limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicDataApiCall<>(eventsRequest);
    }

    /**
     * At least one of email and socialCode must be non-null, otherwise it throws synchronously.
     * When both are given the uuid comes from the email, but socialCode is still put in the params
     * as customIdentify. params is changed in place and must not be null.
     */
    void recognizeClient(String email, String socialCode, HashMap<String, Object> params) {
        String identifier = null;
        if (email == null && socialCode == null) {
            throw new NullPointerException("recognizeAnonymous method. Both arguments are null. At least one parameter is needed.");
        } else if (socialCode != null) {
            identifier = socialCode;
            params.put("customIdentify", socialCode);
        }

        if (email != null) {
            identifier = email;
            params.put("email", email);
        }

        // Storage is cleared and the uuid derived from the identifier is set before the event is
        // sent, so the recognize event goes out under the new uuid.
        tokenStorage.clear();
        String uuid = UuidUtils.fromAuthId(identifier);
        tokenStorage.setUuid(uuid);
        Tracker.send(new RecognizeClientEvent(params));
    }

    void reinitialize(String apiKey, InitializationConfig config) {
        // Nothing happens when the key matches the stored client id, ignoring case. apiKey must
        // not be null. The new client id is stored before the data is cleared; the new key is then
        // checked with the server (ApiKeyNotifier), and a refused one signs the client out.
        if (!apiKey.equalsIgnoreCase(tokenStorage.getClientId())) {
            flushEvents();
            // The user id in SdkComponents is reset to null before the new configuration and
            // client id are stored.
            SdkComponents.getInstance().setUserId(null);
            Ixlera.setInitializationConfig(config);
            tokenStorage.setClientId(apiKey);
            tokenStorage.clear();
            String newUuid = UuidUtils.generate();
            tokenStorage.setUuid(newUuid);
            resetSessionAndTracking();
            ApiKeyNotifier.getInstance().notifyListenersDelayed(apiKey);
        }
    }

    /**
     * A null argument restores the NULL listener, so later callbacks in onEvent stay no-ops.
     */
    public void setStateChangeListener(OnClientStateChangeListener stateChangeListener) {
        if (stateChangeListener == null) {
            this.stateChangeListener = OnClientStateChangeListener.NULL;
        } else {
            this.stateChangeListener = stateChangeListener;
        }
    }

    /**
     * Returns null for a null or empty list; otherwise each action is appended with a trailing
     * comma and the last comma is cut off. For example ["open","buy"] gives "open,buy,", then
     * "open,buy". Empty strings are kept, so ["","x"] gives ",x".
     */
    private String joinActions(List<String> actions) {
        if (actions == null || actions.isEmpty()) return null;
        StringBuilder actionsJoined = new StringBuilder();
        for (String action : actions) {
            actionsJoined.append(action + ",");
        }
        String joined = actionsJoined.toString();
        return joined.substring(0, joined.length() - 1);
    }

    private DeleteAccountRequestBody buildDeleteRequestBody(String externalToken, ClientIdentityProvider identityProvider, String customId) {
        // The uuid and device id always come from the current stored identity and the Android ID,
        // not from the caller.
        DeleteAccountRequestBody requestBody = new DeleteAccountRequestBody();
        requestBody.setUuid(getUuid());
        requestBody.setDeviceId(DeviceInfoUtils.getAndroidId());

        // For IXLERA the value is sent as the password. For any other provider it is sent as the
        // provider token together with customId. identityProvider must not be null.
        if (identityProvider == ClientIdentityProvider.IXLERA) {
            requestBody.setIdentityProvider(identityProvider.getProvider());
            requestBody.setPassword(externalToken);
        } else {
            requestBody.setIdentityProvider(identityProvider.getProvider());
            requestBody.setIdentityProviderToken(externalToken);
            requestBody.setCustomId(customId);
        }

        return requestBody;
    }

    private EmailChangeRequestBody buildEmailChangeBody(String email, String password, String uuid, String deviceId, String externalToken, String customId) {
        EmailChangeRequestBody changeEmailBody = new EmailChangeRequestBody();
        changeEmailBody.setEmail(email);
        changeEmailBody.setPassword(password);
        changeEmailBody.setExternalToken(externalToken);
        changeEmailBody.setUuid(uuid);
        changeEmailBody.setDeviceId(deviceId);
        changeEmailBody.setCustomId(customId);

        return changeEmailBody;
    }

    /**
     * When do-not-track is off, both callback overloads fire in order, the one without an origin
     * first; when it is on, neither fires.
     */
    private void requestPushRegistration(PushRegistrationOrigin origin) {
        if (!Ixlera.settings.sdk.getDoNotTrack()) {
            pushListener.onRegisterForPushRequired();
            pushListener.onRegisterForPushRequired(origin);
        }
    }

    /**
     * The reason is always USER_SIGN_OUT. SIGN_OUT only ends the session,
     * SIGN_OUT_WITH_SESSION_DESTROY also clears session data and sets a random uuid, and any other
     * mode does nothing. The mode must not be null.
     */
    private void handleSignOutMode(ClientSignOutMode clientSignOutMode) {
        ClientSessionEndReason reason = ClientSessionEndReason.USER_SIGN_OUT;
        if (clientSignOutMode.equals(ClientSignOutMode.SIGN_OUT)) {
            endSession(reason);
        }
        if (clientSignOutMode.equals(ClientSignOutMode.SIGN_OUT_WITH_SESSION_DESTROY)) {
            endSessionAndClear(reason);
        }
    }

    /**
     * Request fields are appended without separators, followed by the stored uuid, the session id
     * and the push consent. A new uuid or session therefore changes the hash and forces a new
     * registration. A null value appends "null", and values "ab" then "c" give the same seed as
     * "a" then "bc".
     */
    private String computePushHash(RegisterForPushRequest request) {
        StringBuilder hashSeed = new StringBuilder();
        hashSeed.append(request.getDeviceId());
        hashSeed.append(request.getRegistrationId());
        hashSeed.append(request.getType());
        hashSeed.append(request.getManufacturer());
        hashSeed.append(request.getModel());
        hashSeed.append(request.getOsVersion());
        hashSeed.append(request.getProduct());
        hashSeed.append(request.getScreenWidth());
        hashSeed.append(request.getScreenHeight());
        hashSeed.append(request.getMobilePushAgreement());
        hashSeed.append(request.getPublicKey());
        hashSeed.append(tokenStorage.getUuid());
        hashSeed.append(tokenStorage.getSessionId());
        hashSeed.append(request.getSystemPushConsent());
        // Stays null when StringCipher cannot load its hashing algorithm; the stack trace is
        // printed and the null hash goes on to shouldRegisterPush or the store.
        String firstHashCode = null;
        try {
            firstHashCode = StringCipher.hash(trimTrailingPadding(hashSeed.toString()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return firstHashCode;
    }

    // Drops the last four bytes when all of them are spaces.
    private String trimTrailingPadding(String input) {
        // The input must be at least four bytes long in UTF-8, or copyOfRange gets a negative
        // start index and throws.
        byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
        byte[] lastBytes = Arrays.copyOfRange(inputBytes, inputBytes.length - 4, inputBytes.length);
        boolean hasSpaces = false;
        // hasSpaces stays true only when all four bytes are spaces; the first other byte sets it
        // to false and stops the loop. For example "abc    " becomes "abc", "abc   x" is
        // unchanged, and eight trailing spaces lose only four.
        for (int i = 0; i < lastBytes.length; i++) {
            if (lastBytes[i] == 0x20) {
                hasSpaces = true;
            } else {
                hasSpaces = false;
                break;
            }
        }
        if (hasSpaces) {
            // Cutting here keeps the text valid, because the byte 0x20 never occurs inside a
            // multi-byte UTF-8 sequence, so no character is split.
            byte[] inputTrimmedBytes = Arrays.copyOfRange(inputBytes, 0, inputBytes.length - 4);
            return new String(inputTrimmedBytes, StandardCharsets.UTF_8);
        } else return new String(inputBytes, StandardCharsets.UTF_8);
    }
}
