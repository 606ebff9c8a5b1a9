/*
 * Gives typed access to the views of one shipment row inflated from
 * R.layout.new_design_shipment_item, whose root is a CardView rather than a ConstraintLayout.
 * inflate builds the view tree and passes its root to bind. bind looks up fourteen child IDs in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. When every ID is found, bind creates the holder through the private constructor. The
 * fields are final and set once, so a binding always refers to the view instances it was built
 * from.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignShipmentItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CardView; getRoot returns it typed as CardView, so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amongOthers;

  @NonNull
  public final LinearLayout amongOthersLayout;

  @NonNull
  public final AppCompatButton choosePoint;

  @NonNull
  public final AppCompatTextView deliveryDate;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView others1;

  @NonNull
  public final ImageView others2;

  @NonNull
  public final LinearLayout selector;

  @NonNull
  public final AppCompatButton tvChange;

  @NonNull
  public final AppCompatTextView tvCollectionPointAddress;

  @NonNull
  public final AppCompatTextView tvCollectionPointAddressDontSelect;

  @NonNull
  public final AppCompatTextView tvShipmentMethodName;

  @NonNull
  public final AppCompatTextView tvShipmentPrice;

  /**
   * Private so that instances come only from bind, after each looked-up view has been
   * null-checked.
   */
  private NewDesignShipmentItemBinding(@NonNull CardView rootView, @NonNull TextView amongOthers,
      @NonNull LinearLayout amongOthersLayout, @NonNull AppCompatButton choosePoint,
      @NonNull AppCompatTextView deliveryDate, @NonNull View divider, @NonNull ImageView icon,
      @NonNull ImageView others1, @NonNull ImageView others2, @NonNull LinearLayout selector,
      @NonNull AppCompatButton tvChange, @NonNull AppCompatTextView tvCollectionPointAddress,
      @NonNull AppCompatTextView tvCollectionPointAddressDontSelect,
      @NonNull AppCompatTextView tvShipmentMethodName, @NonNull AppCompatTextView tvShipmentPrice) {
    this.rootView = rootView;
    this.amongOthers = amongOthers;
    this.amongOthersLayout = amongOthersLayout;
    this.choosePoint = choosePoint;
    this.deliveryDate = deliveryDate;
    this.divider = divider;
    this.icon = icon;
    this.others1 = others1;
    this.others2 = others2;
    this.selector = selector;
    this.tvChange = tvChange;
    this.tvCollectionPointAddress = tvCollectionPointAddress;
    this.tvCollectionPointAddressDontSelect = tvCollectionPointAddressDontSelect;
    this.tvShipmentMethodName = tvShipmentMethodName;
    this.tvShipmentPrice = tvShipmentPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignShipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the row detached, ready to be added to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignShipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the row while still letting the parent supply layout
    // params; attachment happens below.
    View root = inflater.inflate(R.layout.new_design_shipment_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignShipmentItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the missing view.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor call at its end.
    missingId: {
      id = R.id.among_others;
      // findChildViewById searches below rootView; if the view found has a different class than
      // the declared type, the assignment throws a ClassCastException rather than returning null.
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
      AppCompatButton choosePoint = ViewBindings.findChildViewById(rootView, id);
      if (choosePoint == null) {
        break missingId;
      }

      id = R.id.delivery_date;
      AppCompatTextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Order matters for the error text: if others1 and tv_change were both absent, the block
      // exits here and only others1 is reported.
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

      id = R.id.selector;
      LinearLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatButton tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_address;
      AppCompatTextView tvCollectionPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddress == null) {
        break missingId;
      }

      id = R.id.tv_collection_point_address_dont_select;
      AppCompatTextView tvCollectionPointAddressDontSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPointAddressDontSelect == null) {
        break missingId;
      }

      id = R.id.tv_shipment_method_name;
      AppCompatTextView tvShipmentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentMethodName == null) {
        break missingId;
      }

      id = R.id.tv_shipment_price;
      AppCompatTextView tvShipmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentPrice == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all fourteen
      // lookups have succeeded.
      return new NewDesignShipmentItemBinding((CardView) rootView, amongOthers, amongOthersLayout,
          choosePoint, deliveryDate, divider, icon, others1, others2, selector, tvChange,
          tvCollectionPointAddress, tvCollectionPointAddressDontSelect, tvShipmentMethodName,
          tvShipmentPrice);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
