package com.ixlera.sdk.content.model.recommendation;

/**
 * Typed body of the deprecated recommendations call. Nothing in this build fills or reads it;
 * RecommendationApiQuery's payload map is the body in use.
 */
public class RecommendationRequestBody {
}
