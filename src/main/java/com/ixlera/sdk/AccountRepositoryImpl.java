/*
 * Adapts the LegacyAccountApi calls onto the AccountApi endpoints held in api, using the refresher
 * inherited from RefreshingApiClient to gate each request on a session. Every gated method has the
 * same shape: it calls getSession(), and inside flatMap it builds the request body from the
 * arguments and invokes the endpoint. Payload objects are therefore created only once a session
 * value arrives. Most methods hand back the raw ResponseBody, while getAccountInformation and
 * fetchEvents return parsed models. One instance is shared through getInstance.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.client.model.ChangePasswordPayload;
import com.ixlera.sdk.client.model.ClientPinConfirmationPayload;
import com.ixlera.sdk.client.model.ConfirmEmailChange;
import com.ixlera.sdk.client.model.ConfirmPhoneUpdate;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.RequestPhoneUpdate;
import com.ixlera.sdk.client.model.RequestPinBody;
import com.ixlera.sdk.client.model.UpdateAccountBasicInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.model.push.UnregisterForPushRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Single shared client for the account endpoints. Every call except deleteClient waits for
 * refresher.getSession() to emit before it sends the request. If that refresh errors, the
 * request is never sent and the error reaches the subscriber.
 */
public class AccountRepositoryImpl extends RefreshingApiClient<AccountApi> implements LegacyAccountApi {

    /**
     * Holds the shared instance once getInstance has built it. It is typed as the interface, so
     * callers only see LegacyAccountApi.
     */
    private static LegacyAccountApi instance;

    private AccountRepositoryImpl() {
        // Builds the client from the GsonConfig singleton, so configuration is taken when the
        // instance is first created. The null second argument is passed to RefreshingApiClient as
        // is.
        super(GsonConfig.getInstance(), null, AccountApi.class);
    }

    /**
     * Lazily creates the instance on the first call and returns the same object afterwards.
     */
    public static LegacyAccountApi getInstance() {
        if (instance == null) {
            instance = new AccountRepositoryImpl();
        }
        return instance;
    }

