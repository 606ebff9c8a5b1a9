/*
 * Tracks the app's activities from Application lifecycle callbacks. It keeps a stack whose top is
 * the most recently created or started activity. It also keeps a count of started activities and
 * tells registered listeners when the app goes to the foreground or background. The two
 * notification receiver activities are kept off the stack but still change the count. attach must
 * be called with the Application before anything is tracked. getInstance creates the single
 * tracker on its first call.
 */
package com.ixlera.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class ActivityLifecycleTracker implements ActivityTracker {

    private final static Class<?> openedReceiverClass = NotificationOpenedReceiver.class;
    private final static Class<?> actionButtonReceiverClass = NotificationActionButtonClickReceiver.class;

    /**
     * Each activity appears at most once; the top is what getCurrentActivity returns.
     */
    private final Stack<Activity> activityStack = new Stack<>();
    private static ActivityTracker instance;

    /**
     * Counts started activities minus stopped ones, including excluded classes; the transitions
     * 0→1 and 1→0 drive the foreground and background notices.
     */
    private int startedActivityCount = 0;
    /**
     * Set only when an activity stops, and kept until the next stop. During a rotation the old
     * activity stops (count 1→0, flag true, no background notice) and the new one starts (0→1,
     * flag still true, no foreground notice).
     */
    private boolean changingConfigurations = false;
    private List<UiStateListener> uiStateListeners = new ArrayList<>();

    private final List<Class<?>> excludedActivityClasses = Arrays.asList(openedReceiverClass, actionButtonReceiverClass);

    @Override
    public void registerUiStateListener(UiStateListener listener) {
        uiStateListeners.add(listener);
    }

    private void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if(excludedActivityClasses.contains(activity.getClass())) {
                    return;
                }

                // Removing before pushing moves an activity to the top without creating a
                // duplicate.
                activityStack.remove(activity);
                activityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if(!excludedActivityClasses.contains(activity.getClass())) {
                    activityStack.remove(activity);
                    activityStack.push(activity);

                }

                // Counted whether or not the activity is excluded, so stops and starts of receiver
                // activities stay balanced.
                startedActivityCount++;

                if(startedActivityCount == 1 && !changingConfigurations) {
                    notifyForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                changingConfigurations = activity.isChangingConfigurations();
                startedActivityCount--;

                if(startedActivityCount == 0 && !changingConfigurations) {
                    notifyBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                try {
                    // An activity missing from the stack is pushed on top; one already present
                    // keeps its position.
                    int index = activityStack.indexOf(activity);
                    if(index == -1) {
                        activityStack.push(activity);
                    } else {
                        activityStack.set(index, activity);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {

                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(activityStack.contains(activity)) {
                    // Destroyed activities leave the stack, so the stack holds no finished
                    // activity.
                    activityStack.removeElement(activity);
                }
            }
        });
    }

    public static ActivityTracker getInstance() {
        // Created lazily on the first call; later calls return the same tracker.
        if(instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null when no activity is tracked.
        if(activityStack.isEmpty()) {
            return null;
        }
        // Returns the top of the stack, the most recently created or started activity that has not
        // been destroyed.
        return activityStack.peek();
    }

    @Override
    public void attach(Application application) {
        // Each call registers another set of callbacks; calling it twice would count every start
        // and stop twice.
        registerCallbacks(application);
    }

    private void notifyForeground() {
        // Listeners are called in registration order.
        for (UiStateListener listener : uiStateListeners) {
            listener.onForeground();
        }
    }

    private void notifyBackground() {
        for (UiStateListener listener : uiStateListeners) {
            listener.onBackground();
        }
    }
}
