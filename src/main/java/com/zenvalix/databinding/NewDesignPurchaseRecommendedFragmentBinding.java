/*
 * Binds the post-purchase recommendation screen layout and exposes seventeen child views plus the
 * root ConstraintLayout. These are two buttons and their container, product detail labels with
 * their titles, price texts, an icon, and a RecyclerView for recommended items. Both inflate
 * overloads end in bind, which resolves every child under the root in a fixed order and either
 * returns a complete instance or throws naming the first id not found. No field is optional, so a
 * layout lacking any of these ids cannot be bound by this class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignPurchaseRecommendedFragmentBinding implements ViewBinding {
  /**
   * The top-level view. It is distinct from buttonView, motionLayout and productInfoContainer,
   * which are children found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinueShopping;

  @NonNull
  public final AppCompatButton buttonGoToBasket;

  /**
   * One of three ConstraintLayout children; all three are looked up by id under the root, so none
   * of them is the root itself.
   */
  @NonNull
  public final ConstraintLayout buttonView;

  @NonNull
  public final AppCompatImageView iconBag;

  @NonNull
  public final AppCompatTextView infoLowestPrice;

  /**
   * bind assigns whatever view carries this id to a ConstraintLayout variable. A different view
   * class under that id fails at that assignment with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final AppCompatTextView productColor;

  @NonNull
  public final AppCompatTextView productColorTitle;

  @NonNull
  public final ConstraintLayout productInfoContainer;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productPriceTitle;

  @NonNull
  public final AppCompatTextView productSize;

  @NonNull
  public final AppCompatTextView productSizeTitle;

  @NonNull
  public final RecyclerView recommendedList;

  @NonNull
  public final AppCompatTextView recommendedTitle;

  @NonNull
  public final AppCompatTextView regularPrice;

  private NewDesignPurchaseRecommendedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinueShopping, @NonNull AppCompatButton buttonGoToBasket,
      @NonNull ConstraintLayout buttonView, @NonNull AppCompatImageView iconBag,
      @NonNull AppCompatTextView infoLowestPrice, @NonNull ConstraintLayout motionLayout,
      @NonNull AppCompatTextView productColor, @NonNull AppCompatTextView productColorTitle,
      @NonNull ConstraintLayout productInfoContainer, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productPrice, @NonNull AppCompatTextView productPriceTitle,
      @NonNull AppCompatTextView productSize, @NonNull AppCompatTextView productSizeTitle,
      @NonNull RecyclerView recommendedList, @NonNull AppCompatTextView recommendedTitle,
      @NonNull AppCompatTextView regularPrice) {
    this.rootView = rootView;
    this.buttonContinueShopping = buttonContinueShopping;
    this.buttonGoToBasket = buttonGoToBasket;
    this.buttonView = buttonView;
    this.iconBag = iconBag;
    this.infoLowestPrice = infoLowestPrice;
    this.motionLayout = motionLayout;
    this.productColor = productColor;
    this.productColorTitle = productColorTitle;
    this.productInfoContainer = productInfoContainer;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPriceTitle = productPriceTitle;
    this.productSize = productSize;
    this.productSizeTitle = productSizeTitle;
    this.recommendedList = recommendedList;
    this.recommendedTitle = recommendedTitle;
    this.regularPrice = regularPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPurchaseRecommendedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that takes no layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPurchaseRecommendedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_purchase_recommended_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPurchaseRecommendedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; the first missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order follows the field order. If button_continue_shopping and recommended_list are
      // both absent, the message names button_continue_shopping, because the block exits at the
      // first null.
      id = R.id.button_continue_shopping;
      AppCompatButton buttonContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueShopping == null) {
        break missingId;
      }

      id = R.id.button_go_to_basket;
      AppCompatButton buttonGoToBasket = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToBasket == null) {
        break missingId;
      }

      id = R.id.button_view;
      ConstraintLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.icon_bag;
      AppCompatImageView iconBag = ViewBindings.findChildViewById(rootView, id);
      if (iconBag == null) {
        break missingId;
      }

      id = R.id.info_lowest_price;
      AppCompatTextView infoLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (infoLowestPrice == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.product_color;
      AppCompatTextView productColor = ViewBindings.findChildViewById(rootView, id);
      if (productColor == null) {
        break missingId;
      }

      id = R.id.product_color_title;
      AppCompatTextView productColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (productColorTitle == null) {
        break missingId;
      }

      id = R.id.product_info_container;
      ConstraintLayout productInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoContainer == null) {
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

      id = R.id.product_price_title;
      AppCompatTextView productPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTitle == null) {
        break missingId;
      }

      id = R.id.product_size;
      AppCompatTextView productSize = ViewBindings.findChildViewById(rootView, id);
      if (productSize == null) {
        break missingId;
      }

      id = R.id.product_size_title;
      AppCompatTextView productSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSizeTitle == null) {
        break missingId;
      }

      id = R.id.recommended_list;
      RecyclerView recommendedList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedList == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      AppCompatTextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      // R.id constants are shared across the app's layouts, so this id can appear in other layouts
      // too. The lookup is scoped to rootView and searches only the views under this root.
      id = R.id.regular_price;
      AppCompatTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout. Any other type
      // throws ClassCastException here, only after all seventeen lookups have succeeded.
      return new NewDesignPurchaseRecommendedFragmentBinding((ConstraintLayout) rootView,
          buttonContinueShopping, buttonGoToBasket, buttonView, iconBag, infoLowestPrice,
          motionLayout, productColor, productColorTitle, productInfoContainer, productName,
          productPrice, productPriceTitle, productSize, productSizeTitle, recommendedList,
          recommendedTitle, regularPrice);
    }
    // getResourceName expands the failing id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
