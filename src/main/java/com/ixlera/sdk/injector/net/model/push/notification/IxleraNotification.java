/*
 * Parses a push payload's JSON into a campaign, a notification body and optional buttons, then
 * builds and posts an Android notification from them. createNotification draws a random
 * notification id, deserializes with Gson and passes the parts to showNotification.
 * showNotification fills a NotificationCompat.Builder step by step (icon, text or image, priority,
 * sound, tap action, buttons, dismiss intent) and hands it to displayNotification. On Android O
 * and later, a default and a high-importance channel are prepared first, so sound and channel
 * choice can be applied to them before posting. If posting throws IllegalArgumentException, the
 * error is tracked and the notification is rebuilt once without the image path.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.NotificationResources;
import com.ixlera.sdk.PushNotificationDispatcher;
import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.push.model.notification.NotificationButton;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;
import com.ixlera.sdk.injector.receiver.ActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationDismissReceiver;
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver;
import com.ixlera.sdk.injector.ui.handler.InjectorActionHandler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson target for the push JSON. Only the three serialized fields are instance state; every other
 * member is static and works on values passed in from createNotification.
 */
public class IxleraNotification {

    /**
     * Second intent of the Android S and later tap and button PendingIntents; each gets the
     * campaign, the payload and the action so the event can be handled after launch.
     */
    private static final Class<?> openedReceiverClass = NotificationOpenedReceiver.class;
    private static final Class<?> actionButtonReceiverClass = NotificationActionButtonClickReceiver.class;

    /**
     * Each JSON key may be absent and the field then stays null. createNotification drops a push
     * without a notification, and later steps check campaign and buttons for null.
     */
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("notification")
    private ComplexNotification notification;
    @SerializedName("buttons")
    private List<NotificationButton> buttons;

