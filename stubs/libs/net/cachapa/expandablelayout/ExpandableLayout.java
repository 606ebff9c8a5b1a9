// Stand-in for net.cachapa.expandablelayout:expandablelayout (not served): a FrameLayout that expands and collapses its height, animated or at once.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 300;

    /** 0 = collapsed, 1 = expanded. */
    private float expansion = 0f;
    private ValueAnimator animator;
    /** The state asked for last; an animation may still be on its way there. */
    private boolean targetExpanded = false;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    /**
     * Starts collapsed whatever the layout XML says; the library's el_expanded, el_duration and
     * orientation attributes are not read.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }


    public void toggle() {
        setExpanded(!targetExpanded, true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        targetExpanded = expand;
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        setVisibility(value == 0f ? View.GONE : View.VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height scales; the library can also expand horizontally.
        int height = Math.round(getMeasuredHeight() * expansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
