/*
 * Gives typed, final references to the views of the fragment_select_shipment layout, so fragment
 * code can reach each one without doing its own ID lookups. Creation runs one way: either inflate
 * overload produces the layout's root view and hands it to bind, bind looks up every required ID
 * under that root, and only when all are found does it call the private constructor, which copies
 * the results into the public fields. Nothing is looked up again later, so every field points into
 * the one view tree whose top is returned by getRoot. A missing ID ends bind with a
 * NullPointerException naming the first absent view, so no field is ever left null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Final, and its only constructor is private, so instances come only from bind, directly or
 * through either inflate overload; the ViewBinding contract is met by returning the stored root
 * from getRoot.
 */
public final class FragmentSelectShipmentBinding implements ViewBinding {
  /**
   * Kept private, unlike the view fields; it holds the same object bind received, after the cast
   * to LinearLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountContainer;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final EditTextFloatingHintB2b bankAccount;

  @NonNull
  public final ButtonB2b btnNext;

  @NonNull
  public final ButtonB2b changePoint;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout checkboxCont;

  @NonNull
  public final ButtonB2b choosePoint;

  /**
   * city, firstName, lastName, street, houseNo, flatNo, postCode and phone each have a same-typed
   * twin with the Shipment suffix, as do the city, house and name containers, so the layout
   * carries two parallel sets of these inputs; the names differ only by that suffix, so check it
   * when reading input or attaching listeners.
   */
  @NonNull
  public final EditTextFloatingHintB2b city;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final LinearLayout cityContainerShipment;

  @NonNull
  public final EditTextFloatingHintB2b cityShipment;

  @NonNull
  public final RelativeLayout complaintContainer;

  @NonNull
  public final TextViewB2b complaintRT;

  @NonNull
  public final LinearLayout complaintRtContainer;

  @NonNull
  public final TextViewB2b complaintRtSummary;

  /**
   * complaintRv, exchangeRv and shipmentRv are handed over as found; this class sets no adapter or
   * layout manager on them, so that setup is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView complaintRv;

  @NonNull
  public final TextView complaintTitle;

  @NonNull
  public final RelativeLayout dataRefundContainer;

  @NonNull
  public final RelativeLayout differentShipmentAddressContainer;

  @NonNull
  public final TextView dpdInfoTitle;

  @NonNull
  public final LinearLayout dpdSelectContainer;

  @NonNull
  public final LinearLayout dpdSelectedPoint;

  @NonNull
  public final TextView dpdSelectedPointCity;

  @NonNull
  public final TextView dpdSelectedPointName;

  @NonNull
  public final TextView dpdSelectedPointPostCode;

  @NonNull
  public final TextView dpdSelectedPointStreet;

  /**
   * email has no Shipment twin, unlike the name, address and phone fields around it.
   */
  @NonNull
  public final EditTextFloatingHintB2b email;

  @NonNull
  public final RelativeLayout exchangeContainer;

  @NonNull
  public final RecyclerView exchangeRv;

  @NonNull
  public final TextView exchangeTV;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final EditTextFloatingHintB2b firstName;

  @NonNull
  public final EditTextFloatingHintB2b firstNameShipment;

  @NonNull
  public final EditTextFloatingHintB2b flatNo;

  @NonNull
  public final EditTextFloatingHintB2b flatNoShipment;

  @NonNull
  public final LinearLayout houseContainer;

  @NonNull
  public final LinearLayout houseContainerShipment;

  @NonNull
  public final EditTextFloatingHintB2b houseNo;

  @NonNull
  public final EditTextFloatingHintB2b houseNoShipment;

  @NonNull
  public final TextViewB2b itemCountTitle;

  @NonNull
  public final EditTextFloatingHintB2b lastName;

  @NonNull
  public final EditTextFloatingHintB2b lastNameShipment;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final LinearLayout nameContainerShipment;

  @NonNull
  public final EditTextFloatingHintB2b phone;

  @NonNull
  public final EditTextFloatingHintB2b phoneShipment;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final EditTextFloatingHintB2b postCode;

  @NonNull
  public final EditTextFloatingHintB2b postCodeShipment;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final TextViewB2b refoundInfoText;

  @NonNull
  public final RelativeLayout refundDataContainer;

  @NonNull
  public final TextView refundDataTitle;

