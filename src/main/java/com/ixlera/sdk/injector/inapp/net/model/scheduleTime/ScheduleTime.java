/*
 * Groups one GeneralRange and a list of DayRange windows as Gson reads them; each part compares
 * itself, and this class combines their equals and hashCode.
 */
package com.ixlera.sdk.injector.inapp.net.model.scheduleTime;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

/**
 * When a campaign may show: a general date range and optional weekday windows.
 */
public class ScheduleTime {

    @SerializedName("generalRange")
    private GeneralRange generalRange;
    @SerializedName("dayRange")
    private List<DayRange> dayRange;

    public GeneralRange getGeneralRange() {
        return generalRange;
    }

    public List<DayRange> getDayRange() {
        return dayRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScheduleTime that = (ScheduleTime) o;
        // List equality is ordered, so the same windows in another order make two schedules
        // unequal, and a null list equals only another null list.
        return Objects.equals(generalRange, that.generalRange) && Objects.equals(dayRange, that.dayRange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(generalRange, dayRange);
    }
}
