package com.ixlera.sdk.injector.inapp.persistence.storage.definitions;

import com.google.gson.Gson;
import com.ixlera.sdk.injector.inapp.net.model.InAppDefinition;

/**
 * Stores a definition in its column as Gson JSON; null stays null.
 */
public class InAppDefinitionConverter {

    private final Gson gson = new Gson();

    public String inAppDetailsToString(InAppDefinition inAppDefinition) {
        return inAppDefinition == null ? null : gson.toJson(inAppDefinition);
    }

    public InAppDefinition stringToInAppDetails(String value) {
        return value == null ? null : gson.fromJson(value, InAppDefinition.class);
    }
}
