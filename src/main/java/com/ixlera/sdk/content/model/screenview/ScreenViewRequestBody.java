package com.ixlera.sdk.content.model.screenview;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Body of a screen view generation: the query's params.
 */
public class ScreenViewRequestBody {
    @SerializedName("params")
    private final HashMap<String, Object> params;

    public ScreenViewRequestBody(HashMap<String, Object> params) {
        this.params = params;
    }
}
