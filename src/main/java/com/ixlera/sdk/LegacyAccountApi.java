package com.ixlera.sdk;

import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountBasicInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.model.push.UnregisterForPushRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Unlike AccountApi, these methods carry no HTTP annotations, so each implementation decides how
 * the call is sent.
 */
public interface LegacyAccountApi {

    Observable<ResponseBody> activateClient(ActivateClient activateClientPayload);

    Observable<ResponseBody> deleteAccount(DeleteAccountRequestBody deleteAccountRequest);

    Observable<ResponseBody> requestEmailChange(EmailChangeRequestBody data);

    Observable<ResponseBody> updateBasicInformation(UpdateAccountBasicInformation body);

    Observable<ResponseBody> updateAccountInformation(UpdateAccountInformation body);

    Observable<ResponseBody> registerClient(RegisterClient registerClientPayload);

    Observable<ResponseBody> confirmPasswordReset(PasswordResetConfirmation passwordResetConfirmation);

    Observable<ResponseBody> requestPasswordReset(PasswordResetRequest passwordResetPayload);

    Observable<ResponseBody> registerForPush(RegisterForPushRequest data);

    Observable<ResponseBody> unregisterForPush(UnregisterForPushRequest data);

    /**
     * Same signature as AccountApi.fetchEvents: action, time range bounds as strings, then the
     * limit.
     */
    Observable<List<ClientEventData>> fetchEvents(String action,
                                                  String timeFrom,
                                                  String timeTo,
                                                  int limit);

    /**
     * state is a boxed Boolean and may be null, whereas confirmEmailChange takes a primitive
     * boolean.
     */
    Observable<ResponseBody> confirmPhoneUpdate(
            String agreementName,
            String identityProviderToken,
            String identityProvider,
            Boolean state);

    /**
     * The order is identityProvider, then token, which is the reverse of confirmPhoneUpdate; both are
     * Strings, so a swap compiles.
     */
    Observable<ResponseBody> confirmPinActivation(
            String identityProvider,
            String identityProviderToken,
            String attrs,
            String deviceId);

    Observable<ResponseBody> confirmEmailChange(String agreementName, boolean agreementStatus);

    Observable<GetAccountInformation> getAccountInformation();

    /**
     * Argument order is code, guestToken, then the new value; changePassword uses the same order.
     */
    Observable<ResponseBody> requestPinActivation(String code, String guestToken, String newName);

    Observable<ResponseBody> changePassword(String code, String guestToken, String newMail);

    Observable<ResponseBody> deleteClient(String identityProvider);

    Observable<ResponseBody> requestPhoneUpdate(String newPassword, String guestToken);

    Observable<ResponseBody> confirmClient(String guestToken);
}
