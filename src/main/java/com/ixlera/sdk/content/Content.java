package com.ixlera.sdk.content;

import com.ixlera.sdk.RxSchedulers;
import com.ixlera.sdk.content.model.document.Document;
import com.ixlera.sdk.content.model.document.DocumentApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.content.model.screenview.ScreenViewApiQuery;
import com.ixlera.sdk.core.net.IDataApiCall;

/**
 * Entrypoint to document, screen view and recommendation API methods
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class Content {
    // Null until init() runs; every other static method dereferences it, so calling one before
    // init() throws NullPointerException.
    private static ContentClient client;

    /**
     * Generator method, returns a {@link Document}
     *
     * @param alias Document alias
     * @return Document
     */
    public static IDataApiCall<Document> generateDocument(String alias) {
        return client.generateDocument(alias);
    }

    /**
     * Generator method, returns a {@link ScreenView}
     *
     * @param alias ScreenView alias
     * @return ScreenView
     */
    public static IDataApiCall<ScreenView> generateScreenView(String alias) {
        return client.generateScreenView(alias);
    }

    /**
     * Recommendations method using the JSON body.
     * @param uuid Recommendation UUID
     * @param body JSON request body
     * @return {@link RecommendationResponse}
     */
    @Deprecated
    public static IDataApiCall<RecommendationResponse> getRecommendationsV2(String uuid, RecommendationRequestBody body) {
        // Sends the body as JSON through ContentClient.getRecommendationsV2. The overload taking
        // RecommendationApiQuery goes through ContentClient.getRecommendations instead.
        return client.getRecommendationsV2(uuid, body);
    }

    /**
     * Initialize entrypoint, call only once.
     *
     * @throws ExceptionInInitializerError when called twice or more
     */
    public static void init() {
        // One ContentClient for the process: a second init() throws instead of replacing it, so
        // the client held here never changes once set.
        if (client == null) {
            client = new ContentClient(new RxSchedulers());
        } else {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
    }

    /**
     * Generator method, returns a {@link Document}
     *
     * @param apiQuery Document query
     * @return Document
     */
    public static IDataApiCall<Document> generateDocument(DocumentApiQuery apiQuery) {
        return client.generateDocumentFromQuery(apiQuery);
    }

    /**
     * Generator method, returns a {@link ScreenView}
     *
     * @param apiQuery ScreenView query
     * @return ScreenView
     */
    public static IDataApiCall<ScreenView> generateScreenView(ScreenViewApiQuery apiQuery) {
        return client.generateScreenViewFromQuery(apiQuery);
    }

    /**
     * Recommendations method using query URL params.
     * @param uuid UUID of the recommendation
     * @param apiQuery URL params query
     * @return {@link RecommendationResponse}
     */
    public static IDataApiCall<RecommendationResponse> getRecommendationsV2(String uuid, RecommendationApiQuery apiQuery) {
        // apiQuery must not be null: ContentClient calls getPayload() on it before any call is
        // built.
        return client.getRecommendations(uuid, apiQuery);
    }
}
