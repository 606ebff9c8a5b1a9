package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion as the server gives it to a client: its uuid, code, name, type and the client's status of it.
 */
public class Promotion {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;

    public String getUuid() {
        return uuid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
