/*
 * Gson reads the day, timeStart and timeStop JSON fields into three plain strings; nothing here
 * parses the weekday name or the times. Equality over all three fields lets windows parsed from
 * identical JSON match.
 */
package com.ixlera.sdk.injector.inapp.net.model.scheduleTime;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A weekday (Day name) and an "HH:mm" UTC window on it.
 */
public class DayRange {

    @SerializedName("day")
    private String day;
    @SerializedName("timeStart")
    private String timeStart;
    @SerializedName("timeStop")
    private String timeStop;

    public String getDay() {
        return day;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeStop() {
        return timeStop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DayRange that = (DayRange) o;
        // Objects.equals counts two nulls as equal, so ranges missing the same fields still match.
        return Objects.equals(day, that.day) && Objects.equals(timeStart, that.timeStart) && Objects.equals(timeStop, that.timeStop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, timeStart, timeStop);
    }
}
