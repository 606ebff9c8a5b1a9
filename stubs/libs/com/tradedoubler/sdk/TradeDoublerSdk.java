// Stand-in for the TradeDoubler SDK (no coordinates, not served): an affiliate tracker that keeps the settings it is given and sends nothing.
package com.tradedoubler.sdk;

import android.content.Context;

public class TradeDoublerSdk {

    private static TradeDoublerSdk instance;

    private String userEmail;

    private TradeDoublerSdk() {
    }

    public static TradeDoublerSdk create(Context context) {
        instance = new TradeDoublerSdk();
        return instance;
    }

    /** Null until create has run, as the callers expect create first. */
    public static TradeDoublerSdk getInstance() {
        return instance;
    }

    public void setOrganizationId(String organizationId) {
    }

    public void setSecretCode(String secretCode) {
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void trackOpenApp() {
    }

    public void trackInstall(String appId) {
    }

    public void trackSale(String programId, String orderNumber, double orderValue, String currency,
            String voucherCode, ReportInfo reportInfo) {
    }
}
