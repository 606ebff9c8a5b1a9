/*
 * Exposes client account, authentication, session and push-registration operations as static
 * methods that forward to a single ClientManager held in a static field. init must be called
 * exactly once before any other method: earlier calls dereference a null manager and throw
 * NullPointerException, and a second init throws ExceptionInInitializerError. Several methods add
 * the device's Android ID from DeviceInfoUtils before forwarding. The push methods build a
 * registration request from device properties and, when notification encryption is enabled, the
 * push encryption key.
 */
package com.ixlera.sdk.client;

import android.graphics.Point;

import com.ixlera.sdk.DeviceInfoUtils;
import com.ixlera.sdk.PushEncryption;
import com.ixlera.sdk.client.model.AuthConditions;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.GetAccountInformation;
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
import com.ixlera.sdk.client.model.simpleAuth.ClientData;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.enums.ClientSignOutMode;
import com.ixlera.sdk.core.types.model.InitializationConfig;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.types.model.TokenPayload;

import java.util.HashMap;
import java.util.List;

/**
 * Static entry point for client account operations.
 */
public abstract class Client {

    /**
     * Set only by init and never replaced afterwards, so every static method shares this one
     * manager.
     */
    private static ClientManager clientApi;

    private static String getDeviceId() {
        return DeviceInfoUtils.getAndroidId();
    }

    /**
     * Sends both the Android ID from getDeviceId and the caller's customId argument.
     */
    public static IApiCall authenticate(String idProviderToken, ClientIdentityProvider idProvider, Agreements agreements, Attributes attributes, String customId) {
        return clientApi.signUpWithProvider(idProviderToken, idProvider, getDeviceId(), agreements, attributes, customId);
    }

    /**
     * Takes the same arguments as authenticate, but calls the manager's sign-in method and returns
     * a data call carrying AuthConditions.
     */
    public static IDataApiCall<AuthConditions> authenticateConditionally(String idProviderToken, ClientIdentityProvider idProvider, Agreements agreements, Attributes attributes, String customId) {
        return clientApi.signInWithProvider(idProviderToken, idProvider, getDeviceId(), agreements, attributes, customId);
    }

    public static IApiCall authenticateWithTokenPayload(TokenPayload tokenPayload, String idToken) {
        return clientApi.setToken(tokenPayload, idToken);
    }

    /**
     * Differs from the two-argument overload by always sending a new InitializationConfig whose
     * salt is explicitly null.
     */
    public static void changeApiKey(String apiKey) {
        InitializationConfig initializationConfig = new InitializationConfig();
        initializationConfig.setSalt(null);
        clientApi.reinitialize(apiKey, initializationConfig);
    }

    public static IApiCall changePassword(String newPassword, String accessToken) {
        return clientApi.changePassword(newPassword, accessToken);
    }

    public static IApiCall confirmAccountActivation(String token) {
        return clientApi.confirmAccountActivation(token);
    }

    public static IApiCall confirmAccountActivationByPin(String pin, String accountIdentifier) {
        return clientApi.confirmAccountActivationByPin(pin, accountIdentifier);
    }

    public static IApiCall confirmEmailChange(String token, boolean acceptMarketingAgreement) {
        return clientApi.confirmEmailChange(token, acceptMarketingAgreement);
    }

    public static IApiCall confirmPasswordReset(PasswordResetConfirmation confirmation) {
        return clientApi.confirmPasswordReset(confirmation);
    }

    public static IApiCall confirmPhoneUpdate(String code, String token, Boolean agreement) {
        return clientApi.confirmPhoneUpdate(code, token, agreement);
    }

    public static IApiCall deleteAccount(String idProviderToken, ClientIdentityProvider idProvider, String customId) {
        return clientApi.deleteAccount(idProviderToken, idProvider, customId);
    }

    /**
     * Ends the session with reason SESSION_DESTROYED and clears it, whereas the no-argument
     * signOut only ends it with reason USER_SIGN_OUT.
     */
    public static void destroySession() {
        clientApi.endSessionAndClear(ClientSessionEndReason.SESSION_DESTROYED);
    }

    public static IDataApiCall<GetAccountInformation> getAccount() {
        return clientApi.getAccountInformation();
    }

    public static IDataApiCall<List<ClientEventData>> getEvents(ClientEventsQuery queryParams) {
        return clientApi.getClientEvents(queryParams);
    }

    /**
     * Makes the same manager call as retrieveToken, which returns the same result without the
     * deprecation.
     */
    @Deprecated
    public static IDataApiCall<Token> getToken() {
        return clientApi.getCurrentToken();
    }

    public static String getUuid() {
        return clientApi.getUuid();
    }

    public static String getUuidForAuthentication(String authId) {
        return clientApi.resolveAuthUuid(authId);
    }

