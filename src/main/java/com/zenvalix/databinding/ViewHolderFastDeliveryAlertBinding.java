/*
 * Inflates or wraps the fast-delivery alert layout and exposes its RelativeLayout root, an info
 * icon and an information text view. inflate optionally adds the new view to a parent and then
 * calls bind, which requires both children and throws otherwise.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ViewHolderFastDeliveryAlertBinding implements ViewBinding {
    /**
     * The root cast to RelativeLayout, so getRoot can return it with that narrower type and
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconInfo;

    @NonNull
    public final TextViewB2b information;

    private ViewHolderFastDeliveryAlertBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconInfo, @NonNull TextViewB2b information) {
        this.rootView = rootView;
        this.iconInfo = iconInfo;
        this.information = information;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderFastDeliveryAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderFastDeliveryAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params fit it; the false flag keeps the
        // inflater from attaching it.
        View root = inflater.inflate(R.layout.view_holder_fast_delivery_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderFastDeliveryAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // icon_info is looked up first; if it is missing, the information lookup is never
            // attempted and the error names icon_info.
            id = R.id.icon_info;
            ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            id = R.id.information;
            TextViewB2b information = ViewBindings.findChildViewById(rootView, id);
            if (information == null) {
                break missingId;
            }

            return new ViewHolderFastDeliveryAlertBinding((RelativeLayout) rootView, iconInfo,
                    information);
        }
        // Resolves the failed id to its resource name so the exception text shows, for example,
        // the information entry instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
