package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Loads a push image: an http(s) URL is downloaded, any other text is taken as the name of a
     * drawable of the app. Throws IOException when the image cannot be read or decoded.
     */
    public static Bitmap getBitmap(Context context, String resource) throws IOException, MalformedURLException {
        if (resource.startsWith("http://") || resource.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(resource).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null) {
                    throw new IOException("Cannot decode image " + resource);
                }
                return bitmap;
            } finally {
                connection.disconnect();
            }
        }
        int resId = context.getResources().getIdentifier(resource, "drawable", context.getPackageName());
        if (resId == 0) {
            throw new Resources.NotFoundException(resource);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            throw new IOException("Cannot decode drawable " + resource);
        }
        return bitmap;
    }
}
