/*
 * Inflates or wraps the delivery-before-alert layout and exposes its LinearLayout root, a
 * description text, an info icon and a title. inflate creates the view and passes it to bind; bind
 * finds the three children in the order description, icon_info, title and returns a binding only
 * when all exist. An absent child ends in a NullPointerException naming its resource, and a child
 * of the wrong class ends in a ClassCastException.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ViewHolderDeliveryBeforeAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewB2b description;

    @NonNull
    public final ImageView iconInfo;

    @NonNull
    public final TextView title;

    /**
     * Takes views bind has already checked; all fields are final, so the references stay fixed for
     * the object's life.
     */
    private ViewHolderDeliveryBeforeAlertBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewB2b description, @NonNull ImageView iconInfo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.iconInfo = iconInfo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderDeliveryBeforeAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderDeliveryBeforeAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false here even when attachToParent is true, because attaching is
        // done separately by addView; passing true as well would add the view a second time.
        View root = inflater.inflate(R.layout.view_holder_delivery_before_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderDeliveryBeforeAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: a layout with description and title but no icon_info passes this lookup,
            // breaks at the next one, and reports R.id.icon_info even though title exists.
            id = R.id.description;
            TextViewB2b description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon_info;
            ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ViewHolderDeliveryBeforeAlertBinding((LinearLayout) rootView, description,
                    iconInfo, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
