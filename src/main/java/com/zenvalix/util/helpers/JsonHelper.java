/*
 * Reads a whole asset file or raw resource into a UTF-8 string, sizing the buffer from
 * available(). On IOException both methods log through Timber and return an empty string rather
 * than null.
 */
package com.zenvalix.util.helpers;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class JsonHelper {

    public static String readJSONStringFromAssetFile(AssetManager assets, String fileName) {
        String json = null;
        try {
            InputStream is = assets.open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Timber.e(ex);
            return "";
        }
        return json;
    }

    public static String readJSONStringFromRawFile(Resources resources, int rawJsonFileId) {
        try {
            InputStream stream = resources.openRawResource(rawJsonFileId);
            byte[] buffer = new byte[stream.available()];

            int bytesRead = 0;
            // Read is called into the same buffer until it reports end of stream; the length check
            // skips the loop for an empty resource, because a read into a zero-length buffer
            // returns 0, not -1, and would never end.
            while (bytesRead != -1 && buffer.length > 0) {
                bytesRead = stream.read(buffer);
            }
            stream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e);
        }
        return "";
    }

}
