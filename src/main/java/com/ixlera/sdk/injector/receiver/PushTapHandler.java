package com.ixlera.sdk.injector.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixlera.sdk.PushNotificationDispatcher;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;

import java.util.HashMap;
import java.util.Map;

/**
 * What the notification receivers share: reading the extras IxleraNotification puts on its
 * intents, telling the push listeners and tracking the tap, and opening a tap's target.
 */
final class PushTapHandler {

    static final String PUSH_CLICK = "push.click";
    static final String PUSH_BUTTON_CLICK = "push.button.click";
    static final String PUSH_DISMISS = "push.dismiss";

    private PushTapHandler() {
    }

    static Campaign getCampaign(Intent intent) {
        return (Campaign) intent.getSerializableExtra("campaign");
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> getData(Intent intent) {
        Object data = intent.getSerializableExtra("data");
        return data instanceof Map ? (Map<String, String>) data : new HashMap<String, String>();
    }

    /**
     * A tap on the notification itself.
     */
    static void trackClick(Intent intent) {
        Campaign campaign = getCampaign(intent);
        if (campaign != null && campaign.getTitle() != null) {
            PushNotificationDispatcher.getInstance().dispatchActionClick(PUSH_CLICK, campaign, getData(intent));
            Tracker.send(new CustomEvent(PUSH_CLICK, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * A tap on one of the notification's buttons; the notification is removed.
     */
    static void trackButtonClick(Context context, Intent intent) {
        int notificationId = intent.getIntExtra("notificationId", -1);
        if (notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
        Campaign campaign = getCampaign(intent);
        String buttonTitle = intent.getStringExtra("actionButtonTitle");
        if (campaign != null && campaign.getTitle() != null) {
            PushNotificationDispatcher.getInstance().dispatchActionButtonClick(buttonTitle, campaign, getData(intent));
            Tracker.send(new CustomEvent(PUSH_BUTTON_CLICK, campaign.getTitle(),
                    campaign.createBuilder().add("button", buttonTitle).build()));
        }
    }

    static void trackDismiss(Intent intent) {
        Campaign campaign = getCampaign(intent);
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(new CustomEvent(PUSH_DISMISS, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Opens the target of a tap made before Android S (a broadcast, so nothing is started yet): the
     * deep link, the URL, or the app. The app is opened too when the action has no target.
     */
    static void openTarget(Context context, Intent intent, String itemKey) {
        ActionType actionType = (ActionType) intent.getSerializableExtra("actionType");
        String actionItem = intent.getStringExtra(itemKey);
        Intent target;
        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            target = SystemUtils.createDeepLinkIntent(actionItem, context.getPackageName());
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            target = SystemUtils.createOpenUrlIntent(actionItem);
        } else {
            target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (target == null) {
                return;
            }
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        context.startActivity(target);
    }
}
