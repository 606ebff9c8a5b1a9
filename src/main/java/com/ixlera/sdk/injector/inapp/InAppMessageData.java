package com.ixlera.sdk.injector.inapp;

import java.util.HashMap;

/**
 * What the host app is told about an in-app message: campaign, variant, the campaign's additional
 * parameters, whether it is a test message, and the URL or deep link it opened.
 */
public class InAppMessageData {

    private final String campaignHash;
    private final String variantId;
    private final HashMap<String, Object> additionalParameters;
    private final boolean isTestMessage;
    private String url;
    private String deepLink;

    public InAppMessageData(String campaignHash, String variantId, HashMap<String, Object> additionalParameters, boolean isTestMessage) {
        this.campaignHash = campaignHash;
        this.variantId = variantId;
        this.additionalParameters = additionalParameters;
        this.isTestMessage = isTestMessage;
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getVariantId() {
        return variantId;
    }

    public HashMap<String, Object> getAdditionalParameters() {
        return additionalParameters;
    }

    public boolean isTestMessage() {
        return isTestMessage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
