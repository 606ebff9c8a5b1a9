/*
 * Binds the new_design_stylization_product_item layout to sixteen public fields, one of which is a
 * nested binding rather than a view. inflate inflates the layout unattached, optionally adds it to
 * a parent, and calls bind. bind resolves the children by id one at a time and wraps the topTag
 * view in NewDesignBottomTagLabelBinding. It then either builds the instance or throws a
 * NullPointerException naming the first missing id. The ConstraintLayout root fills two fields:
 * the private rootView behind getRoot and the public recommendedProductRoot.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignStylizationProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actualCartProductLabel;

  @NonNull
  public final AppCompatButton addButton;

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
   * Holds the same object as rootView and getRoot(); bind takes it from the root itself instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  @NonNull
  public final AppCompatTextView regularPrice;

  /**
   * Holds the binding that bind built from the view with id topTag, not that view itself.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  @NonNull
  public final AppCompatImageView wishlistImage;

  private NewDesignStylizationProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actualCartProductLabel, @NonNull AppCompatButton addButton,
      @NonNull TextViewB2b additionalInfo, @NonNull ConstraintLayout additionalInfoView,
      @NonNull AppCompatImageView clubIcon, @NonNull TextViewB2b clubLabel,
      @NonNull TextViewB2b lowest30, @NonNull AppCompatImageView lowest30Tooltip,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productOldPrice, @NonNull AppCompatTextView productPrice,
      @NonNull ConstraintLayout recommendedProductRoot, @NonNull AppCompatTextView regularPrice,
      @NonNull NewDesignBottomTagLabelBinding topTag, @NonNull AppCompatImageView wishlistImage) {
    this.rootView = rootView;
    this.actualCartProductLabel = actualCartProductLabel;
    this.addButton = addButton;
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
    this.topTag = topTag;
    this.wishlistImage = wishlistImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignStylizationProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignStylizationProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. With a non-null parent it still gets that parent's layout
    // params, and it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_stylization_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignStylizationProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and the first null breaks out with id still set to that
    // view's id. Only one missing view is ever reported, even when several are absent.
    missingId: {
      id = R.id.actual_cart_product_label;
      AppCompatTextView actualCartProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (actualCartProductLabel == null) {
        break missingId;
      }

      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.additional_info;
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

      // No lookup and no id assignment happen here, because the root view is used directly. This
      // step cannot hit the missing-view path, but a root of another type throws
      // ClassCastException before regular_price is searched.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      id = R.id.regular_price;
      AppCompatTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.topTag;
      // Kept as a plain View, since the field stores the nested binding built from it once the
      // null check passes.
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      // NewDesignBottomTagLabelBinding.bind runs on the topTag subtree before wishlist_image is
      // looked up. Nothing here catches errors, so any exception it throws passes straight out of
      // this method.
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      id = R.id.wishlist_image;
      AppCompatImageView wishlistImage = ViewBindings.findChildViewById(rootView, id);
      if (wishlistImage == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (AppCompatTextView, TextViewB2b), so a swap would still compile but bind views to the
      // wrong fields.
      return new NewDesignStylizationProductItemBinding((ConstraintLayout) rootView,
          actualCartProductLabel, addButton, additionalInfo, additionalInfoView, clubIcon,
          clubLabel, lowest30, lowest30Tooltip, productImage, productName, productOldPrice,
          productPrice, recommendedProductRoot, regularPrice, binding_topTag, wishlistImage);
    }
    // id here is the first id whose lookup returned null, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
