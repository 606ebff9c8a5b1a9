/*
 * Converts Date values to UTC text and back for Gson, building a new formatter on each call, and
 * turns unparsable text into an IOException.
 */
package com.ixlera.sdk.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gson adapter writing and reading dates in UTC, in the SDK's format
 * {@code yyyy-MM-dd'T'HH:mm:ss.SSS'Z'}; null stays null.
 */
public class UtcDateTypeAdapter extends TypeAdapter<Date> {

    /**
     * A fresh SimpleDateFormat per call, since that class is not thread-safe; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without UTC the literal 'Z' would follow local time, e.g. 12:00 UTC on a UTC+2 device
        // would be written as 14:00:00.000Z.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            out.value(format().format(date));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            return format().parse(value);
        } catch (ParseException e) {
            throw new IOException("Not a UTC date: " + value, e);
        }
    }
}
