/*
 * Static helpers that start an asynchronous image load into an ImageView, each picking Picasso or
 * Glide and a fixed option set. Picasso methods use the process-wide Picasso.get() instance. Glide
 * methods bind the request to the given Context, so the load follows that context's lifecycle.
 * Most methods catch an exception thrown while the request is built and log it through Timber with
 * the view's tag instead of letting it reach the caller.
 */
package com.zenvalix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenvalix.util.helpers.DisplayMetricsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * Image loader with Picasso and Glide.
 *
 */
public class ImageLoader {

    /**
     * Options for recommendation tiles: RGB_565 decoding stores 2 bytes per pixel instead of 4,
     * and LOW priority lets other Glide loads go first; loadImageForRecomendation adds a size
     * override on top of them.
     */
    static RequestOptions roRecomendations = new RequestOptions()
            .dontAnimate()
            .encodeFormat(Bitmap.CompressFormat.JPEG)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.LOW);


    /**
     * Options used by loadImageC; dontTransform stops Glide from applying a transformation based
     * on the view's scale type.
     */
    static RequestOptions ro = new RequestOptions()
            .dontAnimate()
            .dontTransform()
            .encodeFormat(Bitmap.CompressFormat.JPEG)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.NORMAL);

    private static RequestOptions requestOptions = new RequestOptions()
            .dontAnimate()
            .encodeFormat(Bitmap.CompressFormat.JPEG)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true);


    /**
     * Bypasses both Picasso caches: the network policy skips the disk cache and the memory policy
     * skips the memory lookup, so each call fetches the URL again.
     */
    public static void loadImage(String urlAddress, ImageView imageView) {
        try {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // Logs at Timber's assert level the view tag followed directly by the message, with no
            // separator; a null tag prints as null.
            Timber.wtf("%s%s", String.valueOf(imageView.getTag()), e.getLocalizedMessage());
        }
    }

    /**
     * RGB_565 drops alpha and halves memory: a 200 by 200 image takes 80,000 bytes instead of
     * 160,000. The catch here covers any Exception.
     */
    public static void loadImagesForColorsSection(String urlAddress, ImageView imageView) {
        try {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);

        } catch (Exception e) {
            Timber.wtf(imageView.getTag() + e.getLocalizedMessage());
        }
    }


    public static void loadImageForRecomendation(Context context, String urlAddress, ImageView imageView) {

        try {
            // The size passed to Glide is 123 by 177 dp, converted to pixels by
            // DisplayMetricsHelper and truncated to int by the casts.
            Glide.with(context).load(urlAddress)
                    .apply(roRecomendations
                            .override((int) DisplayMetricsHelper.convertDpToPixels(123), (int) DisplayMetricsHelper.convertDpToPixels(177))
                            .priority(Priority.LOW)
                    )
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Timber.wtf(imageView.getTag() + e.getLocalizedMessage());
        }
    }

    /**
     * Uses Picasso's default memory and disk caching, unlike loadImage; only the tag is logged on
     * failure.
     */
    public static void lazyLoadImage(String urlAddress, ImageView imageView) {
        try {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Timber.wtf(String.valueOf(imageView.getTag()));
        }
    }

    /**
     * Before layout getWidth and getHeight return 0, so the image is loaded at its full decoded
     * size; once laid out, a 300 by 200 pixel view gets a bitmap scaled to exactly 300 by 200.
     */
    public static void loadImageWithSize(String urlAddress, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            try {
                Picasso.get().load(urlAddress)
                        .noFade()
                        .resize(width, height)
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                Timber.wtf("%s%s", String.valueOf(imageView.getTag()), e.getLocalizedMessage());
            }
        } else {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .into(imageView);
        }
    }

    /**
     * Same size rule as loadImageWithSize, with Picasso's default caching.
     */
    public static void loadImageWithoutCacheForRecyclerView(String urlAddress, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .resize(width, height)
                    .into(imageView);
        } else {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .into(imageView);
        }
    }

    /**
     * Passes callback to Picasso so the caller learns whether the load succeeded or failed.
     */
    public static void loadImageWithoutCacheForRecyclerView(String urlAddress, ImageView imageView, Callback callback) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .resize(width, height)
                    .into(imageView, callback);
        } else {
            Picasso.get().load(urlAddress)
                    .noFade()
                    .into(imageView, callback);
        }

    }

    public static void loadImageC(Context context, String urlAddress, ImageView imageView) {
        try {
            Glide.with(context).load(urlAddress)
                    .apply(ro)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Timber.wtf("%s%s", imageView.getTag(), e.getLocalizedMessage());
        }

    }

}
