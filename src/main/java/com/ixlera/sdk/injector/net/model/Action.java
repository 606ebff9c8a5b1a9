package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a push or one of its buttons does: the action type and its target (link or URL).
 */
public class Action {

    @SerializedName("type")
    private ActionType type;
    @SerializedName("item")
    private String item;

    public ActionType getType() {
        return type;
    }

    public String getItem() {
        return item;
    }
}
