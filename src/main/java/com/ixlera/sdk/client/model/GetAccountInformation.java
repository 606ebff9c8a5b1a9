/*
 * Read-only view of an account as returned in JSON. Gson fills the inherited profile fields plus
 * the client id and last activity date, and the getters hand them back. Most getters return the
 * stored field itself, so list and map results are the same objects this instance holds. The sex
 * getter instead converts the stored string through Sex.getSex on each call.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.core.types.model.Sex;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Class containing client data
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class GetAccountInformation extends AccountInformation implements Serializable {

    // Primitive, so it reads 0 when the key is absent from the JSON.
    @SerializedName(value = "clientId")
    private long clientId;
    // Parsed by Gson's date handling into a java.util.Date, unlike birthDate, which stays a raw
    // string.
    @SerializedName(value = "lastActivityDate")
    private Date lastActivityDate;

    /**
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return agreements
     */
    public Agreements getAgreements() {
        return agreements;
    }

    /**
     * @return anonymous
     */
    public Boolean getAnonymous() {
        // Can return null, since the field is a boxed Boolean that stays unset when the key is
        // missing.
        return anonymous;
    }

    /**
     * @return attributes
     */
    public HashMap<String, Object> getAttributes() {
        // Returns the held map itself, so changes a caller makes to it show up in this object.
        return attributes;
    }

    /**
     * @return avatarUrl
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * @return birthDate
     */
    public String getBirthDate() {
        return birthDate;
    }

    /**
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return clientId
     */
    public long getClientId() {
        return clientId;
    }

    /**
     * @return company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return customId
     */
    public String getCustomId() {
        return customId;
    }

    /**
     * @return displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return lastActivityDate
     */
    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    /**
     * @return lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @return phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return province
     */
    public String getProvince() {
        return province;
    }

    /**
     * @return sex
     */
    public Sex getSex() {
        // The raw string from the JSON is what gets stored; the enum is looked up only here, each
        // time this getter is called.
        return Sex.getSex(this.sex);
    }

    /**
     * @return tags
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * @return uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @return zipCode
     */
    public String getZipCode() {
        return zipCode;
    }
}
