// Stand-in for net.steamcrafted:load-toast (not served): a small progress "toast" laid over the activity's content, ending in success or error.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class LoadToast {

    private static final long HIDE_DELAY = 1000;

    private final Context context;
    private final LinearLayout view;
    private final ProgressBar progress;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();
    private int translationY = 0;
    private List<? extends View> attachedViews = Collections.emptyList();

    public LoadToast(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        background.setCornerRadius(padding * 2);
        view.setBackground(background);
        // A platform indeterminate ProgressBar stands in for the spinner the library draws itself.
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        text = new TextView(context);
        text.setPadding(padding / 2, 0, 0, 0);
        view.addView(progress, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        view.addView(text);
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public LoadToast setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        progress.getIndeterminateDrawable().mutate().setTint(color);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        translationY = pixels;
        view.setTranslationY(pixels);
        return this;
    }

    public LoadToast setTranslationY(float pixels) {
        return setTranslationY(Math.round(pixels));
    }

    /** The views the toast belongs to: without an activity context it is shown in their window. */
    public LoadToast setAttachedViews(List<? extends View> views) {
        attachedViews = views;
        return this;
    }

    /** Adds the toast at the top of the activity's content, spinning. */
    public LoadToast show() {
        Activity activity = findActivity(context);
        ViewGroup content = null;
        if (activity != null) {
            content = activity.findViewById(android.R.id.content);
        } else if (!attachedViews.isEmpty()) {
            content = attachedViews.get(0).getRootView().findViewById(android.R.id.content);
        }
        if (content == null) {
            return this;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        progress.setVisibility(View.VISIBLE);
        view.setTranslationY(translationY);
        // Added at once with no slide-in animation, unlike the library's toast.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    /** Stops the spinner with a check mark and hides the toast shortly after. */
    public void success() {
        finish("\u2714");
    }

    /** Stops the spinner with a cross and hides the toast shortly after. */
    public void error() {
        finish("\u2716");
    }

    /**
     * Removed at once; the library animates the toast away.
     */
    public void hide() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void finish(String mark) {
        progress.setVisibility(View.GONE);
        // The mark is put in front of the text, where the library draws an animated check or cross
        // instead.
        text.setText(mark + " " + text.getText());
        view.postDelayed(this::hide, HIDE_DELAY);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
