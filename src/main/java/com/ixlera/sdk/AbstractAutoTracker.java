/*
 * Base class for auto-trackers with two helpers. getTouchListener pulls a view's registered touch
 * listener out of the framework's private listener holder by reflection. trackInteraction turns a
 * view interaction into an AutoTrackingEvent and sends it through Tracker, unless the receiving
 * class is listed as excluded in the SDK settings.
 */
package com.ixlera.sdk;

import android.util.Log;
import android.view.View;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;

import java.lang.reflect.Field;

public abstract class AbstractAutoTracker {

    // Reads the touch listener set on a view through reflection on its hidden ListenerInfo
    protected View.OnTouchListener getTouchListener(View interceptedView) {
        View.OnTouchListener onTouchListener = null;

        try {
            Class<?> viewClass = Class.forName("android.view.View");

            Field fieldListenerInfo = viewClass.getDeclaredField("mListenerInfo");
            Object listenerInfoObj = null;
            if (fieldListenerInfo != null) {
                fieldListenerInfo.setAccessible(true);
                listenerInfoObj = fieldListenerInfo.get(interceptedView);
            }

            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field fieldOnTouchListener = listenerInfoClass.getDeclaredField("mOnTouchListener");
            if (fieldOnTouchListener != null) {
                fieldOnTouchListener.setAccessible(true);
            }
            // A listener is read only when both the field and the holder object were found;
            // otherwise the method returns null.
            if (fieldOnTouchListener != null && listenerInfoObj != null) {
                onTouchListener = (View.OnTouchListener) fieldOnTouchListener.get(listenerInfoObj);
            }
        } catch (NoSuchFieldException e) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException e) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException e) {
            Log.e("Reflection", "Class Not Found.");
        }
        return onTouchListener;
    }

    protected void trackInteraction(Class receiver, String interactionViewId, TrackerParams.Builder paramsBuilder) {
        // The view id is added to the builder before build(), so it appears both as the event id
        // and as the "viewInteraction" parameter. The caller's builder is changed even when
        // nothing is sent.
        paramsBuilder.add("viewInteraction", interactionViewId);

        AutoTrackingEvent autoTrackingEvent = AutoTrackingEvent.create(AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction, interactionViewId, paramsBuilder.build());

        // The event is built first and then checked against the excluded classes; an excluded
        // receiver produces no send.
        if(!Ixlera.settings.tracker.autoTracking.excludedClasses.contains(receiver)) {
          Tracker.send(autoTrackingEvent);

        }
    }
}
