/*
 * Runs one-shot view animations: fades that also switch visibility and clickability, a
 * layout-height tween, a ViewPager nudge made by fake dragging, and a rotation. Each call builds a
 * fresh animation and starts it at once on the given view, and no state is kept between calls.
 */
package com.zenvalix.util.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import androidx.viewpager.widget.ViewPager;

import com.zenvalix.R;

public class AnimationHelper {

    /**
     * @return true if animation was started or false if not
     */
    public static boolean startHideAnimation(final View view, Context context) {
        // During the fade the view stays VISIBLE but not clickable, so it cannot be tapped
        // mid-fade; at the end it becomes GONE and releases its layout space.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only a VISIBLE view is faded; an INVISIBLE or GONE view returns false and its visibility
        // is left unchanged.
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(fadeOutAnimation);
            return true;
        }
        return false;
    }

    /**
     * @return true if animation was started or false if not
     */
    public static boolean startShowAnimation(final View view, Context context) {
        // The view stays non-clickable for the whole fade and becomes clickable only when the end
        // callback sets it VISIBLE.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setClickable(false);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs for INVISIBLE or GONE views; an already VISIBLE view returns false without
        // animating.
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(fadeInAnimation);
            return true;
        }
        return false;
    }

    /**
     * Method sets view height value animator.
     *
     * @param view             setted layout params height
     * @param startHeightValue animation start int value
     * @param endHeightValue   animation end int value
     * @param animationTime    animation duration
     */
    public static void startHeightValueAnimation(final View view, int startHeightValue,
                                                 int endHeightValue, int animationTime) {

        // Each frame writes the interpolated int into the layout params height and calls
        // requestLayout so the view is re-measured; for example, 0 to 300 over 300 ms grows the
        // view to 300 px. The view must already have layout params.
        ValueAnimator animator = ValueAnimator.ofInt(startHeightValue, endHeightValue);
        animator.setDuration(animationTime);
        animator.addUpdateListener(animation -> {
            int extraSpace = (int) animation.getAnimatedValue();
            view.getLayoutParams().height = extraSpace;
            view.requestLayout();
        });
        animator.start();
    }

    public static void startViewPagerFakeDragAnimation(final ViewPager viewPager, boolean goingForward) {
        // Values run from 10 down to 0 over 500 ms, and each frame drags the pager by the current
        // value, so the steps shrink and the nudge slows to a stop; the total distance depends on
        // how many frames run.
        ValueAnimator animator = ValueAnimator.ofFloat(10f, 0);
        animator.setDuration(500);

        // A fake drag must be started before fakeDragBy can be called from the update listener.
        viewPager.beginFakeDrag();
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // A negative offset moves the content left, as a finger swiping toward the next page
            // would.
            if (goingForward) {
                viewPager.fakeDragBy(-animatedValue);
            } else {
                viewPager.fakeDragBy(animatedValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the fake drag lets the pager settle on a page; without it the pager would
                // stay mid-drag.
                viewPager.endFakeDrag();
            }
        });
        animator.start();
    }

    public static void startRotateAnimation(View view, float fromDegrees, float toDegrees, int durationTime) {
        // Pivots of 0.5 relative to the view itself rotate it around its centre.
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);

        rotateAnimation.setDuration(durationTime);
        // FillAfter keeps the final angle after the animation ends, instead of snapping back; this
        // changes only the drawing, not the view's rotation property.
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }
}
