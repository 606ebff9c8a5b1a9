package com.ixlera.sdk.content.model.recommendation;

/**
 * Answer of the recommendations call. Nothing in this build reads its content.
 */
public class RecommendationResponse {
}
