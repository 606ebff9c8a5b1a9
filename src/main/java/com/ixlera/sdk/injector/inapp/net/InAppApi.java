/*
 * Declares the in-app campaign HTTP endpoints as a Retrofit interface, and Retrofit turns it into
 * request objects. Each call returns an RxJava Observable that carries the parsed response body.
 * Paths are relative to the client's base URL, and @Body payloads are serialized by the converter
 * that client registers.
 */
package com.ixlera.sdk.injector.inapp.net;

import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegment;
import com.ixlera.sdk.injector.inapp.net.model.CheckAbxAndSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.DefinitionSegments;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinja;
import com.ixlera.sdk.injector.inapp.net.model.RenderJinjaOrCheckSegmentPayload;
import com.ixlera.sdk.injector.inapp.net.model.controlGroups.CheckGlobalControlGroup;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InAppApi {
    @GET("communication/v1/in-app/campaigns/definitions")
    Observable<DefinitionSegments> getDefinitions();

    @POST("communication/v1/in-app/campaigns/check-segment-and-render")
    Observable<RenderJinja> renderJinjaOrForceCheckSegment(@Query("test") Boolean test, @Body RenderJinjaOrCheckSegmentPayload jinjaPayload);

    @POST("communication/v1/in-app/campaigns/variants-and-segment-check")
    Observable<CheckAbxAndSegment> checkAbxAndSegments(@Body CheckAbxAndSegmentPayload payload);

    @GET("communication/v1/in-app/client-details/global-control-groups")
    Observable<CheckGlobalControlGroup> checkGlobalControlGroup(@Query("groupId") List<String> groupId);
}
