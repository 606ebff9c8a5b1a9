/*
 * Holds a feed slug and a parameter map for a screen view, and the product id lives as the
 * productId entry of that map rather than as a field.
 */
package com.ixlera.sdk.content.model.screenview;

import java.util.HashMap;
import java.util.Objects;

public class ScreenViewApiQuery {
    private String feedSlug;
    private HashMap<String, Object> params = new HashMap<>();

    public ScreenViewApiQuery(String feedSlug) {
        this.feedSlug = feedSlug;
    }

    public ScreenViewApiQuery(String feedSlug, String productId) {
        this.feedSlug = feedSlug;
        params.put("productId", productId);
    }

    public String getFeedSlug() {
        return feedSlug;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getProductId() {
        // Returns the entry's toString, or null when productId is absent or maps to null.
        return params.get("productId") != null ? Objects.requireNonNull(params.get("productId")).toString() : null;
    }

    public void setFeedSlug(String feedSlug) {
        this.feedSlug = feedSlug;
    }

    public void setParams(HashMap<String, Object> params) {
        // Replaces the whole map and drops any productId set before, so a later setProductId
        // writes into the new map.
        this.params = params;
    }

    public void setProductId(String productId) {
        params.put("productId", productId);
    }
}
