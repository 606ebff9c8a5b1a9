/*
 * Gson fills every field from one element of the definitions response, and each getter returns the
 * nested object held in its field, so a setter called on the returned Contents, Options or
 * Audience changes this definition and how it compares. equals reaches down through each nested
 * type's own equals and hashCode.
 */
package com.ixlera.sdk.injector.inapp.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.inapp.net.model.audience.Audience;
import com.ixlera.sdk.injector.inapp.net.model.content.Contents;
import com.ixlera.sdk.injector.inapp.net.model.options.Options;
import java.util.Objects;

/**
 * An in-app campaign definition as the SDK API sends it. Equal definitions have equal fields,
 * so a stored copy is found again in a newly downloaded list.
 */
public class InAppDefinition {

    @SerializedName("campaignHash")
    private String campaignHash;
    @SerializedName("contents")
    private Contents contents;
    @SerializedName("options")
    private Options options;
    @SerializedName("conditions")
    private Conditions conditions;
    @SerializedName("audience")
    private Audience audience;

    public String getCampaignHash() {
        return campaignHash;
    }

    public Contents getContents() {
        return contents;
    }

    public Options getOptions() {
        return options;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public Audience getAudience() {
        return audience;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InAppDefinition that = (InAppDefinition) o;
        // Every field takes part, so a definition whose campaignHash is unchanged but whose
        // content, options, conditions or audience changed is not equal to its stored copy; a null
        // field equals only null.
        return Objects.equals(campaignHash, that.campaignHash) && Objects.equals(contents, that.contents) && Objects.equals(options, that.options) && Objects.equals(conditions, that.conditions) && Objects.equals(audience, that.audience);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, keeping HashSet and HashMap lookups consistent; the
        // hash walks the nested lists, so its cost grows with the number of variants and triggers.
        return Objects.hash(campaignHash, contents, options, conditions, audience);
    }
}
