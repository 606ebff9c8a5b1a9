/*
 * Gives callers typed access to the views of one inflated list-item layout, so they do not repeat
 * lookups. Either inflate overload builds the view tree from
 * R.layout.new_design_search_by_image_result_item and passes its root to bind. bind finds each
 * required child by ID and builds the holder through the private constructor. bind can also be
 * called directly on a view that was inflated elsewhere. The binding keeps only the references it
 * is given, and getRoot returns the same root that bind received.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignSearchByImageResultItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; recommendedProductRoot holds this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewB2b additionalInfo;

  @NonNull
  public final ConstraintLayout additionalInfoView;

  @NonNull
  public final AppCompatImageView clubIcon;

  @NonNull
  public final TextViewB2b clubLabel;

  @NonNull
  public final TextViewB2b lowest30;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productOldPrice;

  @NonNull
  public final AppCompatTextView productPrice;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  @NonNull
  public final TextViewB2b regularPrice;

  @NonNull
  public final AppCompatImageView wishlistImage;

  /**
   * Private so that instances come only from bind, which has null-checked every looked-up view
   * before calling it.
   */
  private NewDesignSearchByImageResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewB2b additionalInfo, @NonNull ConstraintLayout additionalInfoView,
      @NonNull AppCompatImageView clubIcon, @NonNull TextViewB2b clubLabel,
      @NonNull TextViewB2b lowest30, @NonNull AppCompatImageView lowest30Tooltip,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productOldPrice, @NonNull AppCompatTextView productPrice,
      @NonNull ConstraintLayout recommendedProductRoot, @NonNull TextViewB2b regularPrice,
      @NonNull AppCompatImageView wishlistImage) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalInfoView = additionalInfoView;
    this.clubIcon = clubIcon;
    this.clubLabel = clubLabel;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.productImage = productImage;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.recommendedProductRoot = recommendedProductRoot;
    this.regularPrice = regularPrice;
    this.wishlistImage = wishlistImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and the
   * result stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static NewDesignSearchByImageResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSearchByImageResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type,
    // while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.new_design_search_by_image_result_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSearchByImageResultItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // Each lookup leaves this labeled block on the first null; only a complete set of found views
    // reaches the return inside it.
    missingId: {
      id = R.id.additional_info;
      // findChildViewById searches the views below rootView, not the root itself; a found view
      // whose class does not match the declared type fails the assignment with a
      // ClassCastException.
      TextViewB2b additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.additional_info_view;
      ConstraintLayout additionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoView == null) {
        break missingId;
      }

      id = R.id.club_icon;
      AppCompatImageView clubIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.club_label;
      TextViewB2b clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed order: if lowest_30 and wishlist_image were both absent, the block
      // exits here and the exception names only lowest_30.
      id = R.id.lowest_30;
      TextViewB2b lowest30 = ViewBindings.findChildViewById(rootView, id);
      if (lowest30 == null) {
        break missingId;
      }

      id = R.id.lowest_30_tooltip;
      AppCompatImageView lowest30Tooltip = ViewBindings.findChildViewById(rootView, id);
      if (lowest30Tooltip == null) {
        break missingId;
      }

      id = R.id.product_image;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_old_price;
      AppCompatTextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Cast with no ID check; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.wishlist_image;
      AppCompatImageView wishlistImage = ViewBindings.findChildViewById(rootView, id);
      if (wishlistImage == null) {
        break missingId;
      }

      return new NewDesignSearchByImageResultItemBinding((ConstraintLayout) rootView,
          additionalInfo, additionalInfoView, clubIcon, clubLabel, lowest30, lowest30Tooltip,
          productImage, productName, productOldPrice, productPrice, recommendedProductRoot,
          regularPrice, wishlistImage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
