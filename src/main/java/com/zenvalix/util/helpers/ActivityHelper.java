/*
 * Builds and fires intents that take the user from the calling screen to app screens (first
 * launch, login, gallery, update) or out to share sheets, browsers, social apps and the store.
 * Every method is a stateless static call that needs a live Context or Activity. Several external
 * targets try a native handler first and fall back to a web URL, either by checking an installed
 * package through PackageManager or by catching the launch failure. The store path chains
 * getGooglePlayStoreUrl into goToGooglePlayAppSite, with startWebPage as its last resort.
 */
package com.zenvalix.util.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenvalix.R;
import com.zenvalix.activity.ActualizationActivity;
import com.zenvalix.activity.FirstLaunchActivity;
import com.zenvalix.activity.gallery.GalleryActivity;
import com.zenvalix.manager.analytics.AnalyticsConst;
import com.zenvalix.manager.analytics.AnalyticsManager;
import com.zenvalix.model.azaApi.product.ProductData;
import com.zenvalix.activity.LoginActivity;
import com.zenvalix.util.Constant;

import java.util.ArrayList;

public class ActivityHelper {

    /**
     * Reports the gender-choice screen view to analytics before launching, then opens
     * FirstLaunchActivity with no extras or flags.
     */
    public static void startSelectGenderForAppFirstLaunch(Activity activity) {
        AnalyticsManager.INSTANCE.screenView(AnalyticsConst.Screen.INSTANCE.getWelcome_choose_gender_screen(), null);
        Intent intent = new Intent(activity, FirstLaunchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult exists only on
     * Activity, and the result returns to that same activity.
     */
    public static void startAuthActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Request code LOGIN_REQUEST is the code the calling activity receives in onActivityResult for the
        // auth result.
        activity.startActivityForResult(intent, Constant.LOGIN_REQUEST);
    }

    /**
     * Opens the gallery at selectedPhotoPosition with the full-size and thumbnail URL lists as
     * extras under GalleryActivity's own keys.
     */
    public static void startGalleryActivity(Context context, ArrayList<String> bigPhotoUrlList,
                                            ArrayList<String> miniaturePhotoUrlList, int selectedPhotoPosition) {
        Intent intent = new Intent(context, GalleryActivity.class);

        intent.putExtra(GalleryActivity.BIG_PHOTO_URL_LIST_KEY, bigPhotoUrlList);
        intent.putExtra(GalleryActivity.MINIATURE_URL_LIST_KEY, miniaturePhotoUrlList);
        intent.putExtra(GalleryActivity.SELECTED_INDEX, selectedPhotoPosition);
        // NO_HISTORY drops the gallery from the back stack once the user leaves it, and SINGLE_TOP
        // reuses a gallery already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(intent);
    }

    /**
     * Shares the product as plain text through the system chooser, so getProductDetails() must be
     * non-null; for name "Red Dress" and slug "red-dress" the text is "Red Dress \nred-dress", and
     * the name alone becomes the subject.
     */
    public static void startShareProductChooser(Context context, ProductData productData) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        String shareString = productData.getProductDetails().name + " \n" + productData.getProductDetails().slug;

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, productData.getProductDetails().name);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_by)));
    }

    /**
     * ACTION_VIEW on an https channel URL lets the system pick any handler for it, such as an
     * installed YouTube app or a browser.
     */
    public static void startYoutube(Context context) {
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")));
        }
    }

    public static void startFacebook(Context context) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleshop"));
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            context.startActivity(appIntent);
        } catch (Exception e) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Uses the same pattern as startFacebook: if the Instagram package is installed, the "_u"
     * profile URL is tried first, and any exception, including one from the launch, opens the
     * https profile page instead.
     */
    public static void startInstagram(Context context) {
        Intent instIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleshop/"));
        Intent webInstIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleshop/"));
        try {
            context.getPackageManager().getPackageInfo("com.instagram.android", 0);
            context.startActivity(instIntent);
        } catch (Exception e) {
            context.startActivity(webInstIntent);
        }
    }

    /**
     * Opens the URL with whatever handler the system resolves and has no fallback, so an unhandled
     * URL makes ActivityNotFoundException reach the caller.
     */
    public static void startWebPage(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

    private static String getGooglePlayStoreUrl(Context context) {
        // Removes every ".develop" from the package name, e.g. "com.zenvalix.develop" becomes
        // "com.zenvalix".
        final String appName = context.getPackageName().replace(".develop", "");
        PackageManager pm = context.getApplicationContext().getPackageManager();

        Uri appStoreAppUri = Uri.parse("market://details?id=" + appName);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(appStoreAppUri);

        //is Google Play Store app installed on your device
        boolean isGooglePlayAppInstalled = intent.resolveActivity(pm) != null;

        if (isGooglePlayAppInstalled) {
            return "market://details?id=" + appName;
        } else {
            //Google Play Store app not installed on device, will open https in your default web browser
            return "https://play.google.com/store/apps/details?id=" + appName;
        }
    }

    /**
     * Opens the store listing from getGooglePlayStoreUrl. NO_HISTORY keeps it off the back stack,
     * and MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task rather than inside
     * the app's task.
     */
    public static void goToGooglePlayAppSite(Context context) {

        final Uri appStoreSite = Uri.parse(getGooglePlayStoreUrl(context));

        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, appStoreSite);
        appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(appStoreIntent);
        } catch (ActivityNotFoundException e) {
            startWebPage(context, "https://play.google.com/store/apps/details?id=" + "pl.zenvalix" + context.getPackageName());
        }
    }

    /**
     * Shares the share_app_message text followed by a store link through a chooser titled
     * R.string.share, with app_name as the subject.
     */
    public static void startShareAppIntent(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        //if you want to share link and some text
        String shareBody = context.getResources().getString(R.string.share_app_message)
                + " https://play.google.com/store/apps/details?id=" + "pl.zenvalix" + context.getPackageName();

        share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share)));
    }

    /**
     * Opens ActualizationActivity with no extras or flags.
     */
    public static void startActualizationScreen(Context context) {
        Intent actualizationIntent = new Intent(context, ActualizationActivity.class);
        context.startActivity(actualizationIntent);
    }

    /**
     * Behaves like startWebPage with the arguments swapped, and likewise has no fallback when
     * nothing handles the URL.
     */
    public static void openBrowser(String url, Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

}
