/*
 * Outer envelope that Gson reads first; getData returns null if the response carries no data key.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the variants-and-segment check.
 */
public class CheckAbxAndSegment {

    @SerializedName("data")
    private AbxAndSegmentData data;

    public AbxAndSegmentData getData() {
        return data;
    }
}
