// Stand-in for the TradeDoubler SDK's ReportEntry (no coordinates, not served): one product line of a sale report.
package com.tradedoubler.sdk;

public class ReportEntry {
    private final String id;
    private final String productName;
    private final float price;
    private final int quantity;

    public ReportEntry(String id, String productName, float price, int quantity) {
        this.id = id;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
    }
}
