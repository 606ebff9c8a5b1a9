package com.ixlera.sdk;

import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * How long a stored push registration request stays valid.
     */
    private static final long EXPIRATION_MILLIS = 24L * 60 * 60 * 1000;

    public static Date now() {
        return new Date();
    }

    /**
     * Now plus one day: the expiry of a push registration request stored now.
     */
    public static Date getExpirationDate() {
        return new Date(now().getTime() + EXPIRATION_MILLIS);
    }

    /**
     * The given date plus one millisecond.
     */
    public static Date addMillisecond(Date date) {
        return new Date(date.getTime() + 1);
    }
}
