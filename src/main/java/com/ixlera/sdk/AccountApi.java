/*
 * Retrofit endpoint declarations for the client's account: logout, password change and reset,
 * registration and two activation flows, email and phone change, deletion, push-device linking,
 * event history, and reading or updating profile data. Every method maps to one HTTP request whose
 * relative path is resolved against the Retrofit base URL, so none of the paths starts with a
 * slash. Most calls POST a payload object as the JSON body and return the raw ResponseBody; only
 * fetchEvents and getAccountInformation return parsed models.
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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Handles authenticated account actions: logout, password change, activation, email/phone updates,
 * account deletion, and event fetching.
 */
public interface AccountApi {
    /**
     * Route prefixes differ from call to call: sauth/v3 here, sauth/v2 for deletion and the
     * email-change request, sauth/clients for PIN activation, push-devices for push linking, and
     * v4 for the rest. Each one is its own server path.
     */
    @POST("sauth/v3/my-account/logout")
    Observable<ResponseBody> logout(@Body SessionTokenRequest data);

    @POST("v4/my-account/change-password")
    Observable<ResponseBody> changePassword(@Body ChangePasswordPayload changePasswordRequest);

    /**
     * Second step of the PIN flow; its first step, requestPinActivation, posts to the matching
     * by-pin-code/request path.
     */
    @POST("sauth/clients/activation/by-pin-code/confirmation")
    Observable<ResponseBody> confirmPinActivation(@Body ClientPinConfirmationPayload payload);

    /**
     * Confirms an email change under v4, while the matching request call goes to sauth/v2.
     */
    @POST("v4/my-account/email-change/confirmation")
    Observable<ResponseBody> confirmEmailChange(@Body ConfirmEmailChange confirmEmailChangePayload);

    @POST("v4/my-account/phone-update/confirmation")
    Observable<ResponseBody> confirmPhoneUpdate(@Body ConfirmPhoneUpdate confirmPhoneUpdatePayload);

    @POST("sauth/v2/my-account/delete")
    Observable<ResponseBody> deleteAccount(@Body DeleteAccountRequestBody deleteAccountRequest);

    @POST("sauth/v2/my-account/email-change/request")
    Observable<ResponseBody> requestEmailChange(@Body EmailChangeRequestBody data);

    @POST("v4/my-account/phone-update/request")
    Observable<ResponseBody> requestPhoneUpdate(@Body RequestPhoneUpdate phoneUpdatePayload);

    @POST("sauth/clients/activation/by-pin-code/request")
    Observable<ResponseBody> requestPinActivation(@Body RequestPinBody payload);

    /**
     * Basic and personal information are updated through separate v4 paths, and
     * getAccountInformation reads the personal-information path with GET.
     */
    @POST("v4/my-account/basic-information")
    Observable<ResponseBody> updateBasicInformation(@Body UpdateAccountBasicInformation body);

    @POST("v4/my-account/personal-information")
    Observable<ResponseBody> updateAccountInformation(@Body UpdateAccountInformation body);

    /**
     * activateClient and confirmClient are the v4 activation request and confirmation pair,
     * separate from the sauth PIN pair.
     */
    @POST("v4/clients/activation/request")
    Observable<ResponseBody> activateClient(@Body ActivateClient activateClientPayload);

    @POST("v4/clients/activation/confirmation")
    Observable<ResponseBody> confirmClient(@Body ConfirmClient confirmClientPayload);

    @POST("v4/clients/registered")
    Observable<ResponseBody> registerClient(@Body RegisterClient registerClientPayload);

    @POST("v4/clients/password-reset/confirmation")
    Observable<ResponseBody> confirmPasswordReset(@Body PasswordResetConfirmation passwordResetConfirmation);

    @POST("v4/clients/password-reset/request")
    Observable<ResponseBody> requestPasswordReset(@Body PasswordResetRequest passwordResetPayload);

    /**
     * Registers a device on the same path that unregisterForPush sends a DELETE to.
     */
    @POST("push-devices/clients/linked-devices")
    Observable<ResponseBody> registerForPush(@Body RegisterForPushRequest data);

    @HTTP(method = "DELETE", path = "push-devices/clients/linked-devices", hasBody = true)
    Observable<ResponseBody> unregisterForPush(@Body UnregisterForPushRequest data);

    // Fetches client events filtered by action and time range.
    @GET("v4/events")
    Observable<List<ClientEventData>> fetchEvents(@Query(value = "action", encoded = true) String action,
                                                  @Query(value = "time[from]", encoded = true) String timeFrom,
                                                  @Query(value = "time[to]", encoded = true) String timeTo,
                                                  @Query("limit") int limit);

    // Returns the personal information of the client.
    @GET("v4/my-account/personal-information")
    Observable<GetAccountInformation> getAccountInformation();
}
