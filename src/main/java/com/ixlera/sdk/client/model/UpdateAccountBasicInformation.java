package com.ixlera.sdk.client.model;

/**
 * Body of a basic account information update; a field left null is not changed. The setters return
 * this object, so it can be passed on at once.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class UpdateAccountBasicInformation extends AccountInformation {

    public UpdateAccountBasicInformation setCity(String city) {
        this.city = city;
        return this;
    }
}
