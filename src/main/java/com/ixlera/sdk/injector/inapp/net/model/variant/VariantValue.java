package com.ixlera.sdk.injector.inapp.net.model.variant;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a variant: the HTML to render, its template name and whether it keeps to the safe area.
 */
public class VariantValue {

    @SerializedName("html")
    private String html;
    @SerializedName("template")
    private String template;
    @SerializedName("includeSafeArea")
    private Boolean includeSafeArea;

    public String getHtml() {
        return html;
    }

    public String getTemplate() {
        return template;
    }

    public Boolean getIncludeSafeArea() {
        return includeSafeArea;
    }
}
