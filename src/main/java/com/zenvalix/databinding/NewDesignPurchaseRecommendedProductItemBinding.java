/*
 * Binds the recommended-product item layout. It exposes two tag RecyclerViews, the product image,
 * name and price texts, TextViewB2b price fields, a tooltip icon, a wishlist icon, an included tag
 * label, and the root again under a second name. The inflate overloads end in bind, which walks
 * the ids in a fixed order and throws naming the first that is absent. Unlike the other children,
 * recommendedProductRoot is not looked up: it is the same ConstraintLayout object that getRoot
 * returns.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignPurchaseRecommendedProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomTagsList;

  @NonNull
  public final TextViewB2b lowest30;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  /**
   * Refers to the same object as rootView, so getRoot() and this field give the same view.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  @NonNull
  public final TextViewB2b regularPrice;

  /**
   * The included label's own binding; its inner views are reached through this object rather than
   * found here.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  @NonNull
  public final RecyclerView topTagsList;

  @NonNull
  public final AppCompatImageView wishlistImage;

  /**
   * Private, called only from bind once every lookup has returned non-null.
   */
  private NewDesignPurchaseRecommendedProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomTagsList, @NonNull TextViewB2b lowest30,
      @NonNull AppCompatImageView lowest30Tooltip, @NonNull ShapeableImageView productImage,
      @NonNull AppCompatTextView productName, @NonNull AppCompatTextView productPrice,
      @NonNull ConstraintLayout recommendedProductRoot, @NonNull TextViewB2b regularPrice,
      @NonNull NewDesignBottomTagLabelBinding topTag, @NonNull RecyclerView topTagsList,
      @NonNull AppCompatImageView wishlistImage) {
    this.rootView = rootView;
    this.bottomTagsList = bottomTagsList;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.productImage = productImage;
    this.productName = productName;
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

  @NonNull
  public static NewDesignPurchaseRecommendedProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPurchaseRecommendedProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout parameters. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_purchase_recommended_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPurchaseRecommendedProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottom_tags_list;
      RecyclerView bottomTagsList = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagsList == null) {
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

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // This field is the root itself rather than a descendant, so no findChildViewById call or
      // null check is made for it. A root that is not a ConstraintLayout throws ClassCastException
      // at this cast, before regular_price is checked.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      // topTag is checked before top_tags_list, so if both are absent the error names topTag. The
      // include's inner views are resolved by the nested binding's bind, not here.
      id = R.id.topTag;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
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

      // rootView is cast again here although recommendedProductRoot already holds it, so both
      // constructor arguments refer to one view.
      return new NewDesignPurchaseRecommendedProductItemBinding((ConstraintLayout) rootView,
          bottomTagsList, lowest30, lowest30Tooltip, productImage, productName, productPrice,
          recommendedProductRoot, regularPrice, binding_topTag, topTagsList, wishlistImage);
    }
    // Example: with bottom_tags_list present but lowest_30 missing, id holds the lowest_30
    // constant and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
