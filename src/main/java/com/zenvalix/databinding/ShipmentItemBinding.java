/*
 * Exposes the shipment_item layout as a holder of thirteen typed child views under a LinearLayout
 * root. inflate produces the root and passes it to bind. bind resolves each ID in field order and
 * either builds the holder or throws, naming the first missing ID. Several IDs here are also
 * looked up by ReturnShipmentItemBinding, but each binding searches only the root passed to it, so
 * the same ID in two layouts does not clash.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;

public final class ShipmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amongOthers;

  @NonNull
  public final LinearLayout amongOthersLayout;

  @NonNull
  public final ButtonB2b choosePoint;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView others1;

  @NonNull
  public final ImageView others2;

  @NonNull
  public final TextView titleSelectedPoint;

  @NonNull
  public final ButtonB2b tvChange;

  @NonNull
  public final TextView tvCollectionPointAddress;

  @NonNull
  public final TextView tvCollectionPointAddressDontSelect;

  @NonNull
  public final TextView tvShipmentMethodName;

  @NonNull
  public final TextView tvShipmentPrice;

  /**
   * Private, so its only caller is bind, which has confirmed that every argument is non-null.
   */
  private ShipmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amongOthers,
      @NonNull LinearLayout amongOthersLayout, @NonNull ButtonB2b choosePoint,
      @NonNull TextView deliveryDate, @NonNull ImageView icon, @NonNull ImageView others1,
      @NonNull ImageView others2, @NonNull TextView titleSelectedPoint, @NonNull ButtonB2b tvChange,
      @NonNull TextView tvCollectionPointAddress,
      @NonNull TextView tvCollectionPointAddressDontSelect,
      @NonNull TextView tvShipmentMethodName, @NonNull TextView tvShipmentPrice) {
    this.rootView = rootView;
    this.amongOthers = amongOthers;
    this.amongOthersLayout = amongOthersLayout;
    this.choosePoint = choosePoint;
    this.deliveryDate = deliveryDate;
    this.icon = icon;
    this.others1 = others1;
    this.others2 = others2;
    this.titleSelectedPoint = titleSelectedPoint;
    this.tvChange = tvChange;
    this.tvCollectionPointAddress = tvCollectionPointAddress;
    this.tvCollectionPointAddressDontSelect = tvCollectionPointAddressDontSelect;
    this.tvShipmentMethodName = tvShipmentMethodName;
    this.tvShipmentPrice = tvShipmentPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object passed to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ShipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind searches the
    // right view. parent only supplies LayoutParams, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shipment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its ID in id before searching, so a break carries out the first ID that
    // was not found. For example, a layout with every view through icon but no others1 breaks with
    // id equal to R.id.others1, and the message names that entry.
    missingId: {
      id = R.id.among_others;
      TextView amongOthers = ViewBindings.findChildViewById(rootView, id);
      if (amongOthers == null) {
        break missingId;
      }

      id = R.id.among_others_layout;
      LinearLayout amongOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (amongOthersLayout == null) {
        break missingId;
      }

      id = R.id.choose_point;
      // The view under choose_point must be a ButtonB2b; a view of any other class throws
      // ClassCastException on this assignment.
      ButtonB2b choosePoint = ViewBindings.findChildViewById(rootView, id);
      if (choosePoint == null) {
        break missingId;
      }

      id = R.id.delivery_date;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.others1;
      ImageView others1 = ViewBindings.findChildViewById(rootView, id);
      if (others1 == null) {
        break missingId;
      }

      id = R.id.others2;
      ImageView others2 = ViewBindings.findChildViewById(rootView, id);
      if (others2 == null) {
        break missingId;
      }

      id = R.id.title_selected_point;
      TextView titleSelectedPoint = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectedPoint == null) {
        break missingId;
      }

      id = R.id.tv_change;
      ButtonB2b tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_address;
      TextView tvCollectionPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddress == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_address_dont_select;
      TextView tvCollectionPointAddressDontSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddressDontSelect == null) {
        break missingId;
      }

      id = R.id.tv_shipment_method_name;
      TextView tvShipmentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentMethodName == null) {
        break missingId;
      }

      id = R.id.tv_shipment_price;
      // Here tv_shipment_price is read as a plain TextView, while ReturnShipmentItemBinding reads
      // the same ID as TextViewB2b. In each case the view under that ID must be assignable to the
      // declared type.
      TextView tvShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPrice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root class throws ClassCastException
      // after all thirteen lookups have passed.
      return new ShipmentItemBinding((LinearLayout) rootView, amongOthers, amongOthersLayout,
          choosePoint, deliveryDate, icon, others1, others2, titleSelectedPoint, tvChange,
          tvCollectionPointAddress, tvCollectionPointAddressDontSelect, tvShipmentMethodName,
          tvShipmentPrice);
    }
    // Turns the numeric id left by the break into its resource name, so the exception states which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
