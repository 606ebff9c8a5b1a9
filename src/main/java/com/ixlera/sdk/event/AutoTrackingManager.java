/*
 * Sends a "visited" event for each activity that starts and each fragment that resumes with a
 * view. Nothing is registered unless auto-tracking is enabled in settings when the manager is
 * built. On every activity resume it adds fragment lifecycle callbacks once per support
 * FragmentManager and keeps that manager in fragmentManagers until the activity is destroyed. In
 * FINE track mode it also attaches a rating-bar tracker and a view-hierarchy scanner to the
 * activity's decor view or the fragment's view. These are recorded in trackedViews under the
 * owner's hashCode, and stop callbacks remove those entries so the next resume attaches fresh
 * trackers.
 */
package com.ixlera.sdk.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixlera.sdk.ActivityLifecycleTracker;
import com.ixlera.sdk.ActivityTracker;
import com.ixlera.sdk.AbstractAutoTracker;
import com.ixlera.sdk.AutoTrackedView;
import com.ixlera.sdk.ClassNameLogger;
import com.ixlera.sdk.RatingBarTracker;
import com.ixlera.sdk.ViewAutoTracker;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.TrackMode;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;

import java.util.ArrayList;
import java.util.List;

class AutoTrackingManager {

    private final Application application;
    /**
     * Support FragmentManagers that already have lifecycle callbacks; checked before registering
     * so a manager is never registered twice, and pruned in onActivityDestroyed.
     */
    private final List<FragmentManager> fragmentManagers = new ArrayList<>();
    /**
     * Each entry pairs a tracker with the hashCode of its owning activity or fragment; an owner
     * normally has two entries, a rating-bar tracker and a view scanner, added and removed
     * together.
     */
    private final ArrayList<AutoTrackedView> trackedViews = new ArrayList<>();
    private final ActivityTracker trackerHelper = ActivityLifecycleTracker.getInstance();

    /**
     * The enabled flag is read only here, so turning auto-tracking on after construction does not
     * register any callbacks for this instance.
     */
    protected AutoTrackingManager(Application application) {
        this.application = application;
        if (Ixlera.settings.tracker.autoTracking.enabled) {
            init();
        }
    }

