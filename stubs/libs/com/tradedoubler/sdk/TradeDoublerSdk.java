// Stand-in for the TradeDoubler SDK (no coordinates, not served): an affiliate tracker that keeps the settings and the sales it is given and sends nothing.
package com.tradedoubler.sdk;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TradeDoublerSdk {

    private static TradeDoublerSdk instance;

    private String userEmail;

    /** The sales tracked, in order: program id, order number, value, currency, voucher code and report. */
    public final List<Object[]> sales = new CopyOnWriteArrayList<>();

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
        sales.add(new Object[] {programId, orderNumber, orderValue, currency, voucherCode, reportInfo});
    }
}
