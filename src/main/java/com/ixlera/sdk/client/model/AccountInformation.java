/*
 * Abstract Gson model of an account's profile fields, each bound to its JSON key by
 * @SerializedName. The fields are package-private with no accessors here, so subclasses in the
 * same package, such as GetAccountInformation, read them directly. It implements Serializable, so
 * instances can also go through Java serialization.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

abstract class AccountInformation implements Serializable {
    /**
     * Lists the JSON keys of the twenty fields below as plain strings, in the same order the
     * fields are declared. It is static, so every subclass shares this one array.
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
    @SerializedName(value = "sex")
    String sex;
    @SerializedName(value = "avatarUrl")
    String avatarUrl;
    /**
     * Boxed, so a key missing from the JSON leaves it null rather than false.
     */
    @SerializedName(value = "anonymous")
    Boolean anonymous;
    @SerializedName(value = "agreements")
    Agreements agreements;
    @SerializedName(value = "attributes")
    HashMap<String, Object> attributes;
    @SerializedName(value = "tags")
    List<String> tags;
}
