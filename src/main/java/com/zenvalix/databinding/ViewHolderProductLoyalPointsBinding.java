/*
 * Inflates or wraps the product loyal points layout and exposes its FrameLayout root plus six
 * children: a LinearLayout container, four TextViewB2b fields and an image view. inflate creates
 * the view, optionally attaches it and hands it to bind. bind looks the children up in the order
 * container, content, desc, login, piggy, title and builds the binding only when all six are
 * present. The first missing child stops the lookups and is named in the thrown exception.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ViewHolderProductLoyalPointsBinding implements ViewBinding {
    /**
     * Returned by getRoot; set only by the constructor, which bind calls after all six children
     * are found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextViewB2b content;

    @NonNull
    public final TextViewB2b desc;

    @NonNull
    public final TextViewB2b login;

    @NonNull
    public final ImageView piggy;

    @NonNull
    public final TextViewB2b title;

    private ViewHolderProductLoyalPointsBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container, @NonNull TextViewB2b content,
            @NonNull TextViewB2b desc, @NonNull TextViewB2b login, @NonNull ImageView piggy,
            @NonNull TextViewB2b title) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.desc = desc;
        this.login = login;
        this.piggy = piggy;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderProductLoyalPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderProductLoyalPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attachment happens through addView when asked.
        View root = inflater.inflate(R.layout.view_holder_product_loyal_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderProductLoyalPointsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // Found anywhere below the root, not only among its direct children, since
            // findChildViewById searches each child's subtree.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            TextViewB2b content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.desc;
            TextViewB2b desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.login;
            TextViewB2b login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.piggy;
            ImageView piggy = ViewBindings.findChildViewById(rootView, id);
            if (piggy == null) {
                break missingId;
            }

            // title is checked last, so if container and title are both missing, the error names
            // container, not title.
            id = R.id.title;
            TextViewB2b title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ViewHolderProductLoyalPointsBinding((FrameLayout) rootView, container,
                    content, desc, login, piggy, title);
        }
        // Example: with piggy absent, the lookups for container, content, desc and login succeed,
        // id becomes R.id.piggy, and the exception message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
