package com.ixlera.sdk.injector.inapp.ui;

/**
 * How an in-app message is laid out; UNKNOWN for a template name the SDK does not know.
 */
public enum InAppTemplate {
    FULLSCREEN,
    MODAL,
    TOP_BAR,
    BOTTOM_BAR,
    UNKNOWN;

    /**
     * The template with the given name, ignoring case; UNKNOWN for null or any other name.
     */
    public static InAppTemplate getInAppTemplateByString(String template) {
        if (template != null) {
            for (InAppTemplate inAppTemplate : values()) {
                if (inAppTemplate.name().equalsIgnoreCase(template)) {
                    return inAppTemplate;
                }
            }
        }
        return UNKNOWN;
    }
}
