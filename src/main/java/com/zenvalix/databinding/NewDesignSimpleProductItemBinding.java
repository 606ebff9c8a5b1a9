/*
 * Wraps one inflated product item layout and holds direct references to its child views, so
 * callers need no further lookups. A caller either inflates the layout through an inflate
 * overload, which hands the new root to bind, or calls bind on a view it already has. bind looks
 * up each required child by id in a fixed order, stops at the first one missing and reports that
 * view's resource name in a NullPointerException. The topTag child is wrapped in its own
 * NewDesignBottomTagLabelBinding, and the root doubles as recommendedProductRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the references never change after binding.
 */
public final class NewDesignSimpleProductItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the same object as
   * recommendedProductRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView additionalInfo;

  @NonNull
  public final ConstraintLayout additionalInfoView;

  @NonNull
  public final RecyclerView bottomTagsList;

  @NonNull
  public final AppCompatImageView clubIcon;

  @NonNull
  public final AppCompatTextView clubLabel;

  @NonNull
  public final AppCompatTextView countColorsLabel;

  @NonNull
  public final TextViewB2b lowest30;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  @NonNull
  public final RecyclerView productImageRecyclerView;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productOldPrice;

  @NonNull
  public final AppCompatTextView productPrice;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  @NonNull
  public final TextViewB2b regularPrice;

  /**
   * A nested binding rather than a view, built by passing the included topTag view to that
   * binding's own bind.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  @NonNull
  public final RecyclerView topTagsList;

  @NonNull
  public final AppCompatImageView wishlistImage;

  private NewDesignSimpleProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView additionalInfo, @NonNull ConstraintLayout additionalInfoView,
      @NonNull RecyclerView bottomTagsList, @NonNull AppCompatImageView clubIcon,
      @NonNull AppCompatTextView clubLabel, @NonNull AppCompatTextView countColorsLabel,
      @NonNull TextViewB2b lowest30, @NonNull AppCompatImageView lowest30Tooltip,
      @NonNull RecyclerView productImageRecyclerView, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productOldPrice, @NonNull AppCompatTextView productPrice,
      @NonNull ConstraintLayout recommendedProductRoot, @NonNull TextViewB2b regularPrice,
      @NonNull NewDesignBottomTagLabelBinding topTag, @NonNull RecyclerView topTagsList,
      @NonNull AppCompatImageView wishlistImage) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalInfoView = additionalInfoView;
    this.bottomTagsList = bottomTagsList;
    this.clubIcon = clubIcon;
    this.clubLabel = clubLabel;
    this.countColorsLabel = countColorsLabel;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.productImageRecyclerView = productImageRecyclerView;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.recommendedProductRoot = recommendedProductRoot;
    this.regularPrice = regularPrice;
    this.topTag = topTag;
    this.topTagsList = topTagsList;
    this.wishlistImage = wishlistImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until a
   * caller adds it.
   */
  @NonNull
  public static NewDesignSimpleProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSimpleProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attach set to true the inflater would return
    // parent rather than the new item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.new_design_simple_product_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required child id, or a
   * ClassCastException or NullPointerException follows.
   */
  @NonNull
  public static NewDesignSimpleProductItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.additional_info;
      // findChildViewById searches below rootView; a view with this id but of another class fails
      // with a ClassCastException at this assignment, not with the missing-view error.
      AppCompatTextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.additional_info_view;
      ConstraintLayout additionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoView == null) {
        break missingId;
      }

      id = R.id.bottom_tags_list;
      RecyclerView bottomTagsList = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagsList == null) {
        break missingId;
      }

      id = R.id.club_icon;
      AppCompatImageView clubIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.club_label;
      AppCompatTextView clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }

      id = R.id.count_colors_label;
      AppCompatTextView countColorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (countColorsLabel == null) {
        break missingId;
      }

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

      id = R.id.product_image_recycler_view;
      RecyclerView productImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productImageRecyclerView == null) {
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

      // The root needs no lookup and cannot be missing, so no break follows this step.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.topTag;
      // Kept as a plain View because it only serves as the root handed to the nested binding
      // below.
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged.
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      id = R.id.top_tags_list;
      RecyclerView topTagsList = ViewBindings.findChildViewById(rootView, id);
      if (topTagsList == null) {
        break missingId;
      }

      id = R.id.wishlist_image;
      AppCompatImageView wishlistImage = ViewBindings.findChildViewById(rootView, id);
      if (wishlistImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast matches the one used for
      // recommendedProductRoot.
      return new NewDesignSimpleProductItemBinding((ConstraintLayout) rootView, additionalInfo,
          additionalInfoView, bottomTagsList, clubIcon, clubLabel, countColorsLabel, lowest30,
          lowest30Tooltip, productImageRecyclerView, productName, productOldPrice, productPrice,
          recommendedProductRoot, regularPrice, binding_topTag, topTagsList, wishlistImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing product_price is reported by that name and not as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; the views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
