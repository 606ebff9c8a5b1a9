/*
 * Displays an in-app campaign variant as HTML in a WebView hosted by a Dialog over the current
 * activity, and turns the page's actions into tracked events and listener callbacks. show() asks
 * the listener whether to display, then after the campaign delay builds the dialog, sizes it by
 * template, wires a WebViewClient and a JavaScript bridge, and loads the variant HTML between a
 * style prefix and the bridge script. The dialog appears only from onPageFinished, while a timer
 * thread started in onPageStarted reports a render failure if loading outlasts the configured
 * timeout. The isCampaignCurrentlyShown flag gates show() and is cleared by the dismiss, close,
 * hide, failure and timeout paths.
 */
package com.ixlera.sdk.injector.inapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlera.sdk.ActivityLifecycleTracker;
import com.ixlera.sdk.ActivityTracker;
import com.ixlera.sdk.AccountManager;
import com.ixlera.sdk.AppInfo;
import com.ixlera.sdk.Logger;
import com.ixlera.sdk.R;
import com.ixlera.sdk.UiStateListener;
import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.callback.IxleraSource;
import com.ixlera.sdk.injector.inapp.IInAppListener;
import com.ixlera.sdk.injector.inapp.InAppMessageData;
import com.ixlera.sdk.injector.inapp.OnInAppListener;
import com.ixlera.sdk.injector.inapp.net.model.options.Options;
import com.ixlera.sdk.injector.inapp.net.model.variant.Variant;
import com.ixlera.sdk.injector.inapp.persistence.IInAppStorageManager;
import com.ixlera.sdk.injector.inapp.persistence.InAppStorageManager;
import com.ixlera.sdk.injector.ui.handler.InjectorActionHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-process display state (the current dialog, the listener and the shown flag) that every
 * render and bridge callback reads and writes; obtain it through getInstance.
 */
public class InAppRenderingManager implements IInAppRenderingManager {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static IInAppRenderingManager instance;
    /**
     * Supplies the activity that hosts the dialog, read when the delayed render runs, and receives
     * registered UI state listeners.
     */
    final ActivityTracker inAppCurrentContextFollower;
    /**
     * Records campaign ids once their dialog is shown; test messages are never recorded.
     */
    final IInAppStorageManager inAppCacheManager;
    private final AccountManager accountManager;
    /**
     * Reassigned on every render; callbacks created in show() and showTestingInApp read this field
     * when they run, so they act on whichever dialog was assigned last.
     */
    Dialog dialog;
    /**
     * Starts as OnInAppListener.NULL rather than null, so shouldShow, onShown and the other
     * callbacks have a target before setInAppListener is called.
     */
    IInAppListener inAppListener = OnInAppListener.NULL;
    /**
     * Gate for show(): while true, new show requests are dropped. It is set before the delay
     * starts and cleared on dismiss, bridge close or hide, the unknown template, timeouts and
     * caught exceptions.
     */
    boolean isCampaignCurrentlyShown = false;
    /**
     * Page-side bridge. SRInApp forwards each call to the Java object registered as
     * IxleraAndroidSdk, and params objects are sent as JSON strings that the Java side parses
     * back into maps with Gson. Every method returns false, so it can be used directly as an
     * inline event handler result.
     */
    private final String script =
        "<script>\n" +
            "const SRInApp = {\n" +
            "\n" +
            "    close() {\n" +
            "\n" +
            "      console.log(\"close\")\n" +
            "      IxleraAndroidSdk.close()\n" +
            "        return false;\n" +
            "\n" +
            "    },\n" +
            "\n" +
            "\n" +
            "    hide() {\n" +
            "\n" +
            "      console.log(\"hide\")\n" +
            "      IxleraAndroidSdk.hide()\n" +
            "        return false;\n" +
            "\n" +
            "    },\n" +
            "\n" +
            "    openUrl(url) { \n" +
            "      IxleraAndroidSdk.openUrl(url)\n" +
            "      console.log(\"url\")\n" +
            "        return false; \n" +
            "\n" +
            "    }, \n" +
            "\n" +
            "\n" +
            "\n" +
            "    openDeeplink(deeplink) { \n" +
            "\n" +
            "      IxleraAndroidSdk.openDeepLink(deeplink)\n" +
            "      console.log(\"deep link\")\n" +
            "      \n" +
            "\n" +
            "        return false; \n" +
            "\n" +
            "    }, \n" +
            "\n" +
            "\n" +
            "\n" +
            "    trackCustomEvent(action, params, label) { \n" +
            "\n" +
            "      const hashMapAsString = JSON.stringify(params)\n" +
            "      IxleraAndroidSdk.trackCustomEvent(action, hashMapAsString, label)\n" +
            "      console.log(\"track custom event\")\n" +
            "        \n" +
            "        return false; \n" +
            "\n" +
            "    },\n" +
            "    closeAndTrigger(action, params, label) { \n" +
            "\n" +
            "      const hashMapAsString = JSON.stringify(params)\n" +
            "      IxleraAndroidSdk.closeAndTrigger(action, hashMapAsString, label)\n" +
            "      console.log(\"close and trigger\")\n" +
            "        \n" +
            "        return false; \n" +
            "\n" +
            "    },\n" +
            "\n" +
            "\n" +
            "    handleCustomAction(name, params) { \n" +
            "\n" +
            "      const hashMapAsString = JSON.stringify(params)\n" +
            "      IxleraAndroidSdk.handleCustomAction(name, hashMapAsString)\n" +
            "      console.log(\"handle custom action\")\n" +
            "    \n" +
            "\n" +
            "        return false;\n" +
            "\n" +
            "    }\n" +
            "\n" +
            "}; " +
            "</script>\n";
    /**
     * Prepended to the variant HTML so the body has no default margin or padding and the content
     * reaches the edges of the web view.
     */
    private final String styleHtml = "<style>body { margin: 0; padding: 0; }</style>";

