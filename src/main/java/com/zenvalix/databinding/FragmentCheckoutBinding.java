/*
 * Holds direct references to the views of the checkout layout, R.layout.fragment_checkout, so
 * callers can reach them without repeated lookups. Callers get an instance through inflate, which
 * builds the view tree and hands its root to bind, or through bind directly on a tree they already
 * have. bind looks up each of the 41 child views by id and stops at the first one that is absent,
 * reporting it by resource name. Only when all are found does it call the private constructor, so
 * every public field of a built instance is non-null. The root must be a LinearLayout, and getRoot
 * returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.checkbox.CheckBoxB2b;
import com.zenvalix.util.ui.editText.EditTextB2b;
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the top of the tree in which every public
   * field below was found, and getRoot hands it out so the caller can place the whole tree on
   * screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor; because its only caller is bind,
   * after its null checks, none of these fields is null on a built instance.
   */
  @NonNull
  public final ButtonB2b addAddress;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final TextViewB2b charCounter;

  @NonNull
  public final TextViewB2b city;

  @NonNull
  public final EditTextB2b commentsET;

  /**
   * compCity, compName, compPostCode, nip and streetWithNumber share the EditTextFloatingHintB2b
   * type; bind assigns each looked-up view straight to a variable of that type, so a view of
   * another class under the same id fails there with ClassCastException rather than later at use.
   */
  @NonNull
  public final EditTextFloatingHintB2b compCity;

  @NonNull
  public final EditTextFloatingHintB2b compName;

  @NonNull
  public final EditTextFloatingHintB2b compPostCode;

  @NonNull
  public final ButtonB2b confirmCheckout;

  @NonNull
  public final LinearLayout containerDeliveryBeforeHolidayAlert;

  @NonNull
  public final LinearLayout containerFastDeliveryAlert;

  @NonNull
  public final LinearLayout containerInformationSelectDelivery;

  @NonNull
  public final LinearLayout containerOffline;

  @NonNull
  public final LinearLayout containerOnline;

  @NonNull
  public final TextViewB2b deliveryBeforeHolidayAlertDescription;

  /**
   * This field and the two title_delivery fields are plain TextView rather than TextViewB2b, so
   * only the platform TextView API is available on them without a cast.
   */
  @NonNull
  public final TextView deliveryBeforeHolidayAlertTitle;

  @NonNull
  public final ButtonB2b editAddress;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library; like invoiceForm it is
   * only located here, and its expanded state is left as the layout declares it.
   */
  @NonNull
  public final ExpandableLayout elComments;

  @NonNull
  public final TextViewB2b email;

  @NonNull
  public final TextViewB2b fastDeliveryAlert;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final TextViewB2b informationSelectDelivery;

  @NonNull
  public final CheckBoxB2b invoiceCB;

  @NonNull
  public final ExpandableLayout invoiceForm;

  @NonNull
  public final LinearLayout mainAddressContainer;

  @NonNull
  public final TextViewB2b name;

  @NonNull
  public final EditTextFloatingHintB2b nip;

  @NonNull
  public final LinearLayout noAddressContainer;

  /**
   * The five RecyclerView fields are only located here; no adapter or layout manager is attached,
   * so they show no items until the caller sets those up.
   */
  @NonNull
  public final RecyclerView paymentRV;

  @NonNull
  public final LinearLayout paymentSection;

  @NonNull
  public final TextViewB2b phone;

  @NonNull
  public final RecyclerView productsRV;

  @NonNull
  public final RecyclerView shipmentPersonalRv;

  @NonNull
  public final RecyclerView shipmentRv;

  @NonNull
  public final LinearLayout shipmentSection;

  @NonNull
  public final TextViewB2b street;

  @NonNull
  public final EditTextFloatingHintB2b streetWithNumber;

  @NonNull
  public final RecyclerView summaryRV;

  @NonNull
  public final LinearLayout summarySection;

  @NonNull
  public final TextView titleDeliveryOffline;

  @NonNull
  public final TextView titleDeliveryOnline;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Arguments follow the field order, and swapping two of the same type would still compile
   * but wire views to the wrong fields.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ButtonB2b addAddress,
      @NonNull LinearLayout addressSection, @NonNull TextViewB2b charCounter,
      @NonNull TextViewB2b city, @NonNull EditTextB2b commentsET,
      @NonNull EditTextFloatingHintB2b compCity, @NonNull EditTextFloatingHintB2b compName,
      @NonNull EditTextFloatingHintB2b compPostCode, @NonNull ButtonB2b confirmCheckout,
      @NonNull LinearLayout containerDeliveryBeforeHolidayAlert,
      @NonNull LinearLayout containerFastDeliveryAlert,
      @NonNull LinearLayout containerInformationSelectDelivery,
      @NonNull LinearLayout containerOffline, @NonNull LinearLayout containerOnline,
      @NonNull TextViewB2b deliveryBeforeHolidayAlertDescription,
      @NonNull TextView deliveryBeforeHolidayAlertTitle, @NonNull ButtonB2b editAddress,
      @NonNull ExpandableLayout elComments, @NonNull TextViewB2b email,
      @NonNull TextViewB2b fastDeliveryAlert, @NonNull ImageView iconInfo,
      @NonNull TextViewB2b informationSelectDelivery, @NonNull CheckBoxB2b invoiceCB,
      @NonNull ExpandableLayout invoiceForm, @NonNull LinearLayout mainAddressContainer,
      @NonNull TextViewB2b name, @NonNull EditTextFloatingHintB2b nip,
      @NonNull LinearLayout noAddressContainer, @NonNull RecyclerView paymentRV,
      @NonNull LinearLayout paymentSection, @NonNull TextViewB2b phone,
      @NonNull RecyclerView productsRV, @NonNull RecyclerView shipmentPersonalRv,
      @NonNull RecyclerView shipmentRv, @NonNull LinearLayout shipmentSection,
      @NonNull TextViewB2b street, @NonNull EditTextFloatingHintB2b streetWithNumber,
      @NonNull RecyclerView summaryRV, @NonNull LinearLayout summarySection,
      @NonNull TextView titleDeliveryOffline, @NonNull TextView titleDeliveryOnline) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addressSection = addressSection;
    this.charCounter = charCounter;
    this.city = city;
    this.commentsET = commentsET;
    this.compCity = compCity;
    this.compName = compName;
    this.compPostCode = compPostCode;
    this.confirmCheckout = confirmCheckout;
    this.containerDeliveryBeforeHolidayAlert = containerDeliveryBeforeHolidayAlert;
    this.containerFastDeliveryAlert = containerFastDeliveryAlert;
    this.containerInformationSelectDelivery = containerInformationSelectDelivery;
    this.containerOffline = containerOffline;
    this.containerOnline = containerOnline;
    this.deliveryBeforeHolidayAlertDescription = deliveryBeforeHolidayAlertDescription;
    this.deliveryBeforeHolidayAlertTitle = deliveryBeforeHolidayAlertTitle;
    this.editAddress = editAddress;
    this.elComments = elComments;
    this.email = email;
    this.fastDeliveryAlert = fastDeliveryAlert;
    this.iconInfo = iconInfo;
    this.informationSelectDelivery = informationSelectDelivery;
    this.invoiceCB = invoiceCB;
    this.invoiceForm = invoiceForm;
    this.mainAddressContainer = mainAddressContainer;
    this.name = name;
    this.nip = nip;
    this.noAddressContainer = noAddressContainer;
    this.paymentRV = paymentRV;
    this.paymentSection = paymentSection;
    this.phone = phone;
    this.productsRV = productsRV;
    this.shipmentPersonalRv = shipmentPersonalRv;
    this.shipmentRv = shipmentRv;
    this.shipmentSection = shipmentSection;
    this.street = street;
    this.streetWithNumber = streetWithNumber;
    this.summaryRV = summaryRV;
    this.summarySection = summarySection;
    this.titleDeliveryOffline = titleDeliveryOffline;
    this.titleDeliveryOnline = titleDeliveryOnline;
  }

  /**
   * Fulfils ViewBinding; the return type is narrowed to LinearLayout so callers get
   * layout-specific API without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so root layout parameters that depend on a parent are
   * not resolved and nothing is attached.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams for the parent's type, while
    // false keeps the root detached; attaching separately below means inflate returns the layout
    // root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; each lookup
   * uses ViewBindings.findChildViewById, which searches the children of rootView and their
   * descendants and yields null when no view carries the id.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails, it still holds the id being searched
    // for; the error code after the block reads it.
    int id;
    // A labelled block used as one exit for all failures: each break jumps to the error code after
    // the block, while success returns from inside it, so the code after the block runs only on
    // failure. The label and the later local variable named missingId do not clash, since Java
    // keeps labels in a separate namespace.
    missingId: {
      // Lookups run in field order and stop at the first missing view; with both addAddress and
      // city absent, for example, only addAddress is reported.
      id = R.id.addAddress;
      ButtonB2b addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.addressSection;
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.charCounter;
      TextViewB2b charCounter = ViewBindings.findChildViewById(rootView, id);
      if (charCounter == null) {
        break missingId;
      }

      id = R.id.city;
      TextViewB2b city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.commentsET;
      EditTextB2b commentsET = ViewBindings.findChildViewById(rootView, id);
      if (commentsET == null) {
        break missingId;
      }

      id = R.id.compCity;
      EditTextFloatingHintB2b compCity = ViewBindings.findChildViewById(rootView, id);
      if (compCity == null) {
        break missingId;
      }

      id = R.id.compName;
      EditTextFloatingHintB2b compName = ViewBindings.findChildViewById(rootView, id);
      if (compName == null) {
        break missingId;
      }

      id = R.id.compPostCode;
      EditTextFloatingHintB2b compPostCode = ViewBindings.findChildViewById(rootView, id);
      if (compPostCode == null) {
        break missingId;
      }

      id = R.id.confirmCheckout;
      ButtonB2b confirmCheckout = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckout == null) {
        break missingId;
      }

      // Snake_case ids in the layout, such as this one, map to camelCase local names and fields,
      // while the R.id constant keeps the layout's spelling.
      id = R.id.container_delivery_before_holiday_alert;
      LinearLayout containerDeliveryBeforeHolidayAlert = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryBeforeHolidayAlert == null) {
        break missingId;
      }

      id = R.id.container_fast_delivery_alert;
      LinearLayout containerFastDeliveryAlert = ViewBindings.findChildViewById(rootView, id);
      if (containerFastDeliveryAlert == null) {
        break missingId;
      }

      id = R.id.container_information_select_delivery;
      LinearLayout containerInformationSelectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerInformationSelectDelivery == null) {
        break missingId;
      }

      id = R.id.container_offline;
      LinearLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      id = R.id.container_online;
      LinearLayout containerOnline = ViewBindings.findChildViewById(rootView, id);
      if (containerOnline == null) {
        break missingId;
      }

      id = R.id.delivery_before_holiday_alert_description;
      TextViewB2b deliveryBeforeHolidayAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBeforeHolidayAlertDescription == null) {
        break missingId;
      }

      id = R.id.delivery_before_holiday_alert_title;
      TextView deliveryBeforeHolidayAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBeforeHolidayAlertTitle == null) {
        break missingId;
      }

      id = R.id.editAddress;
      ButtonB2b editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.el_comments;
      ExpandableLayout elComments = ViewBindings.findChildViewById(rootView, id);
      if (elComments == null) {
        break missingId;
      }

      id = R.id.email;
      TextViewB2b email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fast_delivery_alert;
      TextViewB2b fastDeliveryAlert = ViewBindings.findChildViewById(rootView, id);
      if (fastDeliveryAlert == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.information_select_delivery;
      TextViewB2b informationSelectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (informationSelectDelivery == null) {
        break missingId;
      }

      id = R.id.invoiceCB;
      CheckBoxB2b invoiceCB = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCB == null) {
        break missingId;
      }

      id = R.id.invoiceForm;
      ExpandableLayout invoiceForm = ViewBindings.findChildViewById(rootView, id);
      if (invoiceForm == null) {
        break missingId;
      }

      id = R.id.mainAddressContainer;
      LinearLayout mainAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAddressContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewB2b name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nip;
      EditTextFloatingHintB2b nip = ViewBindings.findChildViewById(rootView, id);
      if (nip == null) {
        break missingId;
      }

      id = R.id.noAddressContainer;
      LinearLayout noAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAddressContainer == null) {
        break missingId;
      }

      id = R.id.paymentRV;
      RecyclerView paymentRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentRV == null) {
        break missingId;
      }

      id = R.id.paymentSection;
      LinearLayout paymentSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentSection == null) {
        break missingId;
      }

      id = R.id.phone;
      TextViewB2b phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.productsRV;
      RecyclerView productsRV = ViewBindings.findChildViewById(rootView, id);
      if (productsRV == null) {
        break missingId;
      }

      id = R.id.shipmentPersonalRv;
      RecyclerView shipmentPersonalRv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentPersonalRv == null) {
        break missingId;
      }

      id = R.id.shipmentRv;
      RecyclerView shipmentRv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentRv == null) {
        break missingId;
      }

      id = R.id.shipmentSection;
      LinearLayout shipmentSection = ViewBindings.findChildViewById(rootView, id);
      if (shipmentSection == null) {
        break missingId;
      }

      id = R.id.street;
      TextViewB2b street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetWithNumber;
      EditTextFloatingHintB2b streetWithNumber = ViewBindings.findChildViewById(rootView, id);
      if (streetWithNumber == null) {
        break missingId;
      }

      id = R.id.summaryRV;
      RecyclerView summaryRV = ViewBindings.findChildViewById(rootView, id);
      if (summaryRV == null) {
        break missingId;
      }

      id = R.id.summarySection;
      LinearLayout summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }

      id = R.id.title_delivery_offline;
      TextView titleDeliveryOffline = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliveryOffline == null) {
        break missingId;
      }

      id = R.id.title_delivery_online;
      TextView titleDeliveryOnline = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliveryOnline == null) {
        break missingId;
      }

      // Reached only after all 41 lookups succeeded. The cast of rootView to LinearLayout is
      // checked only here, so a root of another type throws ClassCastException even though every
      // child view was found.
      return new FragmentCheckoutBinding((LinearLayout) rootView, addAddress, addressSection,
          charCounter, city, commentsET, compCity, compName, compPostCode, confirmCheckout,
          containerDeliveryBeforeHolidayAlert, containerFastDeliveryAlert,
          containerInformationSelectDelivery, containerOffline, containerOnline,
          deliveryBeforeHolidayAlertDescription, deliveryBeforeHolidayAlertTitle, editAddress,
          elComments, email, fastDeliveryAlert, iconInfo, informationSelectDelivery, invoiceCB,
          invoiceForm, mainAddressContainer, name, nip, noAddressContainer, paymentRV,
          paymentSection, phone, productsRV, shipmentPersonalRv, shipmentRv, shipmentSection, street,
          streetWithNumber, summaryRV, summarySection, titleDeliveryOffline, titleDeliveryOnline);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name, so a missing
    // commentsET view is reported by that readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces an absent view at bind or inflate time instead of as a null
    // dereference later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
