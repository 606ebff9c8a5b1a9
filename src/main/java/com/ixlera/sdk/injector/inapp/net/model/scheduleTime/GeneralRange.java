/*
 * Gson fills the start and stop dates of a campaign's overall window, and an absent JSON field
 * leaves its Date null. The class only exposes both bounds and compares them by value.
 */
package com.ixlera.sdk.injector.inapp.net.model.scheduleTime;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.Objects;

/**
 * Dates between which a campaign may show; a null bound leaves that side open.
 */
public class GeneralRange {

    @SerializedName("start")
    private Date start;
    @SerializedName("stop")
    private Date stop;

    public Date getStart() {
        return start;
    }

    public Date getStop() {
        return stop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralRange that = (GeneralRange) o;
        // Date equality is by millisecond value, so bounds parsed separately from the same instant
        // compare equal.
        return Objects.equals(start, that.start) && Objects.equals(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, stop);
    }
}
