package com.ixlera.sdk.client.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Request DTO for push registration.
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class RegisterForPushRequest {

    // All fields are final and set only in the constructor, so an instance does not change once
    // built. Gson reads them through the @SerializedName keys, not the getters.
    @SerializedName(value = "deviceId")
    private final String deviceId;

    @SerializedName(value = "registrationId")
    private final String registrationId;

    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "manufacturer")
    private final String manufacturer;

    @SerializedName(value = "model")
    private final String model;

    @SerializedName(value = "osVersion")
    private final String osVersion;

    @SerializedName(value = "product")
    private final String product;

    // Primitive ints, so they are always written to the JSON, even as 0.
    @SerializedName(value = "screenWidth")
    private final int screenWidth;

    @SerializedName(value = "screenHeight")
    private final int screenHeight;

    // Boxed, so it can be null; with Gson's default settings a null field is left out of the JSON
    // rather than sent as null.
    @SerializedName(value = "mobilePushAgreement")
    private final Boolean mobilePushAgreement;

    @SerializedName(value = "publicKey")
    private final String publicKey;

    // Not taken from the constructor: every request sends the EC256 id, which is 1, whatever key
    // is passed in publicKey. It has no getter. Sending another algorithm takes a new enum
    // constant and a change here.
    @SerializedName(value = "algorithm")
    private final int algorithm = PushEncryptionAlgorithm.EC256.getAlgorithmId();

    @SerializedName(value = "systemPushConsent")
    private final String systemPushConsent;

    /**
     * Request for push registration
     *
     * @param deviceId          Device identifier
     * @param registrationId    Push registration id
     * @param type              Device type
     * @param manufacturer      Device manufacturer
     * @param model             Device model
     * @param osVersion         Operating system version
     * @param product           Product name
     * @param screenWidth       Device screen width
     * @param screenHeight      Device screen height
     * @param mobilePushAgreement Push notification consent
     * @param publicKey         Public key
     * @param systemPushConsent System consent for push
     */
    public RegisterForPushRequest(String deviceId, String registrationId, String type, String manufacturer, String model, String osVersion,
                                  String product, int screenWidth, int screenHeight, Boolean mobilePushAgreement, String publicKey, String systemPushConsent) {
        // No checks are made; null strings are stored as given.
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.type = type;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.product = product;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobilePushAgreement = mobilePushAgreement;
        this.publicKey = publicKey;
        this.systemPushConsent = systemPushConsent;
    }

    /**
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @return mobilePushAgreement
     */
    public Boolean getMobilePushAgreement() {
        return mobilePushAgreement;
    }

    /**
     * @return model
     */
    public String getModel() {
        return model;
    }

    /**
     * @return osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return product
     */
    public String getProduct() {
        return product;
    }

    /**
     * @return publicKey
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * @return registrationId
     */
    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * @return screenHeight
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * @return screenWidth
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * @return systemPushConsent
     */
    public String getSystemPushConsent() {
        return systemPushConsent;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    // Private, so callers cannot choose the algorithm. The number given to the constant is what
    // goes on the wire, not its ordinal; renumbering EC256 changes every request.
    private enum PushEncryptionAlgorithm {
        EC256(1);

        private final int algorithmId;

        PushEncryptionAlgorithm(int algorithmId) {
            this.algorithmId = algorithmId;
        }

        public int getAlgorithmId() {
            return algorithmId;
        }
    }
}
