package com.ixlera.sdk;

import com.ixlera.sdk.content.model.document.Document;
import com.ixlera.sdk.content.model.document.DocumentApiQuery;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.content.model.screenview.ScreenViewApiQuery;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * Documents, screen views and recommendations.
 */
public interface ContentRepository {

    /**
     * Retrieves documents.
     *
     * @param documentApiQuery document query
     */
    Observable<Document> getDocuments(DocumentApiQuery documentApiQuery);

    /**
     * Retrieves screen views.
     *
     * @param screenViewApiQuery screen view query
     */
    Observable<ScreenView> getScreenViews(ScreenViewApiQuery screenViewApiQuery);

    /**
     * Retrieves screen view.
     *
     * @param screenViewId screen view id
     * @return returns screen view
     */
    Observable<ScreenView> getScreenView(String screenViewId);

    /**
     * Retrieve recommendations.
     *
     * @param recommendationId recommendation id
     * @param body             request body
     */
    Observable<RecommendationResponse> getRecommendations(String recommendationId,
                                                          RecommendationRequestBody body);

    /**
     * Retrieve recommendations.
     *
     * @param recommendationId recommendation id
     * @param params           request parameters
     */
    Observable<RecommendationResponse> getRecommendationsWithParams(String recommendationId,
                                                          HashMap<String, Object> params);

    /**
     * Retrieve single document.
     *
     * @param documentId Document id
     * @return Single document
     */
    Observable<Document> getDocument(String documentId);
}
