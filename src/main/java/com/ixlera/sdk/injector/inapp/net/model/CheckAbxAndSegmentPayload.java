package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Body of the variants-and-segment check: hashes of segment campaigns and of ABx campaigns.
 */
public class CheckAbxAndSegmentPayload {

    @SerializedName("segments")
    private List<String> segments;
    @SerializedName("abx")
    private List<String> abx;

    public CheckAbxAndSegmentPayload(List<String> segments, List<String> abx) {
        this.segments = segments;
        this.abx = abx;
    }

    public List<String> getSegments() {
        return segments;
    }

    public List<String> getAbx() {
        return abx;
    }
}
