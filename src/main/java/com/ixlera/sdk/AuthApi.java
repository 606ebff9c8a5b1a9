/*
 * Declares the sign-in and token-refresh POST endpoints as Retrofit methods, each returning an
 * RxJava Observable of the parsed response. Four take a ClientRegistrationRequest or
 * SignInRequest, one takes ClientData, and the refresh call takes a TokenExchangeRequest. The
 * paths are relative, so the Retrofit base URL supplies the host.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.simpleAuth.ClientData;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-in endpoints of the SDK's server.
 */
public interface AuthApi {
    @POST("sauth/v3/auth/login/client")
    Observable<SignInResponse> signIn(@Body ClientRegistrationRequest request);

    /**
     * Unlike the other sign-ins, this answers with a ConditionalAuthResponse.
     */
    @POST("sauth/v3/auth/login/client/conditional")
    Observable<ConditionalAuthResponse> signInConditional(@Body ClientRegistrationRequest request);

    @POST("sauth/v3/auth/login/client/by-token")
    Observable<SignInResponse> signInWithToken(@Body SignInRequest request);

    @POST("sauth/v3/auth/login/client/anonymous")
    Observable<SignInResponse> authenticate(@Body SignInRequest request);

    @POST("sauth/v3/auth/login/client/simple")
    Observable<SignInResponse> signInSimple(@Body ClientData clientData);

    @POST("sauth/v3/auth/refresh/client")
    Observable<SignInResponse> exchangeToken(@Body TokenExchangeRequest request);
}
