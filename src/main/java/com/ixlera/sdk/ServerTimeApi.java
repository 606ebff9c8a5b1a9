/*
 * Retrofit endpoint that GETs v4/server/time, relative to the base URL, and parses the reply into
 * a ServerTimeResponse.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface ServerTimeApi {
    @GET("v4/server/time")
    Observable<ServerTimeResponse> getServerTime();
}
