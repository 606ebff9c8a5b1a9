package com.ixlera.sdk.injector.inapp.persistence.storage;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter between Date and the epoch milliseconds stored in its column; null stays null.
 */
public class TimeStampConverter {

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