    /**
     * Returns the raw OkHttp ResponseBody, as every ResponseBody result here does, so the
     * subscriber should read or close it to release the underlying connection.
     */
    @Override
    public Observable<ResponseBody> registerClient(final RegisterClient registerClient) {
        // flatMap runs apply once per session emission. If getSession emits more than once,
        // registerClient is sent again for each emission and all responses are merged into the
        // returned stream. An error from either the session or the request ends the stream.
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {

            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                // The session value ref is not read; only the fact that it arrived matters.
                return api.registerClient(registerClient);
            }
        });
    }

    /**
     * The uuid is the only input, wrapped in a SessionTokenRequest.
     */
    @Override
    public Observable<ResponseBody> deleteClient(String uuid) {
        // Calls logout directly, without going through getSession, so no token refresh
        // happens before this request.
        return api.logout(new SessionTokenRequest(uuid));
    }


    @Override
    public Observable<ResponseBody> activateClient(final ActivateClient activateClient) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                return api.activateClient(activateClient);
            }
        });
    }

    @Override
    public Observable<ResponseBody> confirmClient(final String terminalToken) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                // ConfirmClient is built inside apply, so any exception thrown while building the
                // request reaches the subscriber as onError rather than being thrown by
                // confirmClient.
                return api.confirmClient(new ConfirmClient(terminalToken));
            }
        });
    }

    /**
     * Push registration and unregistration each take a prebuilt request object and forward it
     * unchanged once the session emits.
     */
    @Override
    public Observable<ResponseBody> registerForPush(final RegisterForPushRequest registerForPush) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                return api.registerForPush(registerForPush);
            }
        });
    }

    @Override
    public Observable<ResponseBody> unregisterForPush(final UnregisterForPushRequest unregisterForPushRequest) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                return api.unregisterForPush(unregisterForPushRequest);
            }
        });
    }

    @Override
    public Observable<ResponseBody> confirmPinActivation(final String token, final String pin,
                                                     final String clientState, final String version) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                // Arguments go into the payload in the same order they arrive: token, pin,
                // clientState, version.
                return api.confirmPinActivation(new ClientPinConfirmationPayload(token, pin, clientState, version));
            }
        });
    }

    @Override
    public Observable<ResponseBody> requestEmailChange(final EmailChangeRequestBody requestBody) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.requestEmailChange(requestBody);
            }
        });
    }

    @Override
    public Observable<ResponseBody> requestPasswordReset(final PasswordResetRequest passwordResetRequest) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                // Password reset goes through the same session gate as the other calls, so a
                // failed refresh also blocks a reset request.
                return api.requestPasswordReset(passwordResetRequest);
            }
        });
    }

    @Override
    public Observable<ResponseBody> confirmPasswordReset(final PasswordResetConfirmation passwordResetConfirmation) {
        return refresher.getSession().flatMap(new Function<SessionManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(SessionManager ref) throws Exception {
                return api.confirmPasswordReset(passwordResetConfirmation);
            }
        });
    }

    @Override
    public Observable<ResponseBody> deleteAccount(final DeleteAccountRequestBody body) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                // The body is passed through unchanged. deleteAccount is gated, while deleteClient
                // above is not.
                return api.deleteAccount(body);
            }
        });
    }

    @Override
    public Observable<ResponseBody> confirmPhoneUpdate(final String version, final String identifier, final String scope, final Boolean value) {
        // value is a boxed Boolean, so null can reach ConfirmPhoneUpdate. In confirmEmailChange
        // the value is a primitive boolean and cannot be null.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.confirmPhoneUpdate(new ConfirmPhoneUpdate(version, identifier, scope, value));
            }
        });
    }

    @Override
    public Observable<ResponseBody> requestPhoneUpdate(final String version, final String identifier) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                // RequestPhoneUpdate takes only version and identifier, while
                // requestPinActivation's RequestPinBody also carries scope.
                return api.requestPhoneUpdate(new RequestPhoneUpdate(version, identifier));
            }
        });
    }

    @Override
    public Observable<ResponseBody> requestPinActivation(final String version, final String identifier, final String scope) {
        // RequestPinBody receives version, identifier and scope in the same order as the method
        // parameters.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.requestPinActivation(new RequestPinBody(version, identifier, scope));
            }
        });
    }

    @Override
    public Observable<ResponseBody> changePassword(final String version, final String identifier, final String scope) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.changePassword(new ChangePasswordPayload(version, identifier, scope));
            }
        });
    }

    @Override
    public Observable<ResponseBody> confirmEmailChange(final String version, final boolean value) {
        // version and value are packed into ConfirmEmailChange only when the session emits, using
        // the values captured when the method was called.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.confirmEmailChange(new ConfirmEmailChange(version, value));
            }
        });
    }

    @Override
    public Observable<GetAccountInformation> getAccountInformation() {

        // Returns a parsed GetAccountInformation rather than a ResponseBody. Any conversion is
        // done by the api call, and this method only forwards its result.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<GetAccountInformation>>() {
            @Override
            public ObservableSource<GetAccountInformation> apply(AccountManager ref) throws Exception {
                return api.getAccountInformation();
            }
        });


    }

    @Override
    public Observable<ResponseBody> updateAccountInformation(final UpdateAccountInformation accountInformation) {
        // The update object is captured by reference and sent when the session emits, so any
        // changes made to it before then are included in the request.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.updateAccountInformation(accountInformation);
            }
        });
    }

    @Override
    public Observable<ResponseBody> updateBasicInformation(final UpdateAccountBasicInformation accountInformation) {
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(AccountManager ref) throws Exception {
                return api.updateBasicInformation(accountInformation);
            }
        });
    }

    @Override
    public Observable<List<ClientEventData>> fetchEvents(final String action, final String timeTo, final String timeFrom, final int limit) {
        // limit is an int and is forwarded without a range check, so zero or negative values go
        // out as given.
        return refresher.getSession().flatMap(new Function<AccountManager, ObservableSource<List<ClientEventData>>>() {
            @Override
            public ObservableSource<List<ClientEventData>> apply(AccountManager ref) throws Exception {
                // Passes timeFrom second and timeTo third, which is the reverse of this method's
                // parameter order.
                return api.fetchEvents(action, timeFrom, timeTo, limit);
            }
        });
    }
}
