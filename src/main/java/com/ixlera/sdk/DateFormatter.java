/*
 * Formats one fixed Date as text in a chosen time zone, either with an ISO-like pattern or with a
 * pattern the caller supplies.
 */
package com.ixlera.sdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    private final String isoPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private Date date;

    public DateFormatter(Date date) {
        this.date = date;
    }

    public String formatIsoDate(TimeZone timeZone) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        // Locale.US keeps digits and symbols fixed, while formatWithPattern uses the default
        // locale.
        DateFormat sdf = new SimpleDateFormat(isoPattern, Locale.US);
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public String formatWithPattern(String pattern, TimeZone timeZone) {
        DateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }
}
