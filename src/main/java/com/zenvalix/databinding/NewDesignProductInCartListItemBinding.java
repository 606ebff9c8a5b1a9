/*
 * Holds the ConstraintLayout root of new_design_product_in_cart_list_item with fifteen child
 * references: five image views, a checkbox, eight text views and one nested binding. bind searches
 * the root's descendants for each ID in field order, builds the nested binding for topTag from the
 * view it finds, and calls the private constructor only when all fifteen are present. Both inflate
 * overloads feed bind, so the layout and this class must change together: an ID removed from the
 * XML makes every bind throw.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductInCartListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView image;

  /**
   * Taken from the ID lowest_30, which has an underscore the field name lacks; search for
   * lowest_30 when matching this field to the layout.
   */
  @NonNull
  public final AppCompatTextView lowest30;

  @NonNull
  public final AppCompatImageView lowest30Tooltip;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView productCode;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final AppCompatTextView regularPrice;

  @NonNull
  public final AppCompatImageView removeButton;

  @NonNull
  public final AppCompatTextView size;

  /**
   * Not a view but a second binding, built over the view found under the ID topTag.
   */
  @NonNull
  public final NewDesignBottomTagLabelBinding topTag;

  /**
   * Takes the root plus the fifteen children in field order. All arguments are positional and
   * several share a type, so swapping two AppCompatTextView arguments would compile and mis-wire
   * the fields.
   */
  private NewDesignProductInCartListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addButton, @NonNull AppCompatCheckBox checkbox,
      @NonNull ImageView image, @NonNull AppCompatTextView lowest30,
      @NonNull AppCompatImageView lowest30Tooltip, @NonNull ImageView menuButton,
      @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView productCode, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView quantity, @NonNull AppCompatTextView regularPrice,
      @NonNull AppCompatImageView removeButton, @NonNull AppCompatTextView size,
      @NonNull NewDesignBottomTagLabelBinding topTag) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.checkbox = checkbox;
    this.image = image;
    this.lowest30 = lowest30;
    this.lowest30Tooltip = lowest30Tooltip;
    this.menuButton = menuButton;
    this.oldPrice = oldPrice;
    this.price = price;
    this.productCode = productCode;
    this.productName = productName;
    this.quantity = quantity;
    this.regularPrice = regularPrice;
    this.removeButton = removeButton;
    this.size = size;
    this.topTag = topTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductInCartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are dropped; prefer the three-argument
    // form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductInCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_product_in_cart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductInCartListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's ID. A
    // layout missing both price and size reports only price, because price is tried first.
    missingId: {
      id = R.id.add_button;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lowest_30;
      AppCompatTextView lowest30 = ViewBindings.findChildViewById(rootView, id);
      if (lowest30 == null) {
        break missingId;
      }

      id = R.id.lowest_30_tooltip;
      AppCompatImageView lowest30Tooltip = ViewBindings.findChildViewById(rootView, id);
      if (lowest30Tooltip == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.old_price;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_code;
      AppCompatTextView productCode = ViewBindings.findChildViewById(rootView, id);
      if (productCode == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.regular_price;
      AppCompatTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.remove_button;
      AppCompatImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The ID topTag is in camel case, unlike the others, and must match the layout exactly.
      id = R.id.topTag;
      View topTag = ViewBindings.findChildViewById(rootView, id);
      if (topTag == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and propagates to the caller
      // unchanged.
      NewDesignBottomTagLabelBinding binding_topTag = NewDesignBottomTagLabelBinding.bind(topTag);

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException even when every child was found.
      return new NewDesignProductInCartListItemBinding((ConstraintLayout) rootView, addButton,
          checkbox, image, lowest30, lowest30Tooltip, menuButton, oldPrice, price, productCode,
          productName, quantity, regularPrice, removeButton, size, binding_topTag);
    }
    // Converts the stored int back to a resource name such as package:id/remove_button, so the
    // exception names the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
