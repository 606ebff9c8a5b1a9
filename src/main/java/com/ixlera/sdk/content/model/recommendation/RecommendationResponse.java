package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Answer of the recommendations call: a recommendation document (as Document: its identity,
 * schema and content) and its recommended items, each as a map of the item's attributes.
 */
public class RecommendationResponse {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("slug")
    private String slug;
    @SerializedName("schema")
    private String schema;
    @SerializedName("content")
    private Object content;
    @SerializedName("data")
    private List<HashMap<String, Object>> data;

    public String getUuid() {
        return uuid;
    }

    public String getSlug() {
        return slug;
    }

    public String getSchema() {
        return schema;
    }

    public Object getContent() {
        return content;
    }

    public List<HashMap<String, Object>> getData() {
        return data;
    }
}
