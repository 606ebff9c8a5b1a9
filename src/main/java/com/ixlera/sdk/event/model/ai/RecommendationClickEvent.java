package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * {@code RecommendationClickEvent} is sent with type "ai" and action "recommendation.click". The
 * product id, name, campaign id and campaign hash go into the attributes under the keys the
 * widget's like event uses ("productId", "name", "campaignId", "campaignHash").
 */
public final class RecommendationClickEvent extends Event {

    public RecommendationClickEvent(String label, String productId, String name, String campaignId, String campaignHash) {
        this(label, productId, name, campaignId, campaignHash, null);
    }

    public RecommendationClickEvent(String label, String productId, String name, String campaignId, String campaignHash, TrackerParams trackerParams) {
        super("ai", "recommendation.click", label, trackerParams);
        getParams().put("productId", productId);
        getParams().put("name", name);
        getParams().put("campaignId", campaignId);
        getParams().put("campaignHash", campaignHash);
    }
}
