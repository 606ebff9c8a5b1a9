package com.ixlera.sdk.injector.inapp.net.model.audience;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * Audience flags: whether the campaign targets a segment and whether the segment is checked
 * by the backend on every display.
 */
public class Audience {

    @SerializedName("isSegment")
    private Boolean isSegment;
    @SerializedName("forceSegment")
    private Boolean forceSegment;

    public Boolean getIsSegment() {
        return isSegment;
    }

    public void setIsSegment(Boolean isSegment) {
        this.isSegment = isSegment;
    }

    public Boolean getForceSegment() {
        return forceSegment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Audience that = (Audience) o;
        return Objects.equals(isSegment, that.isSegment) && Objects.equals(forceSegment, that.forceSegment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSegment, forceSegment);
    }
}