    /**
     * Each collaborator comes from a shared accessor, so every instance works against the same
     * activity tracker and storage.
     */
    public InAppRenderingManager() {
        this.inAppCurrentContextFollower = ActivityLifecycleTracker.getInstance();
        this.inAppCacheManager = InAppStorageManager.getInstance();
        this.accountManager = AppInfo.getAccountManager();
    }

    /**
     * Sets up the dialog window for one of two modes: with the safe-area option true, the layout
     * extends past the system bars and into short-edge cutouts with everything transparent; with
     * it false or null, the window only drops the dim, keeps transparent bars and uses the default
     * cutout mode.
     */
    final void configureSafeArea(Window window, Boolean safeArea) {
        // The Boolean may be null, and null takes the same branch as false.
        if (safeArea != null && safeArea) {
            if (window != null) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decor areas, so
                // the content can sit under the status and navigation bars.
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the later setStatusBarColor and
                // setNavigationBarColor calls take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices skip the
                // cutout setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                // Attributes fetched from the window are written back with setAttributes so the
                // cutout mode change is applied.
                window.setAttributes(attributes);
                // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows
                // behind it, and FLAG_WATCH_OUTSIDE_TOUCH also delivers those outside touches to
                // this window as outside events.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            int currentApiVersion = Build.VERSION.SDK_INT;
            // A zero dim amount plus clearing FLAG_DIM_BEHIND keeps the activity below at full
            // brightness instead of darkened behind the dialog.
            window.setDimAmount(0.0f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Same API 28 guard as above; here the cutout mode goes back to the default so content
            // stays out of the cutout area.
            if (currentApiVersion >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                window.setAttributes(attributes);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static IInAppRenderingManager getInstance() {
        if (instance == null) {
            instance = new InAppRenderingManager();
        }
        return instance;
    }

    /**
     * Lets InjectorActionHandler handle the deep link first and falls back to the system opener
     * only when it returns false. Either way a click with type "deepLink" is tracked and the
     * listener's onHandledOpenDeepLink runs. Exceptions are logged and swallowed here, so callers
     * such as shouldOverrideUrlLoading never see them.
     */
    final void handleOpenDeepLinkFromInApp(String deepLink, Options options, Variant variant, String campaignId, Boolean isTestMessage) {
        try {
            if (!InjectorActionHandler.processDeepLink(IxleraSource.IN_APP_MESSAGE, deepLink)) {
                SystemUtils.openDeepLink(Ixlera.getApplicationContext(), deepLink);
            }
            // The click is tracked whether the link went to the handler or to the system opener.
            sendClick(isTestMessage, deepLink, "deepLink", variant, campaignId, options.getAdditionalParameters());
            InAppMessageData inAppMessageData = new InAppMessageData(campaignId, variant.getId(), options.getAdditionalParameters(), isTestMessage);
            inAppMessageData.setDeepLink(deepLink);
            inAppListener.onHandledOpenDeepLink(inAppMessageData);
        } catch (Exception e) {
            Logger.error("Error inside openDeepLink callback: " + e.getMessage());
        }
    }

    /**
     * Appends every UTM entry from the options as a query parameter before opening, so a URL
     * ending in "?a=1" with utm {utm_source: app} becomes "...?a=1&utm_source=app". Existing
     * parameters are kept, and the same key already present is appended again, not replaced. The
     * URL with UTM added is what the handler, the system opener, the click event and the listener
     * all receive.
     */
    final void handleOpenUrlFromInApp(String uriString, Options options, Variant variant, String campaignId, Boolean isTestMessage) {
        try {
            Uri uri = Uri.parse(uriString);
            Uri.Builder uriBuilder = uri.buildUpon();
            // getUtm must return a map; a null map throws inside the try, is logged, and nothing
            // opens or is tracked. showTestingInApp supplies an empty map for this reason.
            for (Map.Entry<String, String> utmParameter : options.getUtm().entrySet()) {
                uriBuilder.appendQueryParameter(utmParameter.getKey(), utmParameter.getValue());
            }
            uri = uriBuilder.build();
            String url = uri.toString();
            // A false return from the action handler means it did not consume the URL, so the
            // system opener takes it.
            if (!InjectorActionHandler.processOpenUrl(IxleraSource.IN_APP_MESSAGE, url)) {
                SystemUtils.openURL(Ixlera.getApplicationContext(), url);
            }
            sendClick(isTestMessage, url, "url", variant, campaignId, options.getAdditionalParameters());
            InAppMessageData inAppMessageData = new InAppMessageData(campaignId, variant.getId(), options.getAdditionalParameters(), isTestMessage);
            inAppMessageData.setUrl(url);
            inAppListener.onHandledOpenUrl(inAppMessageData);
        } catch (Exception e) {
            Logger.error("Error inside openUrl callback: " + e.getMessage());
        }
    }

    /**
     * Sends "inApp.click" with the campaign id, variant id, client uuid, the link type ("url" or
     * "deepLink") and the final link, then the campaign's additional parameters. isTestMessage is
     * unboxed, so it must not be null; when false, both the key and the value given for
     * test_message are null, and when true it adds test_message=true.
     */
    private void sendClick(Boolean isTestMessage, String uriString, String type,  Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.click",
            "Profile interacted with in-app message",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add("type", type)
                .add("url", uriString)
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends "inApp.discard", used by both bridge close paths (close and closeAndTrigger). Same id,
     * variantId, uuid, test flag and extra parameter layout as the click event, minus type and
     * url.
     */
    final void sendClose(Boolean isTestMessage, Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.discard",
            "In-app message was discarded",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends an event whose name and description come from the page's action and label. Page params
     * are added first, then the test flag, then the campaign's additional parameters; no campaign
     * id, variant id or uuid is attached unless the page or the options provide them.
     */
    final void sendCustomEvent(Boolean isTestMessage, String action, String label, HashMap<String, Object> params, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            action,
            label,
            new TrackerParams.Builder()
                .addAll(params)
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends "inApp.customHook" for a bridge custom action; only campaign fields go in, not the
     * action name or the page's params, which go to the listener instead.
     */
    final void sendCustomHookEvent(Boolean isTestMessage, Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.customHook",
            "Custom action was executed from in-app message",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends "inApp.hide" from the bridge hide call; it differs from close only in this event name.
     */
    final void sendHide(Boolean isTestMessage, Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.hide",
            "In-app message was hidden",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends "inApp.renderFail" with the fixed error "Html render timeout". Its only caller is the
     * timeout thread, so it runs off the main thread.
     */
    final void sendRenderFail(Boolean isTestMessage, Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.renderFail",
            "In-app message render failed",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add("error", "Html render timeout")
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }

    /**
     * Sends "inApp.show"; called only after dialog.show() and the listener's onShown have run.
     */
    final void sendShow(Boolean isTestMessage, Variant variant, String campaignId, HashMap<String, Object> extraParameters) {
        Tracker.send(new CustomEvent(
            "inApp.show",
            "In-app message was displayed in mobile app",
            new TrackerParams.Builder()
                .add("id", campaignId)
                .add("variantId", variant.getId())
                .add("uuid", Client.getUuid())
                .add(isTestMessage ? "test_message" : null, isTestMessage ? true : null)
                .addAll(extraParameters)
                .build()
        ));
    }


    /**
     * Passing false sets FLAG_NOT_TOUCH_MODAL so touches outside the dialog reach the activity,
     * and passing true clears it so the dialog captures them. It does nothing when the dialog or
     * its window is null, and setAttributes applies the changed flags.
     */
    public static void setDialogTouchModal(Dialog dialog, boolean touchModal) {
        if(dialog != null && dialog.getWindow() != null) {
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams windowAttributes = window.getAttributes();

            if (!touchModal) {
                windowAttributes.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            } else {
                windowAttributes.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            }

            window.setAttributes(windowAttributes);
        }
    }

    @Override
    public boolean isCampaignCurrentlyShown() {
        return isCampaignCurrentlyShown;
    }

    @Override
    public void setInAppListener(IInAppListener inAppListener) {
        // Replaces the NULL default; passing null here would make later listener calls throw, and
        // show() calls shouldShow before any try block.
        this.inAppListener = inAppListener;
    }

    @Override
    public void setIsCampaignCurrentlyShown(boolean isCampaignCurrentlyShown) {
        // Lets outside code reset the gate, for example to allow a new show while the flag is
        // still set.
        this.isCampaignCurrentlyShown = isCampaignCurrentlyShown;
    }

    @Override
    public void show(Variant variant, String campaignId, Options options, Boolean isTestMessage) {
        // One message data object is built up front and the same instance is handed to shouldShow,
        // onShown, onDismissed and onCustomAction.
        final InAppMessageData inAppMessageData = new InAppMessageData(campaignId, variant.getId(), options.getAdditionalParameters(), isTestMessage);
        // When the listener declines, nothing is built and the shown flag is left untouched.
        if(inAppListener.shouldShow(inAppMessageData)) {
            Logger.info("Showing InApp started. Should show passed");
            // The flag is set before the delay starts, so a second show during the delay or while
            // a dialog is visible is silently dropped, not queued.
            if (!isCampaignCurrentlyShown) {
                isCampaignCurrentlyShown = true;
                Logger.info("Starting rendering inapp");
                //Rendering starts after the campaign's configured delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper after getDelay seconds (for example a delay of 3
                        // becomes 3000 ms). Any exception while building falls to the outer catch,
                        // which logs and clears the gate so a later show can proceed.
                        try {
                            //Code below to rendering popup
                            Logger.info("Process started");
                            // The host activity is read when the delayed runnable runs, not when
                            // show() was called; no current activity makes toString throw, which
                            // the outer catch handles.
                            final Activity activity = inAppCurrentContextFollower.getCurrentActivity();
                            Logger.info("Activity that is showing inapp: " + activity.toString());
                            // The full-screen no-title theme gives an undecorated window; its size
                            // is set below from the template.
                            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setWindowAnimations(R.style.InAppAnimation);
                            }
                            // An unrecognised template string maps to UNKNOWN; the page still
                            // loads in that case, but the dialog is never shown.
                            final InAppTemplate inAppTemplate = InAppTemplate.getInAppTemplateByString(variant.getValue().getTemplate());
                            final LayoutInflater inflater = (LayoutInflater) window.getDecorView().getContext()
                                .getSystemService(window.getDecorView().getContext().LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent, so the web view's layout parameters are
                            // taken from webViewParams passed to setContentView below.
                            final View layout = inflater.inflate(R.layout.ixlera_popup, null);
                            IxleraInAppWebView webView = layout.findViewById(R.id.webview);
                            FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                            // Full-screen and modal templates let the web view fill the dialog;
                            // the HTML itself decides how the modal looks within that area.
                            if (inAppTemplate.equals(InAppTemplate.FULLSCREEN) || inAppTemplate.equals(InAppTemplate.MODAL)) {
                                webViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                webViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            // Window height defaults to filling the screen; bar templates switch
                            // it to WRAP_CONTENT, so a TOP_BAR window is full width, as tall as
                            // its content, and pinned to the top by gravity later.
                            int height = ViewGroup.LayoutParams.MATCH_PARENT;
                            if (inAppTemplate.equals(InAppTemplate.TOP_BAR) || inAppTemplate.equals(InAppTemplate.BOTTOM_BAR)) {
                                webViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                webViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            dialog.setContentView(layout, webViewParams);
                            // The window size is set after the content view so it overrides the
                            // full-screen theme's own size.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            // Safe-area setup runs before setDialogTouchModal, and both set
                            // FLAG_NOT_TOUCH_MODAL, so the activity under the dialog keeps
                            // receiving outside touches.
                            configureSafeArea(window, variant.getValue().getIncludeSafeArea());
                            setDialogTouchModal(dialog, false);
                            // Single-element array so the anonymous client and timer thread can
                            // share a mutable flag; true means a page load is in progress.
                            final boolean[] loadingFlag = new boolean[]{true};
                            //Cancel the dialog when the web view is detached from its window
                            webView.setOnWindowDetachListener(new IWebViewListener() {
                                @Override
                                public void onWindowDetached() {
                                    dialog.cancel();
                                }
                            });
                            // Dialog.cancel also triggers this dismiss listener, so every cancel
                            // path (bridge close, hide, window detach, showTestingInApp) ends
                            // here, clearing the gate and calling onDismissed. The parameter
                            // shadows the dialog field.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Logger.info("On inApp Dismissed");
                                    isCampaignCurrentlyShown = false;
                                    inAppListener.onDismissed(inAppMessageData);
                                }
                            });
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    Logger.info("On webview loading finished");
                                    loadingFlag[0] = false;
                                    // Posted with zero delay so showing happens in a later
                                    // main-looper turn, after this callback has returned.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Logger.info("Rendering popup started");
                                                // UNKNOWN only clears the gate; no event is sent and
                                                // onShown is not called, and the built dialog stays
                                                // unshown.
                                                if (inAppTemplate.equals(InAppTemplate.UNKNOWN)) {
                                                    isCampaignCurrentlyShown = false;
                                                    return;
                                                }
                                                // Gravity is set just before showing: the bars pin
                                                // to the bottom or top edge, while modal and
                                                // full-screen windows are centred.
                                                switch (inAppTemplate) {
                                                    case BOTTOM_BAR:
                                                        window.setGravity(Gravity.BOTTOM);
                                                        dialog.show();
                                                        break;
                                                    case TOP_BAR:
                                                        window.setGravity(Gravity.TOP);
                                                        dialog.show();
                                                        break;
                                                    case MODAL:
                                                        window.setGravity(Gravity.CENTER);
                                                        dialog.show();
                                                        break;
                                                    case FULLSCREEN:
                                                        window.setGravity(Gravity.CENTER);
                                                        dialog.show();
                                                        break;
                                                }
                                                // Test messages are not stored as displayed, so they
                                                // do not count toward the campaign's display
                                                // history.
                                                if (!isTestMessage) {
                                                    inAppCacheManager.saveInAppDisplayed(campaignId);
                                                }
                                                // onShown runs before the show event is sent; if the
                                                // listener throws, the event is skipped and the
                                                // catch clears the gate.
                                                inAppListener.onShown(inAppMessageData);
                                                sendShow(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                            } catch (Exception e) {
                                                Logger.error("Error while rendering inApp: " + e.getMessage());
                                                isCampaignCurrentlyShown = false;
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 0);
                                }

                                @Override
                                public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                                    Logger.info("On webview started loading");
                                    loadingFlag[0] = true;
                                    //Thread to handle rendering popup timeout
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                // Sleeps for the configured rendering timeout in
                                                // milliseconds on this background thread; an
                                                // interrupt is only logged before the flag check.
                                                Thread.sleep(Ixlera.settings.inAppMessaging.renderingTimeout);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // This check runs only after the full renderingTimeout
                                            // has elapsed. If onPageFinished has not cleared the
                                            // flag by then, the page stops loading, a renderFail
                                            // event is sent and the web view is destroyed, so the
                                            // dialog is never shown. The flag is also reset to
                                            // true when a page starts, so a later page start
                                            // rearms it.
                                            if (loadingFlag[0]) {
                                                // WebView methods must run on the UI thread, so
                                                // stopLoading is posted to the main looper instead
                                                // of called here.
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Logger.info("On webview stop loading");
                                                        webView.stopLoading();
                                                    }
                                                }, 0);
                                                Logger.info("On webview loading timeout");
                                                // The gate is cleared and renderFail is sent
                                                // directly from the timer thread, while the web view
                                                // teardown is posted to the main thread.
                                                isCampaignCurrentlyShown = false;
                                                sendRenderFail(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                                // Posted after the stopLoading runnable with the
                                                // same zero delay, so it runs after it on the main
                                                // looper.
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Logger.info("On webview destroy");
                                                            webView.destroy();
                                                        } catch (Exception e) {
                                                            Logger.error("Exception while stopping webview: " + e.getCause());
                                                        }
                                                    }
                                                }, 0);
                                            }
                                        }
                                    }).start();
                                    // The superclass call comes after the timer thread is started;
                                    // it does not affect the timer.
                                    super.onPageStarted(view, url, favicon);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    try {
                                        if (SystemUtils.isValidUrl(url)) {
                                            handleOpenUrlFromInApp(url, options, variant, campaignId, isTestMessage);
                                        } else {
                                            handleOpenDeepLinkFromInApp(url, options, variant, campaignId, isTestMessage);
                                        }
                                        return true;
                                    } catch (Exception e) {
                                        Logger.error("Error inside openUrl callback: " + e.getMessage());
                                        return false;
                                    }
                                }
                            });

                            // The web view is given the same template-based parameters that were
                            // passed to setContentView.
                            webView.setLayoutParams(webViewParams);
                            // A transparent web view over the transparent window means only what
                            // the HTML draws is visible above the activity.
                            webView.setBackgroundColor(Color.TRANSPARENT);

                            //Enable JS in webview
                            webView.getSettings().setJavaScriptEnabled(true);

                            //JS bridge
                            webView.addJavascriptInterface(new InAppJavascript() {
                                // Bridge methods run on a WebView background thread, not the UI
                                // thread, so cancel is posted to the activity's UI thread. The
                                // discard event and the gate reset happen right away on the bridge
                                // thread, possibly before the dialog has actually closed.
                                @Override
                                @JavascriptInterface
                                public void close() {
                                    try {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.cancel();
                                            }
                                        });
                                        sendClose(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                        isCampaignCurrentlyShown = false;
                                    } catch (Exception e) {
                                        isCampaignCurrentlyShown = false;
                                        Logger.error("Error inside close callback: " + e.getMessage());
                                    }
                                }

                                // Params are parsed first, so malformed JSON throws before the
                                // dialog is cancelled; the catch then clears the gate while the
                                // dialog stays visible and no events are sent. Gson turns JSON
                                // numbers in an Object map into Double, so {"count":2} arrives as
                                // 2.0. Otherwise the discard event is sent before the page's
                                // custom event.
                                @Override
                                @JavascriptInterface
                                public void closeAndTrigger(String action, String paramsStr, String label) {
                                    try {
                                        HashMap<String, Object> params = new Gson().fromJson(paramsStr, new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.cancel();
                                            }
                                        });
                                        isCampaignCurrentlyShown = false;
                                        sendClose(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                        sendCustomEvent(isTestMessage, action, label, params, options.getAdditionalParameters());
                                    } catch (Exception e) {
                                        isCampaignCurrentlyShown = false;
                                        Logger.error("Error inside close callback: " + e.getMessage());
                                    }
                                }

                                // Leaves the dialog open: sends the custom hook event, then passes
                                // the parsed params and the shared message data to the listener's
                                // onCustomAction. A parse failure skips both and is only logged.
                                @Override
                                @JavascriptInterface
                                public void handleCustomAction(String name, String paramsStr) {
                                    try {
                                        HashMap<String, Object> params = new Gson().fromJson(paramsStr, new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                        sendCustomHookEvent(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                        inAppListener.onCustomAction(name, params, inAppMessageData);
                                    } catch (Exception e) {
                                        Logger.error("Error inside handleCustomAction callback: " + e.getMessage());
                                    }
                                }

                                // Same flow as close, but tracked as "inApp.hide" instead of a
                                // discard.
                                @Override
                                @JavascriptInterface
                                public void hide() {
                                    try {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.cancel();
                                            }
                                        });
                                        sendHide(isTestMessage, variant, campaignId, options.getAdditionalParameters());
                                        isCampaignCurrentlyShown = false;
                                    } catch (Exception e) {
                                        isCampaignCurrentlyShown = false;
                                        Logger.error("Error inside close callback: " + e.getMessage());
                                    }
                                }

                                // Opens the deep link and tracks the click but leaves the dialog
                                // open; the page must call close separately to dismiss it.
                                @Override
                                @JavascriptInterface
                                public void openDeepLink(String deepLink) {
                                    handleOpenDeepLinkFromInApp(deepLink, options, variant, campaignId, isTestMessage);
                                }

                                // Same as openDeepLink but through the URL path, so UTM parameters
                                // are added and the dialog stays open.
                                @Override
                                @JavascriptInterface
                                public void openUrl(String uriString) {
                                    handleOpenUrlFromInApp(uriString, options, variant, campaignId, isTestMessage);
                                }

                                // Only tracks an event; the dialog stays open and no listener is
                                // called. Parse errors are logged and the event is dropped.
                                @Override
                                @JavascriptInterface
                                public void trackCustomEvent(String action, String paramsStr, String label) {
                                    try {
                                        HashMap<String, Object> params = new Gson().fromJson(paramsStr, new TypeToken<HashMap<String, Object>>() {}.getType());
                                        sendCustomEvent(isTestMessage, action, label, params, options.getAdditionalParameters());
                                    } catch (Exception e) {
                                        Logger.error("Error inside trackCustomEvent callback: " + e.getMessage());
                                    }
                                }
                            }, "IxleraAndroidSdk");

                            // The base URL from settings is what relative links and resources in
                            // the variant HTML resolve against. The style goes first and the
                            // bridge script last, so SRInApp is defined at the end of the page;
                            // inline handlers that call it on click still find it.
                            webView.loadDataWithBaseURL(Ixlera.settings.inAppMessaging.getContentBaseUrl(),
                                styleHtml +
                                    variant.getValue().getHtml() +
                                    script,
                                "text/html", "UTF-8", "");
                        } catch (Exception e) {
                            // Any failure before loading, such as a missing activity or layout
                            // view, lands here and clears the gate so later campaigns are not
                            // blocked.
                            Logger.error("Error while whole showing process: " + e.getMessage());
                            isCampaignCurrentlyShown = false;
                        }
                    }
                }, options.getDelay() * 1000);
            }
        }
    }

    @Override
    public void showTestingInApp(Variant variant, String campaignId){
        if(isCampaignCurrentlyShown && dialog != null){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.cancel();
                }
            }, 0);
            isCampaignCurrentlyShown = false;
        }
        Options options = new Options();
        options.setPriority(1);
        options.setDelay(0);
        options.setUtm(new HashMap<String, String>());
        options.setAdditionalParameters(new HashMap<String, Object>());
        show(variant, campaignId, options, true);
    }

    @Override
    public void registerUiStateListener(UiStateListener uiStateListener) {
        inAppCurrentContextFollower.registerUiStateListener(uiStateListener);
    }
}
