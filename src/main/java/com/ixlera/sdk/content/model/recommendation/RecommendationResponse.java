package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.content.model.document.Document;

import java.util.HashMap;
import java.util.List;

/**
 * Answer of the recommendations call: a recommendation document (its identity, schema and
 * content) and its recommended items, each as a map of the item's attributes.
 */
public class RecommendationResponse extends Document {
    @SerializedName("data")
    private List<HashMap<String, Object>> data;

    public List<HashMap<String, Object>> getData() {
        return data;
    }
}
