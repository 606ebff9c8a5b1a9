/*
 * Gson fills type and variants from the definition's contents object; setVariants is the only way
 * to change the list afterwards, and because equality includes variants, replacing them changes
 * how this Contents, and the enclosing InAppDefinition, compare and hash.
 */
package com.ixlera.sdk.injector.inapp.net.model.content;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.inapp.net.model.variant.Variant;
import java.util.List;
import java.util.Objects;

/**
 * The campaign's content: its type (InAppContentType name) and variants.
 */
public class Contents {

    @SerializedName("type")
    private String type;
    @SerializedName("variants")
    private List<Variant> variants;

    public String getType() {
        return type;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        // Stores the given list itself, so later changes made to that list show through
        // getVariants.
        this.variants = variants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contents that = (Contents) o;
        return Objects.equals(type, that.type) && Objects.equals(variants, that.variants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, variants);
    }
}