  @NonNull
  public final LinearLayout refundInfoContainer;

  @NonNull
  public final TextView refundInfoTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextViewB2b selectedItemCount;

  @NonNull
  public final TextViewB2b selectedShipmentTV;

  @NonNull
  public final RelativeLayout shipmentAddress;

  @NonNull
  public final LinearLayout shipmentContainer;

  @NonNull
  public final LinearLayout shipmentDescriptionContainer;

  @NonNull
  public final TextViewB2b shipmentDescriptionText;

  @NonNull
  public final RecyclerView shipmentRv;

  @NonNull
  public final RelativeLayout shipmentSummary;

  /**
   * Typed as plain View, as is step3, so only View methods are available without a cast, and bind
   * accepts whatever view class carries this ID.
   */
  @NonNull
  public final View step2;

  @NonNull
  public final View step3;

  @NonNull
  public final TextViewB2b stepCount;

  @NonNull
  public final TextViewB2b stepTitle;

  @NonNull
  public final EditTextFloatingHintB2b street;

  @NonNull
  public final EditTextFloatingHintB2b streetShipment;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout upsContainer;

  /**
   * Takes one argument per field, in the same order as the field declarations and as the call at
   * the end of bind. Many neighbouring parameters share a type, for example city and cityContainer
   * differ but city, cityShipment and email are all EditTextFloatingHintB2b, so swapping two
   * same-typed arguments still compiles and silently wires a field to the wrong view; adding a
   * view means changing the fields, this list, the assignments and bind together.
   */
  private FragmentSelectShipmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountContainer, @NonNull ImageView arrowBack,
      @NonNull EditTextFloatingHintB2b bankAccount, @NonNull ButtonB2b btnNext,
      @NonNull ButtonB2b changePoint, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout checkboxCont, @NonNull ButtonB2b choosePoint,
      @NonNull EditTextFloatingHintB2b city, @NonNull LinearLayout cityContainer,
      @NonNull LinearLayout cityContainerShipment, @NonNull EditTextFloatingHintB2b cityShipment,
      @NonNull RelativeLayout complaintContainer, @NonNull TextViewB2b complaintRT,
      @NonNull LinearLayout complaintRtContainer, @NonNull TextViewB2b complaintRtSummary,
      @NonNull RecyclerView complaintRv, @NonNull TextView complaintTitle,
      @NonNull RelativeLayout dataRefundContainer,
      @NonNull RelativeLayout differentShipmentAddressContainer, @NonNull TextView dpdInfoTitle,
      @NonNull LinearLayout dpdSelectContainer, @NonNull LinearLayout dpdSelectedPoint,
      @NonNull TextView dpdSelectedPointCity, @NonNull TextView dpdSelectedPointName,
      @NonNull TextView dpdSelectedPointPostCode, @NonNull TextView dpdSelectedPointStreet,
      @NonNull EditTextFloatingHintB2b email, @NonNull RelativeLayout exchangeContainer,
      @NonNull RecyclerView exchangeRv, @NonNull TextView exchangeTV,
      @NonNull TextView exchangeTitle, @NonNull EditTextFloatingHintB2b firstName,
      @NonNull EditTextFloatingHintB2b firstNameShipment, @NonNull EditTextFloatingHintB2b flatNo,
      @NonNull EditTextFloatingHintB2b flatNoShipment, @NonNull LinearLayout houseContainer,
      @NonNull LinearLayout houseContainerShipment, @NonNull EditTextFloatingHintB2b houseNo,
      @NonNull EditTextFloatingHintB2b houseNoShipment, @NonNull TextViewB2b itemCountTitle,
      @NonNull EditTextFloatingHintB2b lastName,
      @NonNull EditTextFloatingHintB2b lastNameShipment, @NonNull LinearLayout nameContainer,
      @NonNull LinearLayout nameContainerShipment, @NonNull EditTextFloatingHintB2b phone,
      @NonNull EditTextFloatingHintB2b phoneShipment, @NonNull ImageView pin,
      @NonNull EditTextFloatingHintB2b postCode,
      @NonNull EditTextFloatingHintB2b postCodeShipment, @NonNull LinearLayout productContainer,
      @NonNull TextViewB2b refoundInfoText, @NonNull RelativeLayout refundDataContainer,
      @NonNull TextView refundDataTitle, @NonNull LinearLayout refundInfoContainer,
      @NonNull TextView refundInfoTitle, @NonNull ScrollView scroll,
      @NonNull TextViewB2b selectedItemCount, @NonNull TextViewB2b selectedShipmentTV,
      @NonNull RelativeLayout shipmentAddress, @NonNull LinearLayout shipmentContainer,
      @NonNull LinearLayout shipmentDescriptionContainer,
      @NonNull TextViewB2b shipmentDescriptionText, @NonNull RecyclerView shipmentRv,
      @NonNull RelativeLayout shipmentSummary, @NonNull View step2, @NonNull View step3,
      @NonNull TextViewB2b stepCount, @NonNull TextViewB2b stepTitle,
      @NonNull EditTextFloatingHintB2b street, @NonNull EditTextFloatingHintB2b streetShipment,
      @NonNull TextView title, @NonNull RelativeLayout upsContainer) {
    // Stores the root first; the remaining assignments copy each parameter into the field of the
    // same name and perform no checks, relying on bind to have rejected nulls.
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.arrowBack = arrowBack;
    this.bankAccount = bankAccount;
    this.btnNext = btnNext;
    this.changePoint = changePoint;
    this.checkbox = checkbox;
    this.checkboxCont = checkboxCont;
    this.choosePoint = choosePoint;
    this.city = city;
    this.cityContainer = cityContainer;
    this.cityContainerShipment = cityContainerShipment;
    this.cityShipment = cityShipment;
    this.complaintContainer = complaintContainer;
    this.complaintRT = complaintRT;
    this.complaintRtContainer = complaintRtContainer;
    this.complaintRtSummary = complaintRtSummary;
    this.complaintRv = complaintRv;
    this.complaintTitle = complaintTitle;
    this.dataRefundContainer = dataRefundContainer;
    this.differentShipmentAddressContainer = differentShipmentAddressContainer;
    this.dpdInfoTitle = dpdInfoTitle;
    this.dpdSelectContainer = dpdSelectContainer;
    this.dpdSelectedPoint = dpdSelectedPoint;
    this.dpdSelectedPointCity = dpdSelectedPointCity;
    this.dpdSelectedPointName = dpdSelectedPointName;
    this.dpdSelectedPointPostCode = dpdSelectedPointPostCode;
    this.dpdSelectedPointStreet = dpdSelectedPointStreet;
    this.email = email;
    this.exchangeContainer = exchangeContainer;
    this.exchangeRv = exchangeRv;
    this.exchangeTV = exchangeTV;
    this.exchangeTitle = exchangeTitle;
    this.firstName = firstName;
    this.firstNameShipment = firstNameShipment;
    this.flatNo = flatNo;
    this.flatNoShipment = flatNoShipment;
    this.houseContainer = houseContainer;
    this.houseContainerShipment = houseContainerShipment;
    this.houseNo = houseNo;
    this.houseNoShipment = houseNoShipment;
    this.itemCountTitle = itemCountTitle;
    this.lastName = lastName;
    this.lastNameShipment = lastNameShipment;
    this.nameContainer = nameContainer;
    this.nameContainerShipment = nameContainerShipment;
    this.phone = phone;
    this.phoneShipment = phoneShipment;
    this.pin = pin;
    this.postCode = postCode;
    this.postCodeShipment = postCodeShipment;
    this.productContainer = productContainer;
    this.refoundInfoText = refoundInfoText;
    this.refundDataContainer = refundDataContainer;
    this.refundDataTitle = refundDataTitle;
    this.refundInfoContainer = refundInfoContainer;
    this.refundInfoTitle = refundInfoTitle;
    this.scroll = scroll;
    this.selectedItemCount = selectedItemCount;
    this.selectedShipmentTV = selectedShipmentTV;
    this.shipmentAddress = shipmentAddress;
    this.shipmentContainer = shipmentContainer;
    this.shipmentDescriptionContainer = shipmentDescriptionContainer;
    this.shipmentDescriptionText = shipmentDescriptionText;
    this.shipmentRv = shipmentRv;
    this.shipmentSummary = shipmentSummary;
    this.step2 = step2;
    this.step3 = step3;
    this.stepCount = stepCount;
    this.stepTitle = stepTitle;
    this.street = street;
    this.streetShipment = streetShipment;
    this.title = title;
    this.upsContainer = upsContainer;
  }

  /**
   * Returns LinearLayout, narrower than the View the ViewBinding interface declares, so callers
   * can use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same object bind was given, so comparing or adding this root elsewhere acts on
    // the already inflated tree rather than a new copy.
    return rootView;
  }

  /**
   * For callers with no container at hand; it passes a null parent and false, so the root is
   * neither attached nor given layout params by a parent, and whoever later adds it to a container
   * decides its placement.
   */
  @NonNull
  public static FragmentSelectShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because the code calls
   * addView on it; with a null parent and true the call ends in a NullPointerException.
   */
  @NonNull
  public static FragmentSelectShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, because
    // LayoutInflater returns the parent instead of the new view when attaching; passing the parent
    // here still lets it build layout params for the root, and the attach is done by hand below so
    // bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_select_shipment, parent, false);
    if (attachToParent) {
      // addView happens before bind; this order does not affect the lookups, since bind searches
      // only beneath root, but it means a failing bind leaves the new view already added to the
      // parent.
      parent.addView(root);
    }
    // Any missing ID surfaces from here as the NullPointerException built at the end of bind, so a
    // layout and binding that disagree fail on the first inflate.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, from inflate or from a framework callback that
   * inflated the layout elsewhere. Each lookup uses ViewBindings.findChildViewById, which searches
   * the children of rootView and their descendants but not rootView itself, so an ID placed on the
   * root would count as missing. The lookups run in the same order as the fields, and the first
   * null stops everything, so no partly filled binding is ever built.
   */
  @NonNull
  public static FragmentSelectShipmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view can be named in the exception.
    int id;
    // The labeled block separates success from failure: the return at its end is the only way out
    // on success, and every break jumps past it to the error code, so that code runs only after a
    // lookup returned null.
    missingId: {
      id = R.id.accountContainer;
      // findChildViewById is generic, and its result type is taken from the declared local, here
      // RelativeLayout; a view with this ID but of another class would fail with a
      // ClassCastException at the assignment instead of the missing-view exception below.
      RelativeLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      // The ID is arrow_back while the field is arrowBack; several IDs here differ in spelling
      // from their fields, such as change_point, checkbox_cont and city_container, so search
      // layouts for the ID form, not the field name.
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.bankAccount;
      EditTextFloatingHintB2b bankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ButtonB2b btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.change_point;
      ButtonB2b changePoint = ViewBindings.findChildViewById(rootView, id);
      if (changePoint == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_cont;
      RelativeLayout checkboxCont = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCont == null) {
        break missingId;
      }

      id = R.id.choose_point;
      ButtonB2b choosePoint = ViewBindings.findChildViewById(rootView, id);
      if (choosePoint == null) {
        break missingId;
      }

      id = R.id.city;
      EditTextFloatingHintB2b city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_container;
      LinearLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      // Looks up city_container_shipment, while the next lookup is cityShipment with no
      // underscore; the layout mixes both ID styles, so each ID must be spelled exactly as written
      // here.
      id = R.id.city_container_shipment;
      LinearLayout cityContainerShipment = ViewBindings.findChildViewById(rootView, id);
      if (cityContainerShipment == null) {
        break missingId;
      }

      id = R.id.cityShipment;
      EditTextFloatingHintB2b cityShipment = ViewBindings.findChildViewById(rootView, id);
      if (cityShipment == null) {
        break missingId;
      }

      id = R.id.complaintContainer;
      RelativeLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintContainer == null) {
        break missingId;
      }

      // complaintRT and complaintRtContainer differ in the case of the T, and both exist as
      // separate IDs and fields; renaming one toward the other would make them collide.
      id = R.id.complaintRT;
      TextViewB2b complaintRT = ViewBindings.findChildViewById(rootView, id);
      if (complaintRT == null) {
        break missingId;
      }

      id = R.id.complaintRtContainer;
      LinearLayout complaintRtContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintRtContainer == null) {
        break missingId;
      }

      id = R.id.complaintRtSummary;
      TextViewB2b complaintRtSummary = ViewBindings.findChildViewById(rootView, id);
      if (complaintRtSummary == null) {
        break missingId;
      }

      id = R.id.complaintRv;
      RecyclerView complaintRv = ViewBindings.findChildViewById(rootView, id);
      if (complaintRv == null) {
        break missingId;
      }

      id = R.id.complaint_title;
      TextView complaintTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintTitle == null) {
        break missingId;
      }

      id = R.id.data_refund_container;
      RelativeLayout dataRefundContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataRefundContainer == null) {
        break missingId;
      }

      id = R.id.differentShipmentAddressContainer;
      RelativeLayout differentShipmentAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (differentShipmentAddressContainer == null) {
        break missingId;
      }

      id = R.id.dpd_info_title;
      TextView dpdInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpdInfoTitle == null) {
        break missingId;
      }

      id = R.id.dpd_select_container;
      LinearLayout dpdSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectContainer == null) {
        break missingId;
      }

      id = R.id.dpd_selected_point;
      LinearLayout dpdSelectedPoint = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectedPoint == null) {
        break missingId;
      }

      id = R.id.dpd_selected_point_city;
      TextView dpdSelectedPointCity = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectedPointCity == null) {
        break missingId;
      }

      id = R.id.dpd_selected_point_name;
      TextView dpdSelectedPointName = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectedPointName == null) {
        break missingId;
      }

      id = R.id.dpd_selected_point_post_code;
      TextView dpdSelectedPointPostCode = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectedPointPostCode == null) {
        break missingId;
      }

      id = R.id.dpd_selected_point_street;
      TextView dpdSelectedPointStreet = ViewBindings.findChildViewById(rootView, id);
      if (dpdSelectedPointStreet == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextFloatingHintB2b email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.exchangeContainer;
      RelativeLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.exchangeRv;
      RecyclerView exchangeRv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRv == null) {
        break missingId;
      }

      id = R.id.exchangeTV;
      TextView exchangeTV = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTV == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditTextFloatingHintB2b firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameShipment;
      EditTextFloatingHintB2b firstNameShipment = ViewBindings.findChildViewById(rootView, id);
      if (firstNameShipment == null) {
        break missingId;
      }

      id = R.id.flatNo;
      EditTextFloatingHintB2b flatNo = ViewBindings.findChildViewById(rootView, id);
      if (flatNo == null) {
        break missingId;
      }

      id = R.id.flatNoShipment;
      EditTextFloatingHintB2b flatNoShipment = ViewBindings.findChildViewById(rootView, id);
      if (flatNoShipment == null) {
        break missingId;
      }

      id = R.id.house_container;
      LinearLayout houseContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseContainer == null) {
        break missingId;
      }

      id = R.id.house_container_shipment;
      LinearLayout houseContainerShipment = ViewBindings.findChildViewById(rootView, id);
      if (houseContainerShipment == null) {
        break missingId;
      }

      id = R.id.houseNo;
      EditTextFloatingHintB2b houseNo = ViewBindings.findChildViewById(rootView, id);
      if (houseNo == null) {
        break missingId;
      }

      id = R.id.houseNoShipment;
      EditTextFloatingHintB2b houseNoShipment = ViewBindings.findChildViewById(rootView, id);
      if (houseNoShipment == null) {
        break missingId;
      }

      id = R.id.item_count_title;
      TextViewB2b itemCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTitle == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditTextFloatingHintB2b lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameShipment;
      EditTextFloatingHintB2b lastNameShipment = ViewBindings.findChildViewById(rootView, id);
      if (lastNameShipment == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_container_shipment;
      LinearLayout nameContainerShipment = ViewBindings.findChildViewById(rootView, id);
      if (nameContainerShipment == null) {
        break missingId;
      }

      id = R.id.phone;
      EditTextFloatingHintB2b phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneShipment;
      EditTextFloatingHintB2b phoneShipment = ViewBindings.findChildViewById(rootView, id);
      if (phoneShipment == null) {
        break missingId;
      }

      // Worked case of the reporting rule: if both pin and scroll were absent from the layout, id
      // holds R.id.pin when this check breaks, the lookup of scroll never runs, and the exception
      // names only pin; fixing pin would then reveal scroll on the next run.
      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.postCode;
      EditTextFloatingHintB2b postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.postCodeShipment;
      EditTextFloatingHintB2b postCodeShipment = ViewBindings.findChildViewById(rootView, id);
      if (postCodeShipment == null) {
        break missingId;
      }

      id = R.id.productContainer;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // The ID and field are both refoundInfoText, spelled that way in the layout as well, so a
      // search for a corrected spelling will not find them.
      id = R.id.refoundInfoText;
      TextViewB2b refoundInfoText = ViewBindings.findChildViewById(rootView, id);
      if (refoundInfoText == null) {
        break missingId;
      }

      id = R.id.refundDataContainer;
      RelativeLayout refundDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundDataContainer == null) {
        break missingId;
      }

      id = R.id.refund_data_title;
      TextView refundDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundDataTitle == null) {
        break missingId;
      }

      id = R.id.refundInfoContainer;
      LinearLayout refundInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoContainer == null) {
        break missingId;
      }

      id = R.id.refund_info_title;
      TextView refundInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selectedItemCount;
      TextViewB2b selectedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCount == null) {
        break missingId;
      }

      id = R.id.selectedShipmentTV;
      TextViewB2b selectedShipmentTV = ViewBindings.findChildViewById(rootView, id);
      if (selectedShipmentTV == null) {
        break missingId;
      }

      id = R.id.shipmentAddress;
      RelativeLayout shipmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (shipmentAddress == null) {
        break missingId;
      }

      id = R.id.shipmentContainer;
      LinearLayout shipmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shipmentContainer == null) {
        break missingId;
      }

      id = R.id.shipmentDescriptionContainer;
      LinearLayout shipmentDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (shipmentDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.shipmentDescriptionText;
      TextViewB2b shipmentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (shipmentDescriptionText == null) {
        break missingId;
      }

      id = R.id.shipmentRv;
      RecyclerView shipmentRv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentRv == null) {
        break missingId;
      }

      id = R.id.shipmentSummary;
      RelativeLayout shipmentSummary = ViewBindings.findChildViewById(rootView, id);
      if (shipmentSummary == null) {
        break missingId;
      }

      // Because the local is a plain View, any view class with this ID passes; only a missing ID
      // can fail here, never a wrong type.
      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_count;
      TextViewB2b stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextViewB2b stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.street;
      EditTextFloatingHintB2b street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetShipment;
      EditTextFloatingHintB2b streetShipment = ViewBindings.findChildViewById(rootView, id);
      if (streetShipment == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local from accountContainer onward is known to be
      // non-null, which is what allows the constructor call below.
      id = R.id.upsContainer;
      RelativeLayout upsContainer = ViewBindings.findChildViewById(rootView, id);
      if (upsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; if it were another class this throws
      // a ClassCastException here, after all the lookups have already succeeded. The argument list
      // must keep the constructor's order exactly, since same-typed neighbours would not be caught
      // by the compiler.
      return new FragmentSelectShipmentBinding((LinearLayout) rootView, accountContainer,
          arrowBack, bankAccount, btnNext, changePoint, checkbox, checkboxCont, choosePoint, city,
          cityContainer, cityContainerShipment, cityShipment, complaintContainer, complaintRT,
          complaintRtContainer, complaintRtSummary, complaintRv, complaintTitle, dataRefundContainer,
          differentShipmentAddressContainer, dpdInfoTitle, dpdSelectContainer, dpdSelectedPoint,
          dpdSelectedPointCity, dpdSelectedPointName, dpdSelectedPointPostCode,
          dpdSelectedPointStreet, email, exchangeContainer, exchangeRv, exchangeTV, exchangeTitle,
          firstName, firstNameShipment, flatNo, flatNoShipment, houseContainer,
          houseContainerShipment, houseNo, houseNoShipment, itemCountTitle, lastName,
          lastNameShipment, nameContainer, nameContainerShipment, phone, phoneShipment, pin,
          postCode, postCodeShipment, productContainer, refoundInfoText, refundDataContainer,
          refundDataTitle, refundInfoContainer, refundInfoTitle, scroll, selectedItemCount,
          selectedShipmentTV, shipmentAddress, shipmentContainer, shipmentDescriptionContainer,
          shipmentDescriptionText, shipmentRv, shipmentSummary, step2, step3, stepCount, stepTitle,
          street, streetShipment, title, upsContainer);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null;
    // getResourceName turns that int into a readable name in package:type/entry form, for example
    // ending in id/pin, and the resource lookup costs nothing on the success path because it is
    // never run there.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, matching the null the lookup returned; callers of
    // inflate and bind see this same exception type and message for every missing view, so the
    // message text is the only way to tell which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
