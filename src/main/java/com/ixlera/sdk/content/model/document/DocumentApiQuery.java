/*
 * Collects the parameters of a document request: a feed slug held apart from the rest, and a
 * key/value payload map that each chained setter writes one fixed key into. Setters return the
 * same instance so calls chain. A later write to the same key replaces an earlier one, so call
 * order decides the final value.
 */
package com.ixlera.sdk.content.model.document;

import com.ixlera.sdk.content.model.recommendation.FiltersJoinerRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentApiQuery implements Serializable {
    private String feedSlug;
    /**
     * getPayload hands out this live map, not a copy, so a caller that edits the returned map
     * changes this query.
     */
    private HashMap<String, Object> payload = new HashMap<>();

    public DocumentApiQuery(String feedSlug) {
        this.feedSlug = feedSlug;
    }

    public String getFeedSlug() {
        return feedSlug;
    }

    public HashMap<String, Object> getPayload() {
        return payload;
    }

    public DocumentApiQuery setAdditionalElasticFilters(String additionalElasticFilters) {
        payload.put("additionalElasticFilters", additionalElasticFilters);
        return this;
    }

    public DocumentApiQuery setAdditionalFilters(String additionalFilters) {
        payload.put("additionalFilters", additionalFilters);
        return this;
    }

    public DocumentApiQuery setDisplayAttributes(ArrayList<String> displayAttributes) {
        // Stored under the singular key displayAttribute, not the setter's plural name.
        payload.put("displayAttribute", displayAttributes);
        return this;
    }

    public DocumentApiQuery setElasticFiltersJoiner(FiltersJoinerRule elasticFiltersJoiner) {
        payload.put("elasticFiltersJoiner", elasticFiltersJoiner);
        return this;
    }

    public void setFeedSlug(String feedSlug) {
        this.feedSlug = feedSlug;
    }

    public DocumentApiQuery setFiltersJoiner(FiltersJoinerRule filtersJoiner) {
        payload.put("filtersJoiner", filtersJoiner);
        return this;
    }

    public DocumentApiQuery setIncludeContextItems(Boolean includeContextItems) {
        this.payload.put("includeContextItems", includeContextItems);
        return this;
    }

    public DocumentApiQuery setItemsExcluded(ArrayList<String> itemsExcluded) {
        // The key is itemIdExcluded, and passing null stores a null value rather than removing the
        // key.
        payload.put("itemIdExcluded", itemsExcluded);
        return this;
    }

    public DocumentApiQuery setItemsIds(ArrayList<String> itemsIds) {
        payload.put("itemsIds", itemsIds);
        return this;
    }

    public DocumentApiQuery setParams(HashMap<String, Object> params) {
        // Copies every entry of params over the payload. An entry such as filtersJoiner in params
        // replaces an earlier setFiltersJoiner value, and a setter called afterwards overrides
        // params in turn. A null map throws NullPointerException.
        payload.putAll(params);
        return this;
    }

    public DocumentApiQuery setProductId(String productId) {
        // The product id goes under the key product:retailer_part_no.
        payload.put("product:retailer_part_no", productId);
        return this;
    }
}
