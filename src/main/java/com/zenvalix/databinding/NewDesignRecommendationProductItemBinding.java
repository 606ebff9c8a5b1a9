/*
 * Holds non-null references to the root ConstraintLayout of new_design_recommendation_product_item
 * and eleven parts of it: ten views and one nested NewDesignBottomTagLabelBinding for top_tag.
 * bind resolves the parts in a fixed order and builds the nested binding as soon as top_tag is
 * found. It returns an object only when every lookup succeeds. Whatever
 * NewDesignBottomTagLabelBinding.bind throws passes straight out of this bind, since nothing here
 * catches it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Binds new_design_recommendation_product_item, one recommended product card.
 */
public final class NewDesignRecommendationProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewB2b additionalInfo;

  @NonNull
  public final ConstraintLayout additionalInfoView;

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
  public final AppCompatTextView productPrice;

  @NonNull
  public final TextViewB2b regularPrice;

  /**
   * A binding for the top_tag layout rather than a plain view.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  @NonNull
  public final AppCompatImageView wishlistImage;

  /**
   * Private; bind is the only caller, after all eleven parts are resolved.
   */
  private NewDesignRecommendationProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewB2b additionalInfo, @NonNull ConstraintLayout additionalInfoView, @NonNull TextViewB2b clubLabel, @NonNull TextViewB2b lowest30, @NonNull AppCompatImageView lowest30Tooltip, @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName, @NonNull AppCompatTextView productPrice, @NonNull TextViewB2b regularPrice, @NonNull NewDesignBottomTagLabelBinding topTag, @NonNull AppCompatImageView wishlistImage) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalInfoView = additionalInfoView;
    this.clubLabel = clubLabel;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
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
  public static NewDesignRecommendationProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRecommendationProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind needs. With
    // attachToParent true, addView attaches it before bind, and parent must then be non-null.
    View root = inflater.inflate(R.layout.new_design_recommendation_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRecommendationProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order additional_info, additional_info_view, club_label, lowest30,
    // lowest30_tooltip, product_image, product_name, product_price, regular_price, top_tag,
    // wishlist_image. id holds the current one for the message.
    missingId: {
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

      id = R.id.club_label;
      TextViewB2b clubLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLabel == null) {
        break missingId;
      }

      id = R.id.lowest30;
      TextViewB2b lowest30 = ViewBindings.findChildViewById(rootView, id);
      if (lowest30 == null) {
        break missingId;
      }

      id = R.id.lowest30_tooltip;
      AppCompatImageView lowest30Tooltip = ViewBindings.findChildViewById(rootView, id);
      if (lowest30Tooltip == null) {
        break missingId;
      }

      id = R.id.product_image;
      // A ShapeableImageView is required here; a plain ImageView under this id throws
      // ClassCastException on assignment.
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

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.top_tag;
      // top_tag is fetched as a plain View because it is then handed to the nested bind, which
      // takes a View.
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      // The nested bind runs before wishlist_image is looked up, so anything it throws surfaces
      // even if wishlist_image is also absent.
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      id = R.id.wishlist_image;
      AppCompatImageView wishlistImage = ViewBindings.findChildViewById(rootView, id);
      if (wishlistImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewDesignRecommendationProductItemBinding((ConstraintLayout) rootView, additionalInfo, additionalInfoView, clubLabel, lowest30, lowest30Tooltip, productImage, productName, productPrice, regularPrice, binding_topTag, wishlistImage);
    }
    // The name comes from Resources in package:type/entry form, so with club_label missing the
    // message ends in id/club_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
