/*
 * Inflates the banner layout, or wraps one already inflated, and hands back typed references to
 * its FrameLayout root and its title TextView. Both inflate overloads end in bind, which looks up
 * the title and either builds the holder or throws, so every instance holds non-null references.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class ViewBannerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout main;

    @NonNull
    public final TextView title;

    private ViewBannerViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.main = main;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, while false keeps
        // the view unattached; attaching is done by addView below when asked.
        View root = inflater.inflate(R.layout.view_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBannerViewBinding bind(@NonNull View rootView) {
        // main is the root itself, so main and rootView are the same object; a root that is not a
        // FrameLayout fails here with ClassCastException.
        FrameLayout main = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ViewBannerViewBinding((FrameLayout) rootView, main, title);
        }
        // Reached only through the break, so id still holds the title id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
