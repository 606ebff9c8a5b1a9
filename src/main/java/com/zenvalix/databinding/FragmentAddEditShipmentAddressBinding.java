/*
 * Binds the shipment-address form layout's views to typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each required child by id in a fixed order and only then calls the private
 * constructor. A missing child stops the binding with an exception naming that id. The finished
 * object holds the root ScrollView and ten child views, and none of these fields change after
 * construction.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentAddEditShipmentAddressBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the child found under its matching id in bind; none is null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final EditTextFloatingHintB2b addressShipmentHouseNumber;

  @NonNull
  public final EditTextFloatingHintB2b addressShipmentPhone;

  @NonNull
  public final EditTextFloatingHintB2b addressShipmentPostcode;

  @NonNull
  public final EditTextFloatingHintB2b etAddressShipmentCityName;

  @NonNull
  public final EditTextFloatingHintB2b etAddressShipmentFirstName;

  @NonNull
  public final EditTextFloatingHintB2b etAddressShipmentFlatNumber;

  @NonNull
  public final EditTextFloatingHintB2b etAddressShipmentLastName;

  @NonNull
  public final EditTextFloatingHintB2b etAddressShipmentStreetName;

  @NonNull
  public final ButtonB2b saveButton;

  @NonNull
  public final TextViewB2b tvErrorAddEditShipmentAddress;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentAddEditShipmentAddressBinding(@NonNull ScrollView rootView,
      @NonNull EditTextFloatingHintB2b addressShipmentHouseNumber,
      @NonNull EditTextFloatingHintB2b addressShipmentPhone,
      @NonNull EditTextFloatingHintB2b addressShipmentPostcode,
      @NonNull EditTextFloatingHintB2b etAddressShipmentCityName,
      @NonNull EditTextFloatingHintB2b etAddressShipmentFirstName,
      @NonNull EditTextFloatingHintB2b etAddressShipmentFlatNumber,
      @NonNull EditTextFloatingHintB2b etAddressShipmentLastName,
      @NonNull EditTextFloatingHintB2b etAddressShipmentStreetName, @NonNull ButtonB2b saveButton,
      @NonNull TextViewB2b tvErrorAddEditShipmentAddress) {
    this.rootView = rootView;
    this.addressShipmentHouseNumber = addressShipmentHouseNumber;
    this.addressShipmentPhone = addressShipmentPhone;
    this.addressShipmentPostcode = addressShipmentPostcode;
    this.etAddressShipmentCityName = etAddressShipmentCityName;
    this.etAddressShipmentFirstName = etAddressShipmentFirstName;
    this.etAddressShipmentFlatNumber = etAddressShipmentFlatNumber;
    this.etAddressShipmentLastName = etAddressShipmentLastName;
    this.etAddressShipmentStreetName = etAddressShipmentStreetName;
    this.saveButton = saveButton;
    this.tvErrorAddEditShipmentAddress = tvErrorAddEditShipmentAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditShipmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditShipmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so LayoutInflater can build layout params for the root, but attaching is
    // always false here and is done explicitly below only when requested.
    View root = inflater.inflate(R.layout.fragment_add_edit_shipment_address, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditShipmentAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup for the error message.
    int id;
    // Each lookup breaks out of this block on the first null and skips the rest; reaching the
    // return means all ten views were found. For example, if the phone field is absent, the
    // house-number lookup succeeds, the phone lookup returns null, and control jumps to the error
    // path with id set to R.id.address_shipment_phone.
    missingId: {
      id = R.id.address_shipment_house_number;
      EditTextFloatingHintB2b addressShipmentHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressShipmentHouseNumber == null) {
        break missingId;
      }

      id = R.id.address_shipment_phone;
      EditTextFloatingHintB2b addressShipmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressShipmentPhone == null) {
        break missingId;
      }

      id = R.id.address_shipment_postcode;
      EditTextFloatingHintB2b addressShipmentPostcode = ViewBindings.findChildViewById(rootView, id);
      if (addressShipmentPostcode == null) {
        break missingId;
      }

      id = R.id.et_address_shipment_city_name;
      EditTextFloatingHintB2b etAddressShipmentCityName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressShipmentCityName == null) {
        break missingId;
      }

      id = R.id.et_address_shipment_first_name;
      EditTextFloatingHintB2b etAddressShipmentFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressShipmentFirstName == null) {
        break missingId;
      }

      id = R.id.et_address_shipment_flat_number;
      EditTextFloatingHintB2b etAddressShipmentFlatNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAddressShipmentFlatNumber == null) {
        break missingId;
      }

      id = R.id.et_address_shipment_last_name;
      EditTextFloatingHintB2b etAddressShipmentLastName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressShipmentLastName == null) {
        break missingId;
      }

      id = R.id.et_address_shipment_street_name;
      EditTextFloatingHintB2b etAddressShipmentStreetName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressShipmentStreetName == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ButtonB2b saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_error_add_edit_shipment_address;
      TextViewB2b tvErrorAddEditShipmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAddEditShipmentAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentAddEditShipmentAddressBinding((ScrollView) rootView,
          addressShipmentHouseNumber, addressShipmentPhone, addressShipmentPostcode,
          etAddressShipmentCityName, etAddressShipmentFirstName, etAddressShipmentFlatNumber,
          etAddressShipmentLastName, etAddressShipmentStreetName, saveButton,
          tvErrorAddEditShipmentAddress);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
