/*
 * Account operations with the same method names as AccountApi but no HTTP annotations. The first
 * group takes AccountApi's payload types; the rest take plain values such as tokens, codes and
 * device ids in place of payload objects. logout has no counterpart here, and deleteClient exists
 * only here.
 */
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

public interface LegacyAccountApi {

    /**
     * These ten calls take the same payload objects as the AccountApi methods of the same name.
     */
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
     * Parameters run action, timeTo, timeFrom, limit, whereas AccountApi.fetchEvents takes
     * time[from] before time[to]. Forwarding arguments from one to the other by position would
     * exchange the two ends of the range.
     */
    Observable<List<ClientEventData>> fetchEvents(String action,
                                                  String timeTo,
                                                  String timeFrom,
                                                  int limit);

    /**
     * agreement is a boxed Boolean and may be null, whereas confirmEmailChange takes a primitive
     * boolean.
     */
    Observable<ResponseBody> confirmPhoneUpdate(
            String code,
            String token,
            String deviceId,
            Boolean agreement);

    /**
     * The order is pin, then uuid; both are Strings, so a swap compiles.
     */
    Observable<ResponseBody> confirmPinActivation(
            String pin,
            String uuid,
            String accountIdentifier,
            String deviceId);

    /**
     * Takes the token and the marketing flag directly instead of a ConfirmEmailChange payload.
     */
    Observable<ResponseBody> confirmEmailChange(String token, boolean acceptMarketingAgreement);

    Observable<GetAccountInformation> getAccountInformation();

    /**
     * Argument order is uuid, identifier, then deviceId; changePassword also takes deviceId last.
     */
    Observable<ResponseBody> requestPinActivation(String uuid, String identifier, String deviceId);

    /**
     * Three Strings in the order new password, access token, device id, told apart only by
     * position.
     */
    Observable<ResponseBody> changePassword(String newPassword, String accessToken, String deviceId);

    /**
     * Takes the identity provider as a String.
     */
    Observable<ResponseBody> deleteClient(String identityProvider);

    /**
     * Takes a code template and a device id in place of the RequestPhoneUpdate payload.
     */
    Observable<ResponseBody> requestPhoneUpdate(String codeTemplate, String deviceId);

    /**
     * Needs only a guest token, unlike AccountApi's ConfirmClient payload.
     */
    Observable<ResponseBody> confirmClient(String guestToken);
}
