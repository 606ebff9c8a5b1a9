/*
 * Inflates or wraps the product size layout and exposes its LinearLayout root and eight children:
 * two RecyclerViews, four TextViewB2b fields, a nested LinearLayout and a RippleSwitch. inflate
 * builds the view, attaches it only on request and passes it to bind. bind resolves the children
 * in the order details_list, flex_box, itemInternationalSize, itemSize, size_title,
 * unification_container, unification_richText, unified_size_switch, and returns a binding only
 * when each is found with its declared type. A missing child ends the search at once and is
 * reported by resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.RippleSwitch;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ViewHolderProductSizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView detailsList;

    @NonNull
    public final RecyclerView flexBox;

    @NonNull
    public final TextViewB2b itemInternationalSize;

    @NonNull
    public final TextViewB2b itemSize;

    @NonNull
    public final TextViewB2b sizeTitle;

    @NonNull
    public final LinearLayout unificationContainer;

    @NonNull
    public final TextViewB2b unificationRichText;

    @NonNull
    public final RippleSwitch unifiedSizeSwitch;

    /**
     * Private; bind is the only caller, so every argument has already been found and type-checked.
     */
    private ViewHolderProductSizeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView detailsList, @NonNull RecyclerView flexBox,
            @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemSize,
            @NonNull TextViewB2b sizeTitle, @NonNull LinearLayout unificationContainer,
            @NonNull TextViewB2b unificationRichText, @NonNull RippleSwitch unifiedSizeSwitch) {
        this.rootView = rootView;
        this.detailsList = detailsList;
        this.flexBox = flexBox;
        this.itemInternationalSize = itemInternationalSize;
        this.itemSize = itemSize;
        this.sizeTitle = sizeTitle;
        this.unificationContainer = unificationContainer;
        this.unificationRichText = unificationRichText;
        this.unifiedSizeSwitch = unifiedSizeSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderProductSizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderProductSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.view_holder_product_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderProductSizeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, and the code after the labeled block uses it following
        // a break to report the failed one.
        int id;
        missingId: {
            id = R.id.details_list;
            // The generic return is cast to RecyclerView on assignment; a different view class
            // under details_list throws ClassCastException here rather than breaking out.
            RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
            if (detailsList == null) {
                break missingId;
            }

            id = R.id.flex_box;
            RecyclerView flexBox = ViewBindings.findChildViewById(rootView, id);
            if (flexBox == null) {
                break missingId;
            }

            // itemInternationalSize is looked up before itemSize, so if both are missing, the
            // error names itemInternationalSize.
            id = R.id.itemInternationalSize;
            TextViewB2b itemInternationalSize = ViewBindings.findChildViewById(rootView, id);
            if (itemInternationalSize == null) {
                break missingId;
            }

            id = R.id.itemSize;
            TextViewB2b itemSize = ViewBindings.findChildViewById(rootView, id);
            if (itemSize == null) {
                break missingId;
            }

            id = R.id.size_title;
            TextViewB2b sizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (sizeTitle == null) {
                break missingId;
            }

            id = R.id.unification_container;
            LinearLayout unificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (unificationContainer == null) {
                break missingId;
            }

            id = R.id.unification_richText;
            TextViewB2b unificationRichText = ViewBindings.findChildViewById(rootView, id);
            if (unificationRichText == null) {
                break missingId;
            }

            id = R.id.unified_size_switch;
            RippleSwitch unifiedSizeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (unifiedSizeSwitch == null) {
                break missingId;
            }

            // All eight lookups have passed; only the root cast to LinearLayout can still fail.
            return new ViewHolderProductSizeBinding((LinearLayout) rootView, detailsList, flexBox,
                    itemInternationalSize, itemSize, sizeTitle, unificationContainer,
                    unificationRichText, unifiedSizeSwitch);
        }
        // Example: with unification_container present but unification_richText absent, id is
        // R.id.unification_richText when the break lands here, and that name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
