/*
 * Holds typed references to one inflated shipment method item: its RelativeLayout root and eleven
 * child views, so callers can reach them without repeated lookups. Both inflate overloads inflate
 * the layout and end in bind, and bind can also be given a view that was inflated elsewhere. bind
 * finds each child by resource id, then either builds the instance through the private constructor
 * or throws, so every binding it returns has all fields set.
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

public final class ShipmentMethodItemBinding implements ViewBinding {
  /**
   * The root given to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewB2b deliveryDate;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout paymentTypeMessageBubble;

  @NonNull
  public final TextViewB2b paymentTypeMessageBubbleText;

  @NonNull
  public final ImageView promo;

  /**
   * bind finds this by id among the root's descendants, so it is a separate view from rootView,
   * not a second reference to it.
   */
  @NonNull
  public final RelativeLayout shipmentMethodRoot;

  @NonNull
  public final TextViewB2b tvChange;

  @NonNull
  public final TextViewB2b tvCollectionPointAddress;

  @NonNull
  public final TextViewB2b tvShipmentMethodName;

  @NonNull
  public final TextViewB2b tvShipmentPrice;

  /**
   * bind is the only caller, and it calls this only after every lookup has returned non-null.
   */
  private ShipmentMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewB2b deliveryDate, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout paymentTypeMessageBubble,
      @NonNull TextViewB2b paymentTypeMessageBubbleText, @NonNull ImageView promo,
      @NonNull RelativeLayout shipmentMethodRoot, @NonNull TextViewB2b tvChange,
      @NonNull TextViewB2b tvCollectionPointAddress, @NonNull TextViewB2b tvShipmentMethodName,
      @NonNull TextViewB2b tvShipmentPrice) {
    this.rootView = rootView;
    this.deliveryDate = deliveryDate;
    this.line1 = line1;
    this.line2 = line2;
    this.paymentTypeMessageBubble = paymentTypeMessageBubble;
    this.paymentTypeMessageBubbleText = paymentTypeMessageBubbleText;
    this.promo = promo;
    this.shipmentMethodRoot = shipmentMethodRoot;
    this.tvChange = tvChange;
    this.tvCollectionPointAddress = tvCollectionPointAddress;
    this.tvShipmentMethodName = tvShipmentMethodName;
    this.tvShipmentPrice = tvShipmentPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ShipmentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root itself rather than
    // the parent. Passing parent still lets the inflater build layout params that suit it. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.shipment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eleven ids. rootView itself must be a RelativeLayout,
   * or the cast in the final return throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ShipmentMethodItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks straight to the throw below, and id still holds the id that was just
    // tried. For example, if delivery_date and line_1 are found but line_2 is not, id is
    // R.id.line_2 when control reaches the throw.
    missingId: {
      id = R.id.delivery_date;
      TextViewB2b deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.payment_type_message_bubble;
      LinearLayout paymentTypeMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeMessageBubble == null) {
        break missingId;
      }

      id = R.id.payment_type_message_bubble_text;
      TextViewB2b paymentTypeMessageBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeMessageBubbleText == null) {
        break missingId;
      }

      id = R.id.promo;
      ImageView promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.shipment_method_root;
      RelativeLayout shipmentMethodRoot = ViewBindings.findChildViewById(rootView, id);
      if (shipmentMethodRoot == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextViewB2b tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_address;
      TextViewB2b tvCollectionPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipment_method_name;
      TextViewB2b tvShipmentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentMethodName == null) {
        break missingId;
      }

      id = R.id.tv_shipment_price;
      TextViewB2b tvShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPrice == null) {
        break missingId;
      }

      return new ShipmentMethodItemBinding((RelativeLayout) rootView, deliveryDate, line1, line2,
          paymentTypeMessageBubble, paymentTypeMessageBubbleText, promo, shipmentMethodRoot,
          tvChange, tvCollectionPointAddress, tvShipmentMethodName, tvShipmentPrice);
    }
    // The message then shows the full resource name, ending in id/line_2 in the example above,
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