    private void registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {


            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

                // Runs on every start, so returning to an activity from the background sends
                // another visit event for it.
                if (hasContentView(activity)) {
                    sendVisitEvent(activity.getClass());
                }

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                try {
                    // Activities that are not FragmentActivity make the cast throw
                    // ClassCastException; it is logged and only fragment tracking is skipped,
                    // while the FINE-mode activity tracking below still runs.
                    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    registerFragmentCallbacks(fragmentManager);
                } catch (RuntimeException runtimeException) {
                    ClassNameLogger.log("IxleraAutotracking", runtimeException.toString());
                }
                // Runs on every resume, but trackers are added only when none exist for this
                // activity; onActivityStopped removes them.
                if (Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE
                        && !hasViewEntries(activity.hashCode())) {
                    trackActivityView(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                // Dropping every tracker for this activity lets the next resume in FINE mode
                // attach new ones to the current view tree.
                removeViewEntries(activity.hashCode());
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                try {
                    FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    // Removes the destroyed activity's manager so the list holds only managers of
                    // live activities.
                    fragmentManagers.remove(fragmentManager);
                } catch (RuntimeException runtimeException) {
                    ClassNameLogger.log("IxleraAutotracking", runtimeException.toString());
                }
            }
        });
    }

    /**
     * Used for fragment root views as well as decor views; the tracker is started before being
     * recorded under id.
     */
    private void trackDecorView(View decorView, int id) {

        RatingBarTracker ratingBarTracker = new RatingBarTracker(decorView);
        ratingBarTracker.track();

        addViewEntry(id, ratingBarTracker);
    }

    private boolean hasContentView(Activity activity) {
        return activity.findViewById(android.R.id.content).getRootView() != null;
    }

    private boolean hasFragmentView(Fragment fragment) {

        return fragment.getView() != null;

    }

    /**
     * Duplicates are not checked here; callers guard with hasViewEntries first.
     */
    private void addViewEntry(int id, AbstractAutoTracker abstractAutoTracker) {
        trackedViews.add(new AutoTrackedView(id, abstractAutoTracker));
    }

    /**
     * Linear scan by owner id; true as soon as any tracker, of either kind, is recorded for that
     * id.
     */
    private boolean hasViewEntries(int id) {
        for (AutoTrackedView trackedView : trackedViews) {
            if (trackedView.getViewId() == id) {
                return true;
            }
        }
        return false;
    }

    private void init() {
        registerActivityCallbacks();
    }

    private void registerFragmentCallbacks(FragmentManager activityFragmentManager) {

        // each fragment manager gets its callbacks registered only once
        if (! fragmentManagers.contains(activityFragmentManager)) {

            // Passing true makes the callbacks also fire for fragments of child fragment managers,
            // so nested fragments are tracked too.
            activityFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                    super.onFragmentDestroyed(fragmentManager, fragment);

                }

                @Override
                public void onFragmentStopped(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                    super.onFragmentStopped(fragmentManager, fragment);

                    // Mirrors onActivityStopped: the fragment's trackers are dropped so a later
                    // resume can attach new ones.
                    removeViewEntries(fragment.hashCode());
                }

                @Override
                public void onFragmentResumed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                    super.onFragmentResumed(fragmentManager, fragment);

                    // A visit event is sent on each resume, not only the first, as long as the
                    // fragment has a view.
                    if (hasFragmentView(fragment)) {
                        sendVisitEvent(fragment.getClass());
                    }
                    // The view check is repeated because trackFragmentView passes
                    // fragment.getView() straight to the trackers.
                    if (hasFragmentView(fragment)
                            && Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE
                            && !hasViewEntries(fragment.hashCode())) {
                        trackFragmentView(fragment);
                    }
                }

                @Override
                public void onFragmentStarted(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                    super.onFragmentStarted(fragmentManager, fragment);

                }
            }, true);

            fragmentManagers.add(activityFragmentManager);
        }
    }

    /**
     * Both trackers share the activity's hashCode as id, which is what hasViewEntries and
     * removeViewEntries match on.
     */
    private void trackActivityView(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int id = activity.hashCode();
        trackDecorView(decorView, id);
        trackViewHierarchy(decorView, id);
    }

    private void trackFragmentView(Fragment fragment) {
        View fragmentView = fragment.getView();
        int id = fragment.hashCode();
        trackDecorView(fragmentView, id);
        trackViewHierarchy(fragmentView, id);

    }

    private void trackViewHierarchy(View decorView, int id) {
        ViewAutoTracker trackViewEvent = new ViewAutoTracker(decorView);
        trackViewEvent.scanViews();
        addViewEntry(id, trackViewEvent);
    }

    /**
     * The event name is the fully qualified class name, e.g. "com.example.MainActivity", or
     * "com.example.Outer$Inner" for a nested class. The same name goes into the "autotrackValue"
     * param. The exclusion check compares the Class object itself, so excluded classes still get
     * an event built but never sent.
     */
    private void sendVisitEvent(Class eventWrapper) {


        TrackerParams.Builder builder = new TrackerParams.Builder();
        String eventName = eventWrapper.getName();
        builder.add("autotrackValue", eventName);
        AutoTrackingEvent autoTrackingEvent = AutoTrackingEvent.create(AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeVisited, eventName, builder.build());

        if (!Ixlera.settings.tracker.autoTracking.excludedClasses.contains(eventWrapper)) {

            Tracker.send(autoTrackingEvent);

        }

    }

    /**
     * Matches are collected first and removed afterwards, because removing from trackedViews while
     * iterating it would throw ConcurrentModificationException.
     */
    private void removeViewEntries(int hashCode) {

        List<AutoTrackedView> toRemove = new ArrayList<>();

        for (AutoTrackedView trackedView : trackedViews) {
            if (trackedView.getViewId() == hashCode) {
                toRemove.add(trackedView);
            }
        }

        trackedViews.removeAll(toRemove);

    }

}
