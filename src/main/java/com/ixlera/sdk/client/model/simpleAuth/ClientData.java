package com.ixlera.sdk.client.model.simpleAuth;

/**
 * The client data of a simple authentication; setEmail and setUuid return this object, so it can
 * be passed on at once.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ClientData extends ClientDataInformation {

    public String getEmail() {
        return email;
    }

    public ClientData setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getCustomId() {
        return customId;
    }

    public String getUuid() {
        return uuid;
    }

    public ClientData setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