    /**
     * The listener goes to the manager's constructor; since the manager is never reset, it cannot
     * be replaced through this method later.
     */
    public static void init(OnRegisterForPushListener listener) {
        if (clientApi == null) {
            clientApi = new ClientManager(listener);
        } else {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
    }

    public static boolean isSignedIn() {
        return clientApi.isClientSignedIn();
    }

    public static boolean isSignedInViaSimpleAuthentication() {
        return clientApi.isSignedInViaSimpleAuthentication();
    }

    public static void recognizeAnonymous(String email, String customIdentify, HashMap<String, Object> traits) {
        // The manager call is skipped only when the client is signed in via simple authentication;
        // a signed-out client, or one signed in by another method, is recognized.
        if (!isSignedIn() || !isSignedInViaSimpleAuthentication() ) {
            clientApi.recognizeClient(email, customIdentify, traits);
        }
    }

    /**
     * Forwards to the manager's getToken method and returns its call.
     */
    public static IApiCall refreshToken() {
        return clientApi.getToken();
    }

    /**
     * Regenerate UUID and return boolean result if command was successful
     *
     * @return boolean
     */
    public static boolean regenerateUuid() {
        // Delegates with a null UUID argument, so the result follows the rules of
        // regenerateUuid(String).
        return regenerateUuid(null);
    }

    public static IApiCall registerAccount(RegisterClient client) {
        return clientApi.registerClient(client);
    }

    public static IApiCall registerForPush(String pushToken, boolean isAgreementChecked) {
        // The agreement flag is boxed into the Boolean that buildPushRequest takes; the
        // one-argument overload passes null there instead.
        return clientApi.registerForPush(buildPushRequest(pushToken, isAgreementChecked));
    }

    public static void removeClientStateChangeListener() {
        clientApi.clearStateChangeListener();
    }

    public static IApiCall requestAccountActivation(String email) {
        return clientApi.activateClient(new ActivateClient(email));
    }

    public static IApiCall requestAccountActivationByPin(String identifier) {
        return clientApi.requestAccountActivationByPin(identifier);
    }

    public static IApiCall requestEmailChange(String email, String codeTemplate, String protectedUuid, String redirectUrl) {
        // Adds the current client UUID and the device's Android ID to the caller's arguments.
        return clientApi.changeEmail(email, codeTemplate, getUuid(), getDeviceId(), protectedUuid, redirectUrl);
    }

    public static IApiCall requestPasswordReset(PasswordResetRequest clientEmail) {
        return clientApi.requestPasswordReset(clientEmail);
    }

    public static IApiCall requestPhoneUpdate(String codeTemplate) {
        return clientApi.requestPhoneUpdate(codeTemplate);
    }

    public static IDataApiCall<Token> retrieveToken() {
        return clientApi.getCurrentToken();
    }

    public static void setOnClientStateChangeListener(OnClientStateChangeListener listener) {
        clientApi.setStateChangeListener(listener);
    }

    public static IApiCall signIn(String email, String password) {
        return clientApi.signIn(email, password, getDeviceId());
    }

    public static IDataApiCall<AuthConditions> signInConditionally(String email, String password) {
        return clientApi.signInWithCredentials(email, password, getDeviceId());
    }

    public static void signOut() {
        clientApi.endSession(ClientSessionEndReason.USER_SIGN_OUT);
    }

    public static IApiCall simpleAuthentication(ClientData clientData, String authId) {
        return clientApi.registerWithData(clientData, authId);
    }

    public static IApiCall updateAccount(UpdateAccountInformation updateAccountInformation) {
        return clientApi.updateAccountInformation(updateAccountInformation);
    }

    public static IApiCall updateAccountBasicInformation(UpdateAccountBasicInformation updateAccountBasicInformation) {
        return clientApi.updateAccountBasicInfo(updateAccountBasicInformation);
    }

    private static RegisterForPushRequest buildPushRequest(String pushToken, Boolean mobilePushAgreement) {
        final boolean encryptionEnabled = Ixlera.settings.notifications.getEncryption();
        // A new key is generated only when encryption is enabled and either the push token has
        // expired or no key is stored; with encryption off, no key is generated or sent.
        if (encryptionEnabled && (clientApi.isPushTokenExpired() || PushEncryption.getInstance().getKey() == null)) {
            PushEncryption.getInstance().generateKey();
        }

        final Point screenSize = DeviceInfoUtils.getScreenSize();

        // The key argument is read after any regeneration above, so the request carries the key
        // current at this point; screen width and height come from the x and y of the returned
        // Point.
        return new RegisterForPushRequest(
                DeviceInfoUtils.getAndroidId(),
                pushToken,
                DeviceInfoUtils.DeviceProperties.messagingServiceName,
                DeviceInfoUtils.DeviceProperties.manufacturer,
                DeviceInfoUtils.DeviceProperties.model,
                DeviceInfoUtils.DeviceProperties.osVersion,
                null,
                screenSize.x,
                screenSize.y,
                mobilePushAgreement,
                encryptionEnabled ? PushEncryption.getInstance().getKey() : null,
                DeviceInfoUtils.getNotificationsStatus()
        );
    }

    public static boolean regenerateUuid(String uuid) {
        // Re-initialization is refused while signed in. The return value reports whether
        // reinitializeClient was called, e.g. false for a signed-in client, with nothing changed.
        boolean canReinitialize = !isSignedIn();
        if (canReinitialize) {
            clientApi.reinitializeClient(uuid);
        }
        return canReinitialize;
    }

    public static IApiCall registerForPush(String pushToken) {
        return clientApi.registerForPush(buildPushRequest(pushToken, null));
    }

    /**
     * Unlike the no-argument signOut, this returns an API call and lets the caller choose the mode
     * and whether to unregister for push.
     */
    public static IApiCall signOut(ClientSignOutMode mode, Boolean optionalUnregisterForPush) {
        return clientApi.signOut(mode, optionalUnregisterForPush);
    }

    /**
     * Passes the caller's config unchanged, so its salt is whatever the caller set.
     */
    public static void changeApiKey(String apiKey, InitializationConfig initializationConfig) {
        clientApi.reinitialize(apiKey, initializationConfig);
    }
}
