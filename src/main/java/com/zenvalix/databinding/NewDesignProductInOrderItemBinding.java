/*
 * Holds the ConstraintLayout root of new_design_product_in_order_item, its image view and three
 * text views, plus a second public field for the root itself. bind finds the four children among
 * the root's descendants and then reuses the root for the last field, because the child search
 * never returns the root. As a result, rootView and recommendedProductRoot always refer to the
 * same object.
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

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductInOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView from the Material library; a plain ImageView under product_image would
   * fail the implicit cast during lookup.
   */
  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productSizeTitle;

  @NonNull
  public final AppCompatTextView productSizeValue;

  /**
   * The same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  private NewDesignProductInOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productSizeTitle, @NonNull AppCompatTextView productSizeValue,
      @NonNull ConstraintLayout recommendedProductRoot) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productSizeTitle = productSizeTitle;
    this.productSizeValue = productSizeValue;
    this.recommendedProductRoot = recommendedProductRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductInOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductInOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first; when attaching, addView runs after inflation, so the binding still
    // wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.new_design_product_in_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductInOrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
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

      // Uses the root directly, since findChildViewById searches only descendants and could not
      // return it; the cast below then stores the root twice.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      return new NewDesignProductInOrderItemBinding((ConstraintLayout) rootView, productImage,
          productName, productSizeTitle, productSizeValue, recommendedProductRoot);
    }
    // Only one of the four child IDs can appear in the message, the first one found missing. For
    // example, product_size_title is reported when the image and name exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
