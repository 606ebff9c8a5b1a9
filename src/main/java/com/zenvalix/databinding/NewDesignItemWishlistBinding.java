/*
 * Binds the wishlist item layout, a ConstraintLayout root, to typed fields: plain child views,
 * three nested bindings, and the root itself a second time as recommendedProductRoot. bind walks
 * the ids in a fixed order, stops at the first one not found and throws with its name. When a view
 * for a nested binding is found, it goes at once to that nested type's bind before the next
 * lookup. The inflate overloads only create the view tree and defer to bind, so all fields are set
 * in one place and stay final.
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

public final class NewDesignItemWishlistBinding implements ViewBinding {
  /**
   * Returned by getRoot; refers to the same view object as recommendedProductRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout additionalInfoView;

  @NonNull
  public final AppCompatTextView annotationPromoCode;

  @NonNull
  public final RecyclerView bottomTagsList;

  /**
   * Holds the binding returned by NewDesignOrangeCartIconBinding.bind for the view with id
   * cart_button, not that view itself.
   */
  @NonNull
  public final NewDesignOrangeCartIconBinding cartButton;

  @NonNull
  public final AppCompatImageView clubIcon;

  @NonNull
  public final AppCompatTextView clubLabel;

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
   * Set from the root cast in bind, without any id lookup, so it can never be the reason bind
   * fails.
   */
  @NonNull
  public final ConstraintLayout recommendedProductRoot;

  @NonNull
  public final TextViewB2b regularPrice;

  /**
   * Holds the nested binding made from the view with id topTag.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  @NonNull
  public final RecyclerView topTagsList;

  @NonNull
  public final NewDesignTransparentTrashIconBinding trashButton;

  private NewDesignItemWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalInfoView, @NonNull AppCompatTextView annotationPromoCode,
      @NonNull RecyclerView bottomTagsList, @NonNull NewDesignOrangeCartIconBinding cartButton,
      @NonNull AppCompatImageView clubIcon, @NonNull AppCompatTextView clubLabel,
      @NonNull TextViewB2b lowest30, @NonNull AppCompatImageView lowest30Tooltip,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productOldPrice, @NonNull AppCompatTextView productPrice,
      @NonNull ConstraintLayout recommendedProductRoot, @NonNull TextViewB2b regularPrice,
      @NonNull NewDesignBottomTagLabelBinding topTag, @NonNull RecyclerView topTagsList,
      @NonNull NewDesignTransparentTrashIconBinding trashButton) {
    this.rootView = rootView;
    this.additionalInfoView = additionalInfoView;
    this.annotationPromoCode = annotationPromoCode;
    this.bottomTagsList = bottomTagsList;
    this.cartButton = cartButton;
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
    this.topTagsList = topTagsList;
    this.trashButton = trashButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignItemWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignItemWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item layout's own root; with attachToParent true it is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_item_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignItemWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the first absent one in that order; with
      // both club_icon and regular_price absent, only club_icon is named.
      id = R.id.additional_info_view;
      ConstraintLayout additionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoView == null) {
        break missingId;
      }

      id = R.id.annotation_promo_code;
      AppCompatTextView annotationPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (annotationPromoCode == null) {
        break missingId;
      }

      id = R.id.bottom_tags_list;
      RecyclerView bottomTagsList = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagsList == null) {
        break missingId;
      }

      id = R.id.cart_button;
      // Looked up as a plain View because only the nested binding, not this view, is kept.
      View cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      // The nested bind runs before club_icon is even checked, and nothing here catches what it
      // throws, so a failure inside it comes out first and is not rewrapped with this method's
      // message.
      NewDesignOrangeCartIconBinding binding_cartButton = NewDesignOrangeCartIconBinding.bind(cartButton);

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

      // The root fills the recommendedProductRoot slot with no lookup; once the earlier lookups
      // succeed, a root that is not a ConstraintLayout fails here with ClassCastException,
      // mid-sequence rather than at the end.
      ConstraintLayout recommendedProductRoot = (ConstraintLayout) rootView;

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.topTag;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      // Same order rule as the cart button: the tag's own bind runs before top_tags_list is
      // checked.
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      id = R.id.top_tags_list;
      RecyclerView topTagsList = ViewBindings.findChildViewById(rootView, id);
      if (topTagsList == null) {
        break missingId;
      }

      id = R.id.trash_button;
      View trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }
      // Last lookup; once the trash view is found, its nested bind is the final step that can
      // throw before the constructor.
      NewDesignTransparentTrashIconBinding binding_trashButton = NewDesignTransparentTrashIconBinding.bind(trashButton);

      // Argument order follows the constructor's parameters; the three nested slots take binding
      // objects, not raw views.
      return new NewDesignItemWishlistBinding((ConstraintLayout) rootView, additionalInfoView,
          annotationPromoCode, bottomTagsList, binding_cartButton, clubIcon, clubLabel, lowest30,
          lowest30Tooltip, productImage, productName, productOldPrice, productPrice,
          recommendedProductRoot, regularPrice, binding_topTag, topTagsList, binding_trashButton);
    }
    // id still holds the last value set before the break; a missing product_price, for example,
    // leaves id at R.id.product_price and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
