/*
 * Gives typed access to the return_shipment_item layout. inflate loads the layout under an
 * optional parent. bind then checks for nine child views by ID, in declaration order, before
 * building the holder around the RelativeLayout root. A missing child stops bind with a
 * NullPointerException naming the first absent ID, so a returned binding has all nine fields set.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ReturnShipmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amongOthers;

  @NonNull
  public final LinearLayout amongOthersLayout;

  @NonNull
  public final TextViewB2b freeShipment;

  @NonNull
  public final ImageView others1;

  @NonNull
  public final ImageView others2;

  @NonNull
  public final ImageView shipmentImage;

  /**
   * Comes from a lookup beneath the root, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout shipmentMethodRoot;

  @NonNull
  public final TextViewB2b shipmentName;

  @NonNull
  public final TextViewB2b tvShipmentPrice;

  /**
   * Private, so instances come only from bind, which supplies each argument after its null check.
   */
  private ReturnShipmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amongOthers, @NonNull LinearLayout amongOthersLayout,
      @NonNull TextViewB2b freeShipment, @NonNull ImageView others1, @NonNull ImageView others2,
      @NonNull ImageView shipmentImage, @NonNull RelativeLayout shipmentMethodRoot,
      @NonNull TextViewB2b shipmentName, @NonNull TextViewB2b tvShipmentPrice) {
    this.rootView = rootView;
    this.amongOthers = amongOthers;
    this.amongOthersLayout = amongOthersLayout;
    this.freeShipment = freeShipment;
    this.others1 = others1;
    this.others2 = others2;
    this.shipmentImage = shipmentImage;
    this.shipmentMethodRoot = shipmentMethodRoot;
    this.shipmentName = shipmentName;
    this.tvShipmentPrice = tvShipmentPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnShipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnShipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root, not parent. parent, if
    // given, only supplies LayoutParams, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.return_shipment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnShipmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found. For
    // example, a layout lacking others2 breaks with id equal to R.id.others2, after the first four
    // views have been found.
    missingId: {
      id = R.id.among_others;
      // A view of another class under this ID fails with ClassCastException on assignment, not
      // with the missing-ID error.
      TextView amongOthers = ViewBindings.findChildViewById(rootView, id);
      if (amongOthers == null) {
        break missingId;
      }

      id = R.id.among_others_layout;
      LinearLayout amongOthersLayout = ViewBindings.findChildViewById(rootView, id);
      if (amongOthersLayout == null) {
        break missingId;
      }

      id = R.id.free_shipment;
      TextViewB2b freeShipment = ViewBindings.findChildViewById(rootView, id);
      if (freeShipment == null) {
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

      id = R.id.shipment_image;
      ImageView shipmentImage = ViewBindings.findChildViewById(rootView, id);
      if (shipmentImage == null) {
        break missingId;
      }

      id = R.id.shipment_method_root;
      RelativeLayout shipmentMethodRoot = ViewBindings.findChildViewById(rootView, id);
      if (shipmentMethodRoot == null) {
        break missingId;
      }

      id = R.id.shipment_name;
      TextViewB2b shipmentName = ViewBindings.findChildViewById(rootView, id);
      if (shipmentName == null) {
        break missingId;
      }

      id = R.id.tv_shipment_price;
      TextViewB2b tvShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException
      // rather than reporting a missing ID.
      return new ReturnShipmentItemBinding((RelativeLayout) rootView, amongOthers,
          amongOthersLayout, freeShipment, others1, others2, shipmentImage, shipmentMethodRoot,
          shipmentName, tvShipmentPrice);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
