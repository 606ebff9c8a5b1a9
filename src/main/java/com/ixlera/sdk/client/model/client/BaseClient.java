/*
 * Abstract Gson model of client data, binding each field to a JSON key with @SerializedName. The
 * fields are package-private, so subclasses in this package read and set them directly.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

abstract class BaseClient {

    /**
     * Protected and static, so every subclass shares this one array of key names, kept as plain
     * strings apart from the annotations below.
     */
    protected static final String[] propertyNames = {"clientId", "lastActivityDate", "email", "phone",
            "customId", "firstName", "lastName", "displayName", "uuid", "avatarUrl", "birthDate",
            "company", "city", "address", "zipCode", "phone", "province", "countryCode", "sex",
            "agreements", "attributes", "tags"};

    @SerializedName(value = "email")
    String email;
    @SerializedName(value = "phone")
    String phone;
    @SerializedName(value = "customId") String customId;
    @SerializedName(value = "firstName") String firstName;
    @SerializedName(value = "lastName") String lastName;
    @SerializedName(value = "uuid") String uuid;
    @SerializedName(value = "company") String company;
    @SerializedName(value = "city") String city;
    @SerializedName(value = "address") String address;
    @SerializedName(value = "zipCode") String zipCode;
    @SerializedName(value = "province") String province;
    @SerializedName(value = "countryCode") String countryCode;
    @SerializedName(value = "sex") String sex;
    @SerializedName(value = "agreements") Agreements agreements;
    /**
     * Declared as HashMap with Object values, so Gson fills a HashMap and gives untyped JSON
     * values its default types, for example Double for numbers.
     */
    @SerializedName(value = "attributes") HashMap<String, Object> attributes;
    @SerializedName(value = "tags") List<String> tags;
}
