/*
 * Gives typed access to the views of the product_view_without_motion layout: a ConstraintLayout
 * root plus eleven children, including guidelines, a progress bar, a nested scroll view, a
 * RecyclerView, a wishlist view and a circular image. Both inflate overloads build the tree from
 * R.layout.product_view_without_motion and pass its root to bind. bind looks up each child by id
 * in field order and throws, naming the first id not found. The root is exposed twice, through
 * getRoot and through the motionLayout field, and both refer to the same object. The private
 * constructor keeps bind as the only way to create an instance.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.zenvalix.view.AddToWishListView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductViewWithoutMotionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewB2b addToCartButton;

    @NonNull
    public final AddToWishListView addToWishlist;

    /**
     * Guidelines are views too, so removing any of the four guideline ids from the layout makes
     * bind throw just as a missing widget would.
     */
    @NonNull
    public final Guideline barrierGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final CircleImageView circleImage;

    @NonNull
    public final Guideline galleryImageSizeGuideline;

    @NonNull
    public final ProgressBar loader;

    /**
     * Holds the same object as rootView; it is not found by id but set from the cast root in bind.
     */
    @NonNull
    public final ConstraintLayout motionLayout;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View topBarView;

    @NonNull
    public final Guideline topGuideline;

    private ProductViewWithoutMotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewB2b addToCartButton, @NonNull AddToWishListView addToWishlist,
            @NonNull Guideline barrierGuideline, @NonNull Guideline bottomGuideline,
            @NonNull CircleImageView circleImage, @NonNull Guideline galleryImageSizeGuideline,
            @NonNull ProgressBar loader, @NonNull ConstraintLayout motionLayout,
            @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recycler,
            @NonNull View topBarView, @NonNull Guideline topGuideline) {
        this.rootView = rootView;
        this.addToCartButton = addToCartButton;
        this.addToWishlist = addToWishlist;
        this.barrierGuideline = barrierGuideline;
        this.bottomGuideline = bottomGuideline;
        this.circleImage = circleImage;
        this.galleryImageSizeGuideline = galleryImageSizeGuideline;
        this.loader = loader;
        this.motionLayout = motionLayout;
        this.nestedScroll = nestedScroll;
        this.recycler = recycler;
        this.topBarView = topBarView;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductViewWithoutMotionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout_ attributes are dropped, since there is
        // no parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductViewWithoutMotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the root itself for bind. The
        // parent, if any, only decides the LayoutParams type, and attaching happens just below.
        View root = inflater.inflate(R.layout.product_view_without_motion, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductViewWithoutMotionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Eleven lookups run in field order; a layout missing only recycler passes eight checks
        // and breaks on the ninth with id set to R.id.recycler.
        missingId: {
            id = R.id.add_to_cart_button;
            TextViewB2b addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }

            id = R.id.add_to_wishlist;
            AddToWishListView addToWishlist = ViewBindings.findChildViewById(rootView, id);
            if (addToWishlist == null) {
                break missingId;
            }

            id = R.id.barrier_guideline;
            Guideline barrierGuideline = ViewBindings.findChildViewById(rootView, id);
            if (barrierGuideline == null) {
                break missingId;
            }

            id = R.id.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.circle_image;
            CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }

            id = R.id.gallery_image_size_guideline;
            Guideline galleryImageSizeGuideline = ViewBindings.findChildViewById(rootView, id);
            if (galleryImageSizeGuideline == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root is used directly instead of a lookup, so no id is assigned and no null
            // check applies. A root that is not a ConstraintLayout throws ClassCastException here,
            // before the remaining four lookups run.
            ConstraintLayout motionLayout = (ConstraintLayout) rootView;

            id = R.id.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.top_bar_view;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            // Casts the root again for rootView; the earlier cast has already succeeded by this
            // point, so this one cannot fail.
            return new ProductViewWithoutMotionBinding((ConstraintLayout) rootView, addToCartButton,
                    addToWishlist, barrierGuideline, bottomGuideline, circleImage,
                    galleryImageSizeGuideline, loader, motionLayout, nestedScroll, recycler,
                    topBarView, topGuideline);
        }
        // Reached only after a break, so id always holds one of the eleven looked-up ids;
        // getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