    /**
     * The order matters. Channels are created first because setSound writes to them, and
     * displayNotification registers them later. The image branch replaces the plain-body styling.
     * The channel id given to the builder here is overwritten by createChannels and again in
     * displayNotification.
     */
    private static void showNotification(
            final Campaign campaign,
            final ComplexNotification notification,
            List<NotificationButton> buttons,
            final Map<String, String> data,
            final Context context,
            final String notificationChannelId,
            final String notificationChannelName,
            final String notificationChannelIdHIGHPriority,
            final String notificationChannelNameHIGHPriority,
            final Integer notificationId) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId);

        int iconId = NotificationResources.getNotificationIconResId();

        // Icon and colour come from NotificationResources, so every push uses the same small icon
        // and accent colour. The colour is resolved through Ixlera's application context with a
        // null theme.
        int color = ResourcesCompat.getColor(Ixlera.getApplicationContext().getResources(), NotificationResources.getNotificationColorResId(), null);

        IxleraNotificationChannels notificationChannels = null;
        // Channels exist only from API 26. Below that, notificationChannels stays null, so
        // setSound uses the builder and displayNotification skips channel registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels = createChannels(builder, notification.getPriority(), notificationChannelId, notificationChannelName, notificationChannelIdHIGHPriority, notificationChannelNameHIGHPriority);
        }

        builder.setSmallIcon(iconId)
                .setColor(color);

        if (notification.hasTitle()) {
            builder.setContentTitle(notification.getTitle());
        }

        // applyImage sets the body text itself. If loading the image fails, it falls back to
        // BigTextStyle with the body, like the else branch.
        if (notification.hasIcon()) {
            applyImage(builder, notification.getIcon(), notification.getBody(), notification.getTitle(), context, campaign);
        } else {
            if (notification.hasBody()) {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notification.getBody()));
                builder.setContentText(notification.getBody());
            }
        }

        // Builder priority only takes effect below Android O. From O on, importance comes from the
        // channel picked for this priority.
        if (notification.hasPriority()) {
            setPriority(builder, notification.getPriority());
        }

        if (notification.hasSound()) {
            setSound(builder, notification.getSound(), context, notificationChannels);
        }

        if (notification.hasAction()) {
            setActionIntent(builder, notification.getAction(), context, data, campaign);
        }

        // A null or empty button list adds no actions.
        if (buttons != null && !buttons.isEmpty()) {
            addButtons(builder, buttons, context, data, campaign, notificationId);
        }

        // The dismiss intent needs a campaign, because its PendingIntent request code is the
        // campaign's variant id.
        if (campaign != null) {
            builder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign, data));
        }

        builder.setAutoCancel(true);

        // An IllegalArgumentException from building or posting is tracked as client.pushException.
        // The notification is then rebuilt by showNotificationWithIds with the same id. That retry
        // has no catch of its own, so a second failure reaches the caller.
        try {
            displayNotification(campaign, builder, context, notification.getPriority(), notificationChannels, data, notificationId);
        } catch (IllegalArgumentException e) {
            trackException(e.toString(), campaign);
            showNotificationWithIds(campaign, notification, buttons, data, context, iconId, color, notificationChannelId, notificationChannelName, notificationChannelIdHIGHPriority, notificationChannelNameHIGHPriority, notificationId);
        }
    }

    /**
     * Fits the image to the screen width at a 2:1 ratio. The bitmap is centre-cropped to 2:1 and
     * then scaled to widthPixels by widthPixels/2. On a screen 1080 pixels wide, the expanded
     * image becomes 1080x540.
     */
    private static RemoteViews createExpandedView(Context context, Bitmap largeExpandImage, String body, String title) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = width / 2;

        Bitmap custom_expand_image = cropToTwoToOne(largeExpandImage);
        custom_expand_image = Bitmap.createScaledBitmap(custom_expand_image, width, height, true);

        RemoteViews notificationExpandedView = new RemoteViews(context.getPackageName(), R.layout.ixlera_custom_expanded_notification);
        notificationExpandedView.setImageViewBitmap(R.id.expanded_image, custom_expand_image);
        notificationExpandedView.setTextViewText(R.id.notification_body, body);
        notificationExpandedView.setTextViewText(R.id.notification_title, title);

        return notificationExpandedView;
    }

    /**
     * Tap path on Android S and later. getActivities starts the target activity and then the
     * openedReceiverClass intent, which carries the campaign, a payload copy, the action type and
     * item, and the listener flag. With an injector listener registered, the target is the plain
     * launch intent with payload extras. Otherwise it is built from the action type by
     * createActionIntent.
     */
    private static PendingIntent createActionActivityIntent(Action action, Context context, @NonNull final Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();
        // The copy is a HashMap, which the cast in putSerializable relies on. It also keeps the
        // bundle apart from the caller's map.
        Map<String, String> receiverData = new HashMap<>(data);

        Intent eventReceiver = new Intent(context, openedReceiverClass);

        Bundle args = new Bundle();
        args.putSerializable("campaign", campaign);
        args.putSerializable("data", (HashMap) receiverData);
        args.putSerializable("actionType", actionType);
        args.putString("actionItem", actionItem);
        args.putBoolean("injectorCallbacksRegistered", InjectorActionHandler.isInjectorListenerAvailable());
        eventReceiver.putExtras(args);

        // The request code is the variant id, or 0 without a campaign. Under FLAG_UPDATE_CURRENT,
        // taps from two notifications of the same variant share one PendingIntent, and the later
        // extras replace the earlier ones.
        int requestCode = campaign != null ? campaign.getVariantId() : 0;

        Intent intent = InjectorActionHandler.isInjectorListenerAvailable() ? createLaunchIntent(receiverData) : createActionIntent(actionType, actionItem, receiverData);
        return PendingIntent.getActivities(context, requestCode, new Intent[]{intent, eventReceiver}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Entry point for a push. Any exception from Gson is printed and the push is dropped, as is a
     * payload with no notification object. The id is drawn first and is used both for notify and
     * in every button intent, so button receivers learn which notification they belong to.
     */
    public static void createNotification(@NonNull final String json, @NonNull final Map<String, String> data, @NonNull final Gson gson, final Context context,
                                          final String notificationChannelId, final String notificationChannelName, final String notificationChannelIdHIGHPriority, final String notificationChannelNameHIGHPriority) {
        Integer notificationId = generateNotificationId();
        IxleraNotification ixleraNotification;
        try {
            ixleraNotification = gson.fromJson(json, IxleraNotification.class);
        } catch (Exception e) {
            e.printStackTrace();
            ixleraNotification = null;
        }
        if (ixleraNotification != null && ixleraNotification.getNotification() != null) {
            showNotification(ixleraNotification.getCampaign(), ixleraNotification.getNotification(), ixleraNotification.getButtons(), data, context, notificationChannelId, notificationChannelName, notificationChannelIdHIGHPriority, notificationChannelNameHIGHPriority, notificationId);
        }
    }

    private ComplexNotification getNotification() {
        return notification;
    }

    /**
     * Tap path before Android S: a single broadcast to NotificationClickReceiver with the same
     * keys as the activity path. The campaign goes in through a bundle; the payload copy and the
     * other values are separate extras. The request code is the variant id, or 0, with
     * FLAG_UPDATE_CURRENT and without FLAG_IMMUTABLE.
     */
    private static PendingIntent createActionBroadcastIntent(Action action, Context context, final Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();
        Intent broadcastIntent = new Intent(context, NotificationClickReceiver.class);

        Bundle args = new Bundle();
        args.putSerializable("campaign", campaign);
        broadcastIntent.putExtras(args);
        broadcastIntent.putExtra("actionType", actionType);
        broadcastIntent.putExtra("actionItem", actionItem);
        broadcastIntent.putExtra("injectorCallbacksRegistered", InjectorActionHandler.isInjectorListenerAvailable());
        broadcastIntent.putExtra("data", new HashMap<String, String>(data));

        int pendingActionClickId = campaign != null ? campaign.getVariantId() : 0;

        return PendingIntent.getBroadcast(context, pendingActionClickId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Button counterpart of createActionActivityIntent. The receiver intent also carries the
     * button text, the action item under actionButtonItem, and the notification id. Without an
     * injector listener, only deep-link and URL actions get a target; other types yield a bare
     * Intent holding just the filtered payload extras.
     */
    private static PendingIntent createButtonActivityIntent(NotificationButton button, Context context, @NonNull final Map<String, String> data, Campaign campaign, Integer notificationId) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Map<String, String> receiverData = new HashMap<>(data);

        Intent eventReceiver = new Intent(context, actionButtonReceiverClass);
        Bundle args = new Bundle();
        args.putSerializable("campaign", campaign);
        args.putString("actionButtonTitle", button.getText());
        args.putSerializable("data", (HashMap) receiverData);
        args.putSerializable("actionType", actionType);
        args.putString("actionButtonItem", actionItem);
        args.putInt("notificationId", notificationId.intValue());
        args.putBoolean("injectorCallbacksRegistered", InjectorActionHandler.isInjectorListenerAvailable());
        eventReceiver.putExtras(args);

        Intent[] intents = {InjectorActionHandler.isInjectorListenerAvailable().booleanValue() ? createLaunchIntentWithExtras(receiverData) : createBasicActionIntent(actionType, actionItem, receiverData), eventReceiver};
        // A random request code keeps each button's PendingIntent distinct. Without it,
        // FLAG_UPDATE_CURRENT could merge buttons that share the same intents.
        int pendingActionClickId = new SecureRandom().nextInt(Integer.MAX_VALUE);

        return PendingIntent.getActivities(context, pendingActionClickId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns the app's own launcher intent with its package cleared. The flags start it in a new
     * task or reset the existing one if needed. A null payload adds no extras.
     */
    private static Intent createLaunchIntent(Map<String, String> data) {
        Context context = Ixlera.getApplicationContext();
        Intent launchIntent;
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setPackage(null);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        if (data != null) {
            for (String key : data.keySet()) {
                // Only the issuer key and keys that are not Ixlera keys are passed to the app as
                // extras. All other Ixlera-internal keys are dropped.
                if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                    launchIntent.putExtra(key, data.get(key));
                }
            }
        }
        return launchIntent;
    }

    /**
     * Maps the action to an intent. DEEP_LINK and OPEN_URL need a non-null item, and OPEN_IN_APP
     * builds the launcher intent as createLaunchIntent does. Any other case, or a null item,
     * leaves an empty Intent. The filtered payload keys are added as extras in every case.
     */
    private static Intent createActionIntent(ActionType actionType, String actionItem, Map<String, String> data) {
        Intent actionIntent = new Intent();
        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            actionIntent = SystemUtils.createDeepLinkIntent(actionItem, Ixlera.getApplicationContext().getPackageName());
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            actionIntent = SystemUtils.createOpenUrlIntent(actionItem);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            Context context = Ixlera.getApplicationContext();
            actionIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            actionIntent.setPackage(null);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        if (data != null) {
            for (String key : data.keySet()) {
                if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                    actionIntent.putExtra(key, data.get(key));
                }
            }
        }
        return actionIntent;
    }

    /**
     * Fallback after an IllegalArgumentException. It follows the same steps as showNotification
     * with the given icon and colour, but it never loads an image: the body always goes into
     * BigTextStyle. It builds fresh channels and PendingIntents and posts under the same
     * notification id.
     */
    private static void showNotificationWithIds(Campaign campaign, ComplexNotification notification, List<NotificationButton> buttons, Map<String, String> data, Context context, int iconId, int color, String primaryChannelId, String primaryChannelName, String highChannelId, String highChannelName, Integer notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, primaryChannelId);

        IxleraNotificationChannels notificationChannels = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels = createChannels(builder, notification.getPriority(), primaryChannelId, primaryChannelName, highChannelId, highChannelName);
        }

        builder.setSmallIcon(iconId)
                .setColor(color);

        if (notification.hasTitle()) {
            builder.setContentTitle(notification.getTitle());
        }

        if (notification.hasBody()) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(notification.getBody()));
            builder.setContentText(notification.getBody());
        }

        if (notification.hasPriority()) {
            setPriority(builder, notification.getPriority());
        }

        if (notification.hasSound()) {
            setSound(builder, notification.getSound(), context, notificationChannels);
        }

        if (notification.hasAction()) {
            setActionIntent(builder, notification.getAction(), context, data, campaign);
        }

        if (buttons != null && !buttons.isEmpty()) {
            addButtons(builder, buttons, context, data, campaign, notificationId);
        }

        if (campaign != null) {
            builder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign, data));
        }

        builder.setAutoCancel(true);

        displayNotification(campaign, builder, context, notification.getPriority(), notificationChannels, data, notificationId);
    }

    private Campaign getCampaign() {
        return campaign;
    }

    /**
     * Button path before Android S: one broadcast to ActionButtonClickReceiver. Besides the full
     * payload copy under data, the filtered payload keys are also copied as top-level extras. The
     * campaign and notification id enter through the bundle merged by putExtras.
     */
    private static PendingIntent createButtonBroadcastIntent(NotificationButton button, Context context, @NonNull final Map<String, String> data, Campaign campaign, Integer notificationId) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Intent notificationIntent = new Intent(context, ActionButtonClickReceiver.class);

        Bundle args = new Bundle();
        args.putSerializable("campaign", campaign);
        notificationIntent.putExtra("actionType", actionType);
        notificationIntent.putExtra("actionButtonItem", actionItem);
        notificationIntent.putExtra("actionButtonTitle", button.getText());
        notificationIntent.putExtra("injectorCallbacksRegistered", InjectorActionHandler.isInjectorListenerAvailable());
        args.putInt("notificationId", notificationId.intValue());
        notificationIntent.putExtras(args);
        notificationIntent.putExtra("data", new HashMap<String, String>(data));

        for (String key : data.keySet()) {
            if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                notificationIntent.putExtra(key, data.get(key));
            }
        }

        // The request code is random, so FLAG_CANCEL_CURRENT only replaces a PendingIntent whose
        // code and intent both match. Buttons therefore do not cancel one another.
        int pendingActionClickId = new SecureRandom().nextInt(Integer.MAX_VALUE);
        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getBroadcast(context, pendingActionClickId, notificationIntent, flag);
    }

    /**
     * Writes the numeric value of the payload priority as the builder priority.
     */
    private static void setPriority(NotificationCompat.Builder notification, Priority priority) {
        notification.setPriority(priority.getPriorityValue());
    }

    private static void setSound(NotificationCompat.Builder notification, String soundName, Context context, IxleraNotificationChannels notificationChannels) {
        // On O and later, the sound goes on both channels, because the channel actually used is
        // fixed only at display time. It must be set before displayNotification registers the
        // channels. Below O, or without channels, the sound is set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannels != null) {

            Uri soundUri;
            // The name default selects the system notification sound. Any other name is taken as a
            // raw resource name and turned into a path URI, not looked up.
            if ("default".equals(soundName)) {
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else {
                soundUri = getRawResourceUri(soundName, context);
            }

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Only this channel path is outside a try block. The builder path below catches and
            // prints any exception, so a bad sound name there leaves the notification silent
            // rather than aborting it.
            notificationChannels.getDefaultNotificationChanel().setSound(soundUri, att);
            notificationChannels.getHighPriorityNotificationChannel().setSound(soundUri, att);
        } else {
            try {
                if ("default".equals(soundName)) {
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (defaultSoundUri != null) {
                        notification.setSound(defaultSoundUri);
                    }
                } else {
                    // Resolves the raw resource by name to its numeric id and builds an
                    // android.resource URI from that id.
                    notification.setSound(getResourceUri(context.getResources().getIdentifier(soundName, "raw", context.getPackageName()), context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<NotificationButton> getButtons() {
        return buttons;
    }

    /**
     * Builds both channel objects but does not register them; displayNotification does that.
     * Priorities UNKNOWN and NORMAL select the default channel, and any other priority selects the
     * high-importance one.
     */
    private static IxleraNotificationChannels createChannels(NotificationCompat.Builder notification, Priority priority, String primaryChannelId, String primaryChannelName, String highChannelId, String highChannelName) {

        NotificationChannel defaultNotificationChannel = new NotificationChannel(primaryChannelId, primaryChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationChannel highPriorityNotificationChannel = new NotificationChannel(highChannelId, highChannelName, NotificationManager.IMPORTANCE_HIGH);

        IxleraNotificationChannels notificationChannels = new IxleraNotificationChannels(defaultNotificationChannel, highPriorityNotificationChannel);

        notification.setChannelId((priority == Priority.UNKNOWN || priority == Priority.NORMAL) ? primaryChannelId : highChannelId);

        return notificationChannels;
    }

    /**
     * Loads the icon bitmap through ViewUtils. With a body, it uses custom collapsed and expanded
     * RemoteViews inside DecoratedCustomViewStyle. Without a body, it uses BigPictureStyle with
     * the image as the large icon. On a load failure, the body goes into BigTextStyle; only the
     * second catch group is also tracked as an image timeout, and only when there is a campaign.
     */
    private static void applyImage(NotificationCompat.Builder builder, String resource, String body, String title, Context context, Campaign campaign) {
        try {
            builder.setContentText(body);
            Bitmap smallNotificationImage = ViewUtils.getBitmap(context, resource);
            if (body != null) {
                builder.setCustomContentView(createCollapsedView(context, smallNotificationImage, body, title));
                builder.setCustomBigContentView(createExpandedView(context, smallNotificationImage, body, title));
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                return;
            }
            // A new 1x1 ARGB_8888 bitmap is transparent. Used as the expanded large icon, it keeps
            // the picture from also showing in the icon slot once expanded.
            Bitmap largeIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(smallNotificationImage)
                    .bigLargeIcon(largeIcon);
            builder.setLargeIcon(smallNotificationImage)
                    .setStyle(bigPictureStyle);
        } catch (IllegalStateException | MalformedURLException e) {
            e.printStackTrace();
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(body));
            builder.setContentText(body);
        } catch (Resources.NotFoundException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            trackImageTimeout(e, campaign);
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(body));
            builder.setContentText(body);
        }
    }

    /**
     * Collapsed layout: the loaded bitmap is shown as is, without cropping or scaling, next to the
     * title and body text.
     */
    private static RemoteViews createCollapsedView(Context context, Bitmap imageBitmap, String body, String title) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ixlera_custom_collapsed_notification_layout);
        remoteViews.setImageViewBitmap(R.id.big_large_image, imageBitmap);
        remoteViews.setTextViewText(R.id.notification_body, body);
        remoteViews.setTextViewText(R.id.notification_title, title);

        return remoteViews;
    }

    // Crops the centre of the bitmap to a 2:1 width-to-height ratio.
    private static Bitmap cropToTwoToOne(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 1000x800 gives newHeight 500, which fits, so the full width is kept and rows
        // 150 to 650 are used. For 600x200, newHeight 300 exceeds 200, so the crop is 400x200
        // starting at x=100, y=0.
        int newHeight = width / 2;
        int newWidth;
        if (newHeight > height) {
            newWidth = height * 2;
            newHeight = height;
        } else {
            newWidth = width;
        }
        return Bitmap.createBitmap(bitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
    }

    /**
     * Sets the tap target; a null PendingIntent leaves the notification without a content intent.
     */
    private static void setActionIntent(NotificationCompat.Builder notificationBuilder, Action action, Context context, @NonNull final Map<String, String> data, Campaign campaign) {
        PendingIntent notificationIntent = createActionIntentForAction(action, context, data, campaign);
        if (notificationIntent != null) {
            notificationBuilder.setContentIntent(notificationIntent);
        }
    }

    /**
     * Buttons without text or an action are skipped. The rest are added in list order, with 0 as
     * the icon and each with its own PendingIntent.
     */
    private static void addButtons(@NonNull NotificationCompat.Builder builder, @NonNull List<NotificationButton> buttons, Context context, @NonNull final Map<String, String> data, Campaign campaign, Integer notificationId) {
        for (NotificationButton button : buttons) {
            if (button.getText() != null && button.getAction() != null) {
                PendingIntent pendingIntent = createButtonIntent(button, context, data, campaign, notificationId);
                if (pendingIntent != null) {
                    builder.addAction(0, button.getText(), pendingIntent);
                    builder.setAutoCancel(true);
                }
            }
        }
    }

    /**
     * Android S and later blocks activity starts from notification broadcast trampolines, so taps
     * launch activities directly there. Earlier versions go through a broadcast.
     */
    private static PendingIntent createActionIntentForAction(Action action, Context context, @NonNull final Map<String, String> data, Campaign campaign) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return createActionActivityIntent(action, context, data, campaign);
        } else {
            return createActionBroadcastIntent(action, context, data, campaign);
        }
    }

    private static PendingIntent createButtonIntent(NotificationButton button, Context context, @NonNull final Map<String, String> data, Campaign campaign, Integer notificationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return createButtonActivityIntent(button, context, data, campaign, notificationId);
        } else {
            return createButtonBroadcastIntent(button, context, data, campaign, notificationId);
        }
    }

    /**
     * Unlike createActionIntent, this has no OPEN_IN_APP case and requires a non-null payload map.
     * Unmatched types return a bare Intent holding only the filtered payload extras.
     */
    private static Intent createBasicActionIntent(ActionType actionType, String actionItem, Map<String, String> data) {
        Intent actionIntent = new Intent();
        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            actionIntent = SystemUtils.createDeepLinkIntent(actionItem, Ixlera.getApplicationContext().getPackageName());
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            actionIntent = SystemUtils.createOpenUrlIntent(actionItem);
        }

        for (String key : data.keySet()) {
            if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                actionIntent.putExtra(key, data.get(key));
            }
        }

        return actionIntent;
    }

    /**
     * Same launcher intent and key filter as createLaunchIntent, but the payload map must be
     * non-null.
     */
    private static Intent createLaunchIntentWithExtras(Map<String, String> data) {
        Intent launchIntent = new Intent();

        Context context = Ixlera.getApplicationContext();

        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        launchIntent.setPackage(null);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        for (String key : data.keySet()) {
            if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                launchIntent.putExtra(key, data.get(key));
            }
        }

        return launchIntent;
    }

    /**
     * Broadcast to NotificationDismissReceiver, fired when the user clears the notification. The
     * request code is the variant id and there is no update flag, so an existing matching
     * PendingIntent keeps its first extras.
     */
    private static PendingIntent createDismissIntent(Context context, @NonNull Campaign campaign, @NonNull final Map<String, String> data) {
        Map<String, String> receiverData = new HashMap<>(data);

        Intent eventDismissalReceiver = new Intent(context, NotificationDismissReceiver.class);
        Bundle dismissArgs = new Bundle();
        dismissArgs.putSerializable("campaign", campaign);
        dismissArgs.putSerializable("data", (HashMap) receiverData);

        eventDismissalReceiver.putExtras(dismissArgs);

        return PendingIntent.getBroadcast(context.getApplicationContext(), campaign.getVariantId(), eventDismissalReceiver, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts only when the user allows notifications; otherwise a push.notView event with a reason
     * is tracked and nothing is shown. On O and later, both channels are registered on every push,
     * and the builder's channel is set from getCurrentChannel for this priority. The view event is
     * tracked before notify is called.
     */
    private static void displayNotification(Campaign campaign, NotificationCompat.Builder builder, final Context context, final Priority priority, final IxleraNotificationChannels notificationChannels, final Map<String, String> data, Integer notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int API_LEVEL = Build.VERSION.SDK_INT;
        boolean systemNotificationPermissionGranted = notificationManager.areNotificationsEnabled();

        if (systemNotificationPermissionGranted) {
            if (API_LEVEL >= Build.VERSION_CODES.O) {
                List<NotificationChannel> channels_list = new ArrayList<>();
                if (notificationChannels != null) {
                    channels_list.add(notificationChannels.getDefaultNotificationChanel());
                    channels_list.add(notificationChannels.getHighPriorityNotificationChannel());
                    notificationManager.createNotificationChannels(channels_list);
                    builder.setChannelId(notificationChannels.getCurrentChannel(priority).getId());
                }
            }
            trackPushEvent(campaign, CampaignKey.VIEW, data);
            notificationManager.notify(notificationId.intValue(), builder.build());
        } else {
            trackNotViewed(campaign);
        }
    }

    /**
     * Random id in 0 to Integer.MAX_VALUE - 1, so separate pushes almost never replace each other.
     */
    private static int generateNotificationId() {
        return new SecureRandom().nextInt(Integer.MAX_VALUE);
    }

    /**
     * Runs only for a campaign with a title. It dispatches a VIEW action click with a payload copy
     * to PushNotificationDispatcher, then sends a custom event named eventName with the campaign
     * params.
     */
    private static void trackPushEvent(Campaign campaign, String eventName, final Map<String, String> data) {
        if (campaign != null && campaign.getTitle() != null) {
            Map<String, String> receiverData = new HashMap<>(data);

            PushNotificationDispatcher.getInstance().dispatchActionClick(CampaignKey.VIEW, campaign, receiverData);
            Tracker.send(new CustomEvent(eventName, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Runs only for a campaign with a title. It records that the push was not shown because the
     * system does not allow notifications.
     */
    private static void trackNotViewed(Campaign campaign) {
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(
                    new CustomEvent(CampaignKey.NOT_VIEW, campaign.getTitle(), campaign.createBuilder()
                            .add("reason", "No system permission")
                            .build()));
        }
    }

    /**
     * Builds an android.resource URI from the package name and a numeric resource id.
     */
    private static Uri getResourceUri(int resourceId, Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
    }

    /**
     * Builds an android.resource URI from the raw resource name, with no id lookup.
     */
    private static Uri getRawResourceUri(String resourceName, Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + resourceName);
    }

    /**
     * Sent even without a campaign; the params are then null.
     */
    private static void trackException(String stackTrace, Campaign campaign) {
        Tracker.send(new CustomEvent("client.pushException", stackTrace, campaign != null ? campaign.buildParams() : null));
    }

    /**
     * Skipped without a campaign. The event name and value are both the image-timeout key, and the
     * exception text goes into the params.
     */
    private static void trackImageTimeout(Exception e, Campaign campaign) {
        if (campaign == null) {
            return;
        }
        Tracker.send(new CustomEvent(CampaignKey.IMAGE_TIMEOUT, CampaignKey.IMAGE_TIMEOUT, campaign.createBuilder()
                .add("exception", e.toString())
                .build()));
    }

    /**
     * Event names sent to Tracker for push outcomes.
     */
    private interface CampaignKey {
        String VIEW = "push.view";
        String IMAGE_URL_ERROR = "push.imageUrlError";
        String IMAGE_TIMEOUT = "push.imageTimeout";
        String NOT_VIEW = "push.notView";
    }

}
