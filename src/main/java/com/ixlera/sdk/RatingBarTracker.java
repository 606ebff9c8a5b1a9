/*
 * Finds every RatingBar under a screen's view and wraps its change listener, so each rating change
 * is reported as a "selected" interaction before the app's own listener runs. The two static lists
 * are shared by all tracker instances. track first drops bars whose Activity is finishing, then
 * walks the view tree adding bars not yet listed, then attaches wrappers. The flag in each
 * FlaggedView records whether its bar is already wrapped, so repeated track calls do not wrap a
 * bar twice.
 */
package com.ixlera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ixlera.sdk.event.TrackerParams;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("unused")
public class RatingBarTracker extends AbstractAutoTracker {

    private View view;
    private static ArrayList<RatingBar> ratingBars = new ArrayList<RatingBar>();
    private static ArrayList<FlaggedView> trackedViews = new ArrayList<FlaggedView>();

    public RatingBarTracker(View activityView) {
        view = activityView;
    }

    public void track() {
        releaseFinishedScreens();
        collectRatingBars(ratingBars);
        attachListeners();
    }

    private void releaseFinishedScreens() {
        Iterator<FlaggedView> it = trackedViews.iterator();
        while (it.hasNext()) {
            View tracked = it.next().getView();
            Context context = tracked.getContext();
            // Bars of the screen being tracked are kept even if its Activity is finishing. Only
            // other finishing Activities are released, so the static lists stop holding their
            // views.
            if (context instanceof Activity && context != view.getContext()
                    && ((Activity) context).isFinishing()) {
                it.remove();
                ratingBars.remove(tracked);
            }
        }
    }

    private void collectRatingBars(ArrayList<RatingBar> toAdd) {
        if (view instanceof ViewGroup) {
            collectRatingBarsIn((ViewGroup) view, toAdd);
        } else {
            addRatingBar(view, toAdd);
        }
    }

    private void addRatingBar(View view, ArrayList<RatingBar> toAdd) {
        // Covers a root view that is itself a RatingBar rather than a container.
        if (view instanceof RatingBar && isNewRatingBar(toAdd, view)) {
            toAdd.add((RatingBar) view);
            trackedViews.add(new FlaggedView(false, view));
        }
    }

    private void collectRatingBarsIn(ViewGroup root, ArrayList<RatingBar> toAdd) {
        if (root != null) {
            int count = root.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = root.getChildAt(i);
                // Containers are searched recursively; RatingBar is not a ViewGroup, so each bar
                // is reached as a leaf.
                if (child instanceof ViewGroup) {
                    collectRatingBarsIn((ViewGroup) child, toAdd);
                } else if (child instanceof RatingBar && isNewRatingBar(toAdd, child)) {
                    toAdd.add((RatingBar) child);
                    trackedViews.add(new FlaggedView(false, child));
                }
            }
        }
    }

    private boolean isNewRatingBar(ArrayList<RatingBar> toAdd, View checkedView) {
        // contains compares with equals, which for views means the same instance, so a bar found
        // on an earlier call is not added again.
        return !toAdd.contains(checkedView);
    }

    public void attachListeners() {
        for (FlaggedView fView : trackedViews) {
            final RatingBar rBar = (RatingBar) fView.getView();
            // the flag marks rating bars whose listener is already wrapped
            if (!fView.getFlag()) {
                // The existing listener is captured so the app's callback still fires after the
                // event is sent.
                final RatingBar.OnRatingBarChangeListener previousListener = rBar.getOnRatingBarChangeListener();
                rBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        sendRatingEvent(ratingBar, ratingBar.getContext().getClass().getName(), rating, fromUser);
                        if (previousListener != null) {
                            previousListener.onRatingChanged(ratingBar, rating, fromUser);
                        }
                    }
                });
                fView.setFlag(true);
            }
        }
    }

    private void sendRatingEvent(View view, String screen, float rating, boolean fromUser) {
        TrackerParams.Builder paramBuilder = new TrackerParams.Builder();
        try {
            // getResourceEntryName throws NotFoundException for views whose id is unset or not a
            // resource id; those views are reported as unknown.
            paramBuilder.add("viewId", view.getContext().getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException e) {
            paramBuilder.add("viewId", "unknown");
        }
        paramBuilder.add("viewScreen", screen);
        paramBuilder.add("viewType", view.getClass().getSimpleName());
        paramBuilder.add("rating", rating);
        paramBuilder.add("fromUser", fromUser);
        trackInteraction(view.getContext().getClass(), "selected", paramBuilder);
    }

}
