/*
 * Holds typed references to the views of one product row: a ShapeableImageView for the image, a
 * name text, and title/value text pairs for size, quantity and price, all under a ConstraintLayout
 * root. Callers get an instance from either inflate overload, which inflates the row layout and
 * delegates to bind, or by calling bind on a view they already have. bind looks up eight children
 * in a fixed order and builds the holder only if all are found; otherwise it throws. As a result,
 * no field of a returned instance is null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignProductsInOrderDetailsItemBinding implements ViewBinding {
  /**
   * Same object as recommendedProductRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView priceTitle;

  @NonNull
  public final AppCompatTextView priceValue;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productSizeTitle;

  @NonNull
  public final AppCompatTextView productSizeValue;

  @NonNull
  public final AppCompatTextView quantityTitle;

  @NonNull
  public final AppCompatTextView quantityValue;

  /**
   * Not a child lookup: bind assigns the root view itself, so this field and getRoot always refer
   * to the same layout.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  private NewDesignProductsInOrderDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView priceTitle, @NonNull AppCompatTextView priceValue,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productSizeTitle, @NonNull AppCompatTextView productSizeValue,
      @NonNull AppCompatTextView quantityTitle, @NonNull AppCompatTextView quantityValue,
      @NonNull ConstraintLayout recommendedProductRoot) {
    this.rootView = rootView;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.productImage = productImage;
    this.productName = productName;
    this.productSizeTitle = productSizeTitle;
    this.productSizeValue = productSizeValue;
    this.quantityTitle = quantityTitle;
    this.quantityValue = quantityValue;
    this.recommendedProductRoot = recommendedProductRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductsInOrderDetailsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout parameters until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductsInOrderDetailsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_products_in_order_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductsInOrderDetailsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these checks decides the message. If price_title and quantity_value are both
      // absent, id still holds price_title at the break, so that name is reported.
      id = R.id.price_title;
      AppCompatTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_value;
      AppCompatTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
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

      id = R.id.product_size_title;
      AppCompatTextView productSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSizeTitle == null) {
        break missingId;
      }

      id = R.id.product_size_value;
      AppCompatTextView productSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (productSizeValue == null) {
        break missingId;
      }

      id = R.id.quantity_title;
      AppCompatTextView quantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      id = R.id.quantity_value;
      AppCompatTextView quantityValue = ViewBindings.findChildViewById(rootView, id);
      if (quantityValue == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root, but the cast still fails with
      // ClassCastException when bind receives a view of another type.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      return new NewDesignProductsInOrderDetailsItemBinding((ConstraintLayout) rootView, priceTitle,
          priceValue, productImage, productName, productSizeTitle, productSizeValue, quantityTitle,
          quantityValue, recommendedProductRoot);
    }
    // Reached only through a break, so id is the resource id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
