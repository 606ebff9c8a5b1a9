/*
 * Binds the cart-list promotion item layout, whose ConstraintLayout root holds an add button, an
 * image, a product name, a price, two TextViewB2b price fields, a tooltip icon and an included tag
 * label. The inflate overloads feed into bind, which resolves each child under the root in
 * declaration order and throws naming the first id it cannot find. The included label is exposed
 * as its own NewDesignBottomTagLabelBinding rather than as a view, so callers reach its children
 * through topTag.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class NewDesignPromotionProductInCartListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewB2b lowest30;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final TextViewB2b regularPrice;

  /**
   * Holds the included layout's binding, not its root view; its inner fields are reached as topTag
   * followed by the inner field name.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  private NewDesignPromotionProductInCartListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull ImageView image, @NonNull TextViewB2b lowest30,
      @NonNull AppCompatImageView lowest30Tooltip, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView productName, @NonNull TextViewB2b regularPrice,
      @NonNull NewDesignBottomTagLabelBinding topTag) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.image = image;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.price = price;
    this.productName = productName;
    this.regularPrice = regularPrice;
    this.topTag = topTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPromotionProductInCartListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPromotionProductInCartListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only contributes layout parameters. Attaching is
    // left to the addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_promotion_product_in_cart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPromotionProductInCartListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.regular_price;
      TextViewB2b regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      // The include is found by the id set on it in this layout and then handed to the nested
      // binding's bind. The null check here covers only the include itself, not the views inside
      // it.
      id = R.id.topTag;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new NewDesignPromotionProductInCartListItemBinding((ConstraintLayout) rootView, addButton,
          image, lowest30, lowest30Tooltip, price, productName, regularPrice, binding_topTag);
    }
    // id still holds the resource that failed. With add_button and price both absent, the message
    // names add_button, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
