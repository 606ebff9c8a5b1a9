/*
 * Gives typed access to the views of the promotion_view_item layout: a ConstraintLayout root,
 * three AppCompatTextViews and a RecyclerView. inflate builds the tree from
 * R.layout.promotion_view_item and passes the root to bind. bind resolves the four children by id
 * and returns a holder only when all are present, otherwise throwing with the first missing id's
 * name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class PromotionViewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView promotionLabel;

    @NonNull
    public final RecyclerView promotionProducts;

    @NonNull
    public final AppCompatTextView promotionSubtitle;

    @NonNull
    public final AppCompatTextView promotionTitle;

    /**
     * Private so that only bind creates instances, after every view has passed its null check.
     */
    private PromotionViewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView promotionLabel, @NonNull RecyclerView promotionProducts,
            @NonNull AppCompatTextView promotionSubtitle,
            @NonNull AppCompatTextView promotionTitle) {
        this.rootView = rootView;
        this.promotionLabel = promotionLabel;
        this.promotionProducts = promotionProducts;
        this.promotionSubtitle = promotionSubtitle;
        this.promotionTitle = promotionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the root itself comes back for bind; parent, when
        // given, only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.promotion_view_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionViewItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // For example, a layout lacking only promotion_subtitle passes two checks and breaks on
        // the third with id set to R.id.promotion_subtitle.
        missingId: {
            id = R.id.promotion_label;
            AppCompatTextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
            if (promotionLabel == null) {
                break missingId;
            }

            id = R.id.promotionProducts;
            RecyclerView promotionProducts = ViewBindings.findChildViewById(rootView, id);
            if (promotionProducts == null) {
                break missingId;
            }

            id = R.id.promotion_subtitle;
            AppCompatTextView promotionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionSubtitle == null) {
                break missingId;
            }

            id = R.id.promotion_title;
            AppCompatTextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionTitle == null) {
                break missingId;
            }

            // Throws ClassCastException instead if the layout's root is not a ConstraintLayout.
            return new PromotionViewItemBinding((ConstraintLayout) rootView, promotionLabel,
                    promotionProducts, promotionSubtitle, promotionTitle);
        }
        // Turns the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
