/*
 * Holds typed references to the views of one product recommendation layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass it to bind. bind finds ten
 * children by id and hands them, with the root, to the private constructor, or throws as soon as
 * one child is missing. simpleProductRoot is the root view itself, not a child that is looked up.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.zenvalix.view.AddToWishListView;

public final class SimpleProductRecommendationBinding implements ViewBinding {
  /**
   * The same object as simpleProductRoot, because bind sets both from the one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalCoupon;

  @NonNull
  public final AddToWishListView btnSimpleProductWishlist;

  @NonNull
  public final TextViewB2b clubLabel;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextViewB2b couponPrice;

  @NonNull
  public final ImageView imgSimpleProduct;

  @NonNull
  public final TextViewB2b lowest30;

  @NonNull
  public final TextViewB2b simpleProductName;

  @NonNull
  public final TextViewB2b simpleProductOldPrice;

  @NonNull
  public final TextViewB2b simpleProductPrice;

  /**
   * No search by id fills this field: bind casts rootView into it, so no missing-view error can
   * arise for this field.
   */
  @NonNull
  public final ConstraintLayout simpleProductRoot;

  /**
   * Only bind calls this, after every looked-up argument has passed its null check.
   */
  private SimpleProductRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalCoupon, @NonNull AddToWishListView btnSimpleProductWishlist,
      @NonNull TextViewB2b clubLabel, @NonNull LinearLayout couponContainer,
      @NonNull TextViewB2b couponPrice, @NonNull ImageView imgSimpleProduct,
      @NonNull TextViewB2b lowest30, @NonNull TextViewB2b simpleProductName,
      @NonNull TextViewB2b simpleProductOldPrice, @NonNull TextViewB2b simpleProductPrice,
      @NonNull ConstraintLayout simpleProductRoot) {
    this.rootView = rootView;
    this.additionalCoupon = additionalCoupon;
    this.btnSimpleProductWishlist = btnSimpleProductWishlist;
    this.clubLabel = clubLabel;
    this.couponContainer = couponContainer;
    this.couponPrice = couponPrice;
    this.imgSimpleProduct = imgSimpleProduct;
    this.lowest30 = lowest30;
    this.simpleProductName = simpleProductName;
    this.simpleProductOldPrice = simpleProductOldPrice;
    this.simpleProductPrice = simpleProductPrice;
    this.simpleProductRoot = simpleProductRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the recommendation root, which bind needs, instead of the
    // parent. Attaching is left to addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.simple_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProductRecommendationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Example: if additional_coupon is found but btn_simple_product_wishlist is not, the break
    // runs with id equal to R.id.btn_simple_product_wishlist, and that is the id named in the
    // exception.
    missingId: {
      id = R.id.additional_coupon;
      LinearLayout additionalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (additionalCoupon == null) {
        break missingId;
      }

      id = R.id.btn_simple_product_wishlist;
      AddToWishListView btnSimpleProductWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpleProductWishlist == null) {
        break missingId;
      }

      id = R.id.club_label;
      TextViewB2b clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextViewB2b couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.img_simple_product;
      ImageView imgSimpleProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgSimpleProduct == null) {
        break missingId;
      }

      id = R.id.lowest_30;
      TextViewB2b lowest30 = ViewBindings.findChildViewById(rootView, id);
      if (lowest30 == null) {
        break missingId;
      }

      id = R.id.simple_product_name;
      TextViewB2b simpleProductName = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductName == null) {
        break missingId;
      }

      id = R.id.simple_product_old_price;
      TextViewB2b simpleProductOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductOldPrice == null) {
        break missingId;
      }

      id = R.id.simple_product_price;
      TextViewB2b simpleProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (simpleProductPrice == null) {
        break missingId;
      }

      // The root serves as simpleProductRoot, so this field needs no lookup and no null check.
      ConstraintLayout simpleProductRoot = (ConstraintLayout) rootView;

      return new SimpleProductRecommendationBinding((ConstraintLayout) rootView, additionalCoupon,
          btnSimpleProductWishlist, clubLabel, couponContainer, couponPrice, imgSimpleProduct,
          lowest30, simpleProductName, simpleProductOldPrice, simpleProductPrice, simpleProductRoot
          );
    }
    // Control gets here only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
