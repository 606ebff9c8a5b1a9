/*
 * Inflates checkout_product_item and binds its RelativeLayout root plus eleven children: eight
 * TextViewB2b text fields, two ImageViews and a LinearLayout price container. Both inflate calls
 * lead into bind. bind resolves each child by ID in a fixed order and either constructs the
 * binding or throws NullPointerException naming the first ID it could not find. The constructor is
 * private, so every instance comes from bind and holds non-null references that are never
 * reassigned.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * View binding for the {@code checkout_product_item} layout.
 */
public final class CheckoutProductItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete RelativeLayout type, so callers can use
   * RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewB2b cartPrice;

  @NonNull
  public final TextViewB2b itemColor;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextViewB2b itemInternationalSize;

  @NonNull
  public final TextViewB2b itemName;

  @NonNull
  public final TextViewB2b itemPoints;

  @NonNull
  public final ImageView itemPointsImage;

  @NonNull
  public final TextViewB2b itemProductCode;

  @NonNull
  public final TextViewB2b itemQuantity;

  @NonNull
  public final TextViewB2b itemSize;

  @NonNull
  public final LinearLayout priceContainer;

  /**
   * Only stores references and does no lookup or checking of its own; it relies on bind having
   * found every view first.
   */
  private CheckoutProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewB2b cartPrice, @NonNull TextViewB2b itemColor, @NonNull ImageView itemImage,
      @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemName,
      @NonNull TextViewB2b itemPoints, @NonNull ImageView itemPointsImage,
      @NonNull TextViewB2b itemProductCode, @NonNull TextViewB2b itemQuantity,
      @NonNull TextViewB2b itemSize, @NonNull LinearLayout priceContainer) {
    this.rootView = rootView;
    this.cartPrice = cartPrice;
    this.itemColor = itemColor;
    this.itemImage = itemImage;
    this.itemInternationalSize = itemInternationalSize;
    this.itemName = itemName;
    this.itemPoints = itemPoints;
    this.itemPointsImage = itemPointsImage;
    this.itemProductCode = itemProductCode;
    this.itemQuantity = itemQuantity;
    this.itemSize = itemSize;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching, so the returned root
    // carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given, the inflater can size the root's layout params for that parent; false
    // defers attaching to the addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutProductItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // The eleven lookups run top to bottom and stop at the first null. If only itemPointsImage is
    // missing, six lookups succeed, the seventh sets id to R.id.itemPointsImage and breaks, and
    // the last four are never tried.
    missingId: {
      id = R.id.cartPrice;
      TextViewB2b cartPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartPrice == null) {
        break missingId;
      }

      id = R.id.itemColor;
      TextViewB2b itemColor = ViewBindings.findChildViewById(rootView, id);
      if (itemColor == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemInternationalSize;
      TextViewB2b itemInternationalSize = ViewBindings.findChildViewById(rootView, id);
      if (itemInternationalSize == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextViewB2b itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPoints;
      TextViewB2b itemPoints = ViewBindings.findChildViewById(rootView, id);
      if (itemPoints == null) {
        break missingId;
      }

      id = R.id.itemPointsImage;
      ImageView itemPointsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPointsImage == null) {
        break missingId;
      }

      id = R.id.itemProductCode;
      TextViewB2b itemProductCode = ViewBindings.findChildViewById(rootView, id);
      if (itemProductCode == null) {
        break missingId;
      }

      id = R.id.itemQuantity;
      TextViewB2b itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.itemSize;
      TextViewB2b itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      // Unlike the camelCase IDs above, this resource ID is snake_case, price_container, while its
      // field is priceContainer; a rename in the layout must match this ID.
      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new CheckoutProductItemBinding((RelativeLayout) rootView, cartPrice, itemColor,
          itemImage, itemInternationalSize, itemName, itemPoints, itemPointsImage,
          itemProductCode, itemQuantity, itemSize, priceContainer);
    }
    // The message carries the resource name of whichever ID broke out of the block, so it names
    // the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
