/*
 * Finds clickable views under a root view and wraps their touch handling so that short taps are
 * reported as click interactions. scanViews rebuilds the list of candidate views by walking the
 * hierarchy, then attachClickListeners installs a wrapping touch listener on each candidate not
 * yet flagged. Each wrapper forwards every touch event to the listener obtained from
 * getTouchListener, so existing touch handling keeps working. View ids recorded in trackedViewIds
 * persist across scans, so later scans skip views whose ids were already seen.
 */
package com.ixlera.sdk;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixlera.sdk.event.TrackerParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewAutoTracker extends AbstractAutoTracker {

    private static final List<Class> adapterClasses = Arrays.asList(AdapterView.class);
    private static final List<Class> editTextClasses = Arrays.asList(EditText.class);

    /**
     * Maximum time, in milliseconds, between the down and up events for a touch to count as a
     * click.
     */
    private static int clickThresholdMs = 100;

    /**
     * Replaced on every scanViews call, so attachClickListeners only sees views found by the
     * latest scan; it is null until the first scan.
     */
    private ArrayList<FlaggedView> trackedViews;
    /**
     * Never cleared, so ids collected in earlier scans suppress views with the same ids in later
     * scans.
     */
    private ArrayList<Integer> trackedViewIds = new ArrayList<>();

    private View rootView;

    private boolean isAdapterView(View view) {
        for (Class genericClass : adapterClasses)
            if (genericClass.isInstance(view))
                return true;

        return false;
    }

    public ViewAutoTracker(View root) {
        this.rootView = root;
    }

    /**
     * Must run before attachClickListeners, which iterates trackedViews and would throw
     * NullPointerException on a fresh instance.
     */
    public void scanViews() {
        this.trackedViews = new ArrayList<>();
        scanRoot(this.trackedViewIds);
        attachClickListeners();
    }

    private boolean isEditText(View view) {
        for (Class genericClass : editTextClasses)
            if (genericClass.isInstance(view))
                return true;

        return false;
    }

    public void attachClickListeners() {
        for (FlaggedView flaggedView : this.trackedViews) {
            final View target = flaggedView.getView();
            // The flag marks a view that is already wrapped, so a second attachClickListeners call
            // without a new scan does not wrap it twice.
            if (!flaggedView.getFlag()) {
                // Every touch event is passed on to this listener, and its result is returned.
                final View.OnTouchListener touchListener = getTouchListener(flaggedView.getView());
                try {
                    target.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A short press ending in ACTION_UP counts as a click
                            long duration = event.getEventTime() - event.getDownTime();
                            if (event.getAction() == MotionEvent.ACTION_UP && duration < clickThresholdMs) {
                                trackClick(target, target.getContext().getClass().getName());
                            }
                            if (touchListener != null) {
                                return touchListener.onTouch(v, event);
                            }
                            // With no listener to forward to, returning false leaves the event
                            // unconsumed.
                            return false;
                        }
                    });
                    flaggedView.setFlag(true);
                } catch (RuntimeException e) {
                    // A failure on one view is logged and the loop goes on; its flag stays false,
                    // so a later call tries that view again.
                    Logger.log("IxleraAutotracking", e.toString());
                }
            }
        }
    }

    private boolean isTrackable(View view) {
         // Used for view groups: clickable ones count unless they are AdapterView instances, while
         // isTrackableView, used for leaves, excludes EditText instead.
         return (view.isClickable() && !isAdapterView(view));
    }

    private void addTrackedView(ArrayList<Integer> checkList, View view) {
        checkList.add(view.getId());
        this.trackedViews.add(new FlaggedView(false, view));
    }

    private boolean isTrackableView(View view) {
        return (
            view != null
                && view.isClickable()
                && !isEditText(view)
        );
    }

    /**
     * When the root is a ViewGroup, the root itself is never checked, only its descendants.
     */
    private void scanRoot(ArrayList<Integer> checkList) {
        if (this.rootView instanceof ViewGroup) {
            this.scanChildren((ViewGroup) this.rootView, checkList);
        } else {
            this.scanView(this.rootView, checkList);
        }
    }

    private void scanView(View view, ArrayList<Integer> checkList) {
        if (isTrackableView(view) && isNotTracked(checkList, view)) {
            checkList.add(view.getId());
            this.trackedViews.add(new FlaggedView(false, view));
        }
    }

    /**
     * Deduplication is by id, so views sharing an id yield only the first one found. Views with
     * View.NO_ID have no id to share, so each of them is tracked.
     */
    private boolean isNotTracked(ArrayList<Integer> checkList, View view) {
        return view.getId() == View.NO_ID || !checkList.contains(view.getId());
    }

    private void scanChildren(ViewGroup parent, ArrayList<Integer> checkList) {
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (isTrackable(child) && isNotTracked(checkList, child))
                    {
                        addTrackedView(checkList, child);
                    }
                    // Recursion happens whether or not the group was tracked, so a clickable
                    // container and the clickable children inside it are all tracked.
                    this.scanChildren((ViewGroup) child, checkList);
                } else if (isTrackableView(child) && isNotTracked(checkList, child)) {
                    addTrackedView(checkList, child);
                }
            }
        }
    }

    private void trackClick(View view, String context) {
        TrackerParams.Builder trackerBuilder = new TrackerParams.Builder();
        try {
            // An id with no resource entry, including View.NO_ID, makes getResourceEntryName throw
            // NotFoundException, and "unknown" is recorded instead.
            String resourceName = view.getContext().getResources().getResourceEntryName(view.getId());
            trackerBuilder.add("viewId", resourceName);
        } catch (Resources.NotFoundException ignored) {
            trackerBuilder.add("viewId", "unknown");
        }
        // The screen value is the class name passed in by the touch wrapper, taken from the view's
        // own context.
        trackerBuilder.add("viewScreen", context);
        trackerBuilder.add("viewType", view.getClass().getSimpleName());

        trackInteraction(view.getContext().getClass(), "click", trackerBuilder);
    }
}
