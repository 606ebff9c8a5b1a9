package com.ixlera.sdk;

import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The given date plus one millisecond.
     */
    public static Date addMillisecond(Date date) {
        return new Date(date.getTime() + 1);
    }
}
