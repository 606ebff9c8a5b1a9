/*
 * Abstract Gson model of a client's profile data, with each field bound to its JSON key by
 * @SerializedName. The fields are package-private, so subclasses in this package read them
 * directly, and the class is Serializable.
 */
package com.ixlera.sdk.client.model.simpleAuth;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

abstract class ClientDataInformation implements Serializable {
    /**
     * Holds key names as plain strings. Being static, it is one array shared by every subclass,
     * and because arrays are mutable, writing to an element changes it for all of them.
     */
    static final String[] propertyNames = { "email", "phone", "customId", "uuid", "firstName",
            "lastName", "displayName", "company", "address", "city", "province", "zipCode",
            "countryCode", "birthDate", "sex", "avatarUrl", "anonymous", "agreements", "attributes", "tags"};

    @SerializedName(value = "email")
    String email;
    @SerializedName(value = "phone")
    String phone;
    @SerializedName(value = "customId")
    String customId;
    @SerializedName(value = "uuid")
    String uuid;
    @SerializedName(value = "firstName")
    String firstName;
    @SerializedName(value = "lastName")
    String lastName;
    @SerializedName(value = "displayName")
    String displayName;
    @SerializedName(value = "company")
    String company;
    @SerializedName(value = "address")
    String address;
    @SerializedName(value = "city")
    String city;
    @SerializedName(value = "province")
    String province;
    @SerializedName(value = "zipCode")
    String zipCode;
    @SerializedName(value = "countryCode")
    String countryCode;
    @SerializedName(value = "birthDate")
    String birthDate;
    /**
     * Kept as the raw JSON string; this class does no conversion to an enum.
     */
    @SerializedName(value = "sex")
    String sex;
    @SerializedName(value = "avatarUrl")
    String avatarUrl;
    @SerializedName(value = "agreements")
    Agreements agreements;
    @SerializedName(value = "attributes")
    HashMap<String, Object> attributes;
    @SerializedName(value = "tags")
    List<String> tags;
}
