// Stand-in for the TradeDoubler SDK's ReportInfo (no coordinates, not served): the product lines of a sale report.
package com.tradedoubler.sdk;

import java.util.List;

public class ReportInfo {
    private final List<ReportEntry> entries;

    public ReportInfo(List<ReportEntry> entries) {
        this.entries = entries;
    }
}
