package com.ixlera.sdk.content.model.screenview;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Who a screen view is meant for: segment ids and the audience query.
 */
public class Audience {
    @SerializedName("segments")
    private List<String> segments;
    @SerializedName("query")
    private String query;

    public List<String> getSegments() {
        return segments;
    }

    public String getQuery() {
        return query;
    }
}
