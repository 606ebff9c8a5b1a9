/*
 * Builds the key/value payload for a recommendation request, where each chained setter puts one
 * fixed key into a single HashMap and returns the same instance. There is no feed slug here, so
 * the map is the whole query, and the last write to a key wins.
 */
package com.ixlera.sdk.content.model.recommendation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class RecommendationApiQuery implements Serializable {
    /**
     * getPayload returns this map itself, so edits made through it reach the query.
     */
    private HashMap<String, Object> payload = new HashMap<>();

    public HashMap<String, Object> getPayload() {
        return payload;
    }

    public RecommendationApiQuery setAdditionalElasticFilters(String additionalElasticFilters) {
        payload.put("additionalElasticFilters", additionalElasticFilters);
        return this;
    }

    public RecommendationApiQuery setAdditionalFilters(String additionalFilters) {
        payload.put("additionalFilters", additionalFilters);
        return this;
    }

    public RecommendationApiQuery setDisplayAttributes(ArrayList<String> displayAttributes) {
        // The key is the singular displayAttribute.
        payload.put("displayAttribute", displayAttributes);
        return this;
    }

    public RecommendationApiQuery setElasticFiltersJoiner(FiltersJoinerRule elasticFiltersJoiner) {
        payload.put("elasticFiltersJoiner", elasticFiltersJoiner);
        return this;
    }

    public RecommendationApiQuery setFiltersJoiner(FiltersJoinerRule filtersJoiner) {
        payload.put("filtersJoiner", filtersJoiner);
        return this;
    }

    public RecommendationApiQuery setIncludeContextItems(Boolean includeContextItems) {
        payload.put("includeContextItems", includeContextItems);
        return this;
    }

    public RecommendationApiQuery setItemsExcluded(ArrayList<String> itemsExcluded) {
        // The key is itemIdExcluded.
        payload.put("itemIdExcluded", itemsExcluded);
        return this;
    }

    public RecommendationApiQuery setItemsIds(ArrayList<String> itemsIds) {
        payload.put("itemsIds", itemsIds);
        return this;
    }

    public RecommendationApiQuery setParams(HashMap<String, Object> params) {
        // putAll merges params in and replaces any key already set. A null map throws
        // NullPointerException.
        payload.putAll(params);
        return this;
    }

    public RecommendationApiQuery setProductId(String productId) {
        // Stored under product:retailer_part_no, not under productId.
        payload.put("product:retailer_part_no", productId);
        return this;
    }
}
