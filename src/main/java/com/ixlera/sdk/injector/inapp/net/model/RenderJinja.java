/*
 * Envelope read by Gson; getData is null when the response has no data key.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the check-segment-and-render call.
 */
public class RenderJinja {

    @SerializedName("data")
    private RenderJinjaData data;

    public RenderJinjaData getData() {
        return data;
    }
}
