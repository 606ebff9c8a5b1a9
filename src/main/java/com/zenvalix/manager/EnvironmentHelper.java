package com.zenvalix.manager;

/**
 * Environment settings. Each value is read from a system property when asked for, so a test or
 * the start command points the app at another server (e.g. a local stub) with
 * {@code -Dzenvalix.apiUrl=http://127.0.0.1:8080/} or {@code System.setProperty} before the
 * API connection is built.
 */
public class EnvironmentHelper implements IEnvironmentHelper {

    public static final String API_URL = "zenvalix.apiUrl";
    public static final String API_USER_NAME = "zenvalix.apiUserName";
    public static final String API_PASSWORD = "zenvalix.apiPassword";
    public static final String ANALYTICS_ENABLED = "zenvalix.analyticsEnabled";
    public static final String IXLERA_FORCE_ENABLED = "zenvalix.ixleraForceEnabled";
    public static final String GENDER_SELECTION = "zenvalix.genderSelection";
    public static final String PICKUP_POINTS_URL = "zenvalix.pickupPointsUrl";
    public static final String IXLERA_AUTH_URL = "zenvalix.ixleraAuthUrl";
    public static final String IXLERA_RECOMMENDATIONS_URL = "zenvalix.ixleraRecommendationsUrl";
    public static final String IXLERA_SDK_URL = "zenvalix.ixleraSdkUrl";
    public static final String WAREHOUSE_URL = "zenvalix.warehouseUrl";
    public static final String LIVE_URL = "zenvalix.liveUrl";
    public static final String CHAT_URL = "zenvalix.chatUrl";

    private static final String DEFAULT_API_URL = "https://shop.example/";

    /**
     * Ends with a slash, as Retrofit requires of a base URL.
     */
    @Override
    public String getApiUrl() {
        return System.getProperty(API_URL, DEFAULT_API_URL);
    }

    @Override
    public String getApiUserName() {
        return System.getProperty(API_USER_NAME, "");
    }

    @Override
    public String getApiPassword() {
        return System.getProperty(API_PASSWORD, "");
    }

    /**
     * Address of the pickup-point services (InPost, Poczta Polska, DPD, UPS, Orlen); the API address
     * unless set. Ends with a slash.
     */
    public String getPickupPointsUrl() {
        return System.getProperty(PICKUP_POINTS_URL, getApiUrl());
    }

    /**
     * Address of the recommendation service's sign-in (IxleraApiManager). Ends with a slash.
     */
    public String getIxleraAuthUrl() {
        return System.getProperty(IXLERA_AUTH_URL, "https://api.ixlera.com/");
    }

    /**
     * Address of the recommendation service's campaigns (IxleraApiManager). Ends with a slash.
     */
    public String getIxleraRecommendationsUrl() {
        return System.getProperty(IXLERA_RECOMMENDATIONS_URL, "https://ai-api.ixlera.com/");
    }

    /**
     * Address of the analytics SDK's own server (Ixlera.Builder.baseUrl); the sign-in address unless set.
     */
    public String getIxleraSdkUrl() {
        return System.getProperty(IXLERA_SDK_URL, getIxleraAuthUrl());
    }

    /**
     * Address of the warehouse tracker (AzaAnalytics).
     */
    public String getWarehouseUrl() {
        return System.getProperty(WAREHOUSE_URL, "https://ar1.warehouse.example");
    }

    /**
     * A live address (R.string.live_url_*: the chat hub, the streams) on the live host this setting
     * names, or the address itself unless set.
     */
    public static String liveUrl(String address) {
        return onHost(LIVE_URL, address);
    }

    /**
     * The web chat's page (R.string.url_chat) on the chat host this setting names, or the address itself unless set.
     */
    public static String chatUrl(String address) {
        return onHost(CHAT_URL, address);
    }

    private static String onHost(String setting, String address) {
        String host = System.getProperty(setting);
        return host == null ? address : java.net.URI.create(host).resolve(java.net.URI.create(address).getRawPath()).toString();
    }

    /**
     * Static page address on the API host, with one Int placeholder for the page type.
     */
    public String getStaticPageUrl() {
        return getApiUrl() + "pages/view/%d?webView=1";
    }

    /**
     * Whether analytics (the Ixlera SDK) is on; on unless the property says "false".
     */
    public boolean isAnalyticsEnabled() {
        return Boolean.parseBoolean(System.getProperty(ANALYTICS_ENABLED, "true"));
    }

    public boolean isIxleraForceEnabled() {
        return Boolean.getBoolean(IXLERA_FORCE_ENABLED);
    }

    /**
     * Whether the shop is split by gender; on unless the property says "false".
     */
    public boolean getGenederSelection() {
        return Boolean.parseBoolean(System.getProperty(GENDER_SELECTION, "true"));
    }
}
