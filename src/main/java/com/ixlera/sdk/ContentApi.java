/*
 * Retrofit description of the content endpoints. Each generate path accepts POST with a request
 * body and GET without one, for v2 documents and v3 screen views.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.content.model.document.Document;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.content.model.screenview.ScreenViewRequestBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContentApi {
    /**
     * Recommendations with HTTP payload
     */
    @POST("schema-service/v2/documents/{slug}/generate")
    Observable<RecommendationResponse> fetchRecommendations(
            @Path("slug") String slug,
            @Body RecommendationRequestBody requestBody);

    /**
     * Recommendations with a map as request body
     */
    @POST("schema-service/v2/documents/{slug}/generate")
    Observable<RecommendationResponse> fetchRecommendationsByMap(
            @Path("slug") String slug,
            @Body HashMap<String, Object> requestBody);

    /**
     * Same POST URL as the two recommendation methods; only the body type and the parsed response
     * type, Document, differ.
     */
    @POST("schema-service/v2/documents/{slug}/generate")
    Observable<Document> generateDocument(
            @Path("slug") String slug,
            @Body HashMap<String, Object> requestBody);

    /**
     * GET on the same path sends no body, so only the slug in the path selects the document.
     */
    @GET("schema-service/v2/documents/{slug}/generate")
    Observable<Document> fetchDocument(
            @Path("slug") String slug);

    @POST("schema-service/v3/screen-views/{feedSlug}/generate")
    Observable<ScreenView> generateScreenView(
            @Path("feedSlug") String feedSlug,
            @Body ScreenViewRequestBody requestBody);

    @GET("schema-service/v3/screen-views/{feedSlug}/generate")
    Observable<ScreenView> fetchScreenView(
            @Path("feedSlug") String feedSlug);
}
