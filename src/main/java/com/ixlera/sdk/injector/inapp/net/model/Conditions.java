/*
 * Gson fills the three parts from the definition's conditions object, and with no setters they are
 * only read after parsing. Equality compares all three with Objects.equals, which lets
 * InAppDefinition.equals tell a changed condition from an unchanged one.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.inapp.net.model.capping.Capping;
import com.ixlera.sdk.injector.inapp.net.model.eventTrigger.EventTrigger;
import com.ixlera.sdk.injector.inapp.net.model.scheduleTime.ScheduleTime;
import java.util.List;
import java.util.Objects;

/**
 * When a campaign shows: event triggers, cappings and schedule.
 */
public class Conditions {

    @SerializedName("eventTriggers")
    private List<EventTrigger> eventTriggers;
    @SerializedName("capping")
    private List<Capping> capping;
    @SerializedName("scheduleTime")
    private ScheduleTime scheduleTime;

    public List<EventTrigger> getEventTriggers() {
        return eventTriggers;
    }

    public List<Capping> getCapping() {
        return capping;
    }

    public ScheduleTime getScheduleTime() {
        return scheduleTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conditions that = (Conditions) o;
        // List equality is ordered and element by element, so the same triggers in another order
        // make two Conditions unequal; two null fields count as equal.
        return Objects.equals(eventTriggers, that.eventTriggers) && Objects.equals(capping, that.capping) && Objects.equals(scheduleTime, that.scheduleTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal Conditions share a hash
        // code.
        return Objects.hash(eventTriggers, capping, scheduleTime);
    }
}
