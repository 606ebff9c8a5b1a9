/*
 * Both limits are boxed Integers, so either is null when the JSON omits it, and Gson rejects a
 * fractional number such as 2.5. equals and hashCode cover both, so a change in count or window
 * makes the owning definition unequal to its stored copy.
 */
package com.ixlera.sdk.injector.inapp.net.model.capping;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * At most manyTimes displays; for ON_TIME capping within the last timeMinutes minutes.
 */
public class CappingDefinition {

    @SerializedName("manyTimes")
    private Integer manyTimes;
    /**
     * Measured in minutes: a value of 60 covers the last hour.
     */
    @SerializedName("timeMinutes")
    private Integer timeMinutes;

    public Integer getManyTimes() {
        return manyTimes;
    }

    public Integer getTimeMinutes() {
        return timeMinutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CappingDefinition that = (CappingDefinition) o;
        return Objects.equals(manyTimes, that.manyTimes) && Objects.equals(timeMinutes, that.timeMinutes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(manyTimes, timeMinutes);
    }
}
