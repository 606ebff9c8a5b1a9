/*
 * Gson fills every field from the definition's options object; priority, delay, utm and
 * additionalParameters also have setters, so code holding this Options can override them after
 * parsing, while usesGlobalControlGroups can only be read. Equality and hash cover all five
 * fields, so any setter call changes whether the definition matches its stored copy.
 */
package com.ixlera.sdk.injector.inapp.net.model.options;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Display options of a campaign: priority (lower first), delay before showing in milliseconds,
 * UTM parameters added to opened URLs, extra event parameters and the global control groups it uses.
 */
public class Options {

    /**
     * Boxed, so it is null when the JSON omits it rather than defaulting to zero.
     */
    @SerializedName("priority")
    private Integer priority;
    /**
     * Also boxed: a missing delay is null, not 0; a value of 1500 means one and a half seconds.
     */
    @SerializedName("delay")
    private Integer delay;
    @SerializedName("utm")
    private HashMap<String, String> utm;
    @SerializedName("additionalParameters")
    private HashMap<String, Object> additionalParameters;
    @SerializedName("usesGlobalControlGroups")
    private List<String> usesGlobalControlGroups;

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public HashMap<String, String> getUtm() {
        return utm;
    }

    public void setUtm(HashMap<String, String> utm) {
        this.utm = utm;
    }

    public HashMap<String, Object> getAdditionalParameters() {
        return additionalParameters;
    }

    public void setAdditionalParameters(HashMap<String, Object> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public List<String> getUsesGlobalControlGroups() {
        return usesGlobalControlGroups;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Options that = (Options) o;
        // HashMap equality ignores insertion order, so two utm maps with the same entries are
        // equal, whereas the usesGlobalControlGroups list is compared in order.
        return Objects.equals(priority, that.priority) && Objects.equals(delay, that.delay) && Objects.equals(utm, that.utm) && Objects.equals(additionalParameters, that.additionalParameters) && Objects.equals(usesGlobalControlGroups, that.usesGlobalControlGroups);
    }

    @Override
    public int hashCode() {
        return Objects.hash(priority, delay, utm, additionalParameters, usesGlobalControlGroups);
    }
}
