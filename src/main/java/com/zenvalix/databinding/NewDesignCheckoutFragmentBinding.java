/*
 * Holds typed references to the views of the checkout screen layout so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from
 * R.layout.new_design_checkout_fragment and pass its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind looks up each required child by id in a fixed order. Only when
 * every one is found does it call the private constructor, which stores them in final fields. The
 * first absent id ends the lookup with a NullPointerException naming that id, and getRoot returns
 * the LinearLayout root the binding was made from.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.utils.InfoBanner;
import com.zenvalix.new_design.ui.utils.OrangeBanner;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances come only from bind, directly or through inflate, so every public field is set and
 * non-null once an instance exists. Fields are final, so a binding stays tied to one view tree;
 * inflating again gives a new binding rather than updating this one.
 */
public final class NewDesignCheckoutFragmentBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot so callers can hand it to
   * a container or return it as a content view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id in bind; here R.id.addAddress.
   * Where the field name and id differ, the id uses underscores, as with allProductsCost and
   * R.id.all_products_cost.
   */
  @NonNull
  public final AppCompatButton addAddress;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final AppCompatTextView allProductsCost;

  @NonNull
  public final AppCompatTextView allProductsCostText;

  @NonNull
  public final AppCompatTextView buyerEmail;

  @NonNull
  public final AppCompatTextView buyerName;

  @NonNull
  public final AppCompatTextView buyerNip;

  @NonNull
  public final AppCompatTextView buyerPhone;

  @NonNull
  public final AppCompatTextView buyerStreet;

  /**
   * Bound from R.id.buyer_street_2, which is separate from R.id.buyer_street bound into
   * buyerStreet; the two must stay distinct ids in the layout or both fields would point at the
   * same view.
   */
  @NonNull
  public final AppCompatTextView buyerStreet2;

  @NonNull
  public final AppCompatTextView buyerTitle;

  /**
   * Typed as TextViewB2b, so the view under R.id.charCounter must be that class or a subclass, or
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextViewB2b charCounter;

  @NonNull
  public final AppCompatTextView checkoutSumCost;

  @NonNull
  public final AppCompatTextView checkoutSumCostText;

  @NonNull
  public final AppCompatTextView city;

  /**
   * The only editable text field among these views; its text is read and written through this
   * reference, while emailInputLayout is a separate TextInputLayout bound from
   * R.id.email_input_layout.
   */
  @NonNull
  public final TextInputEditText commentsET;

  @NonNull
  public final LinearLayout companyAddressContainer;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatTextView companyNip;

  @NonNull
  public final AppCompatTextView companyStreet;

  @NonNull
  public final AppCompatTextView companyStreet2;

  @NonNull
  public final AppCompatTextView companyTitle;

  @NonNull
  public final AppCompatButton confirmCheckout;

  @NonNull
  public final LinearLayout containerOffline;

  @NonNull
  public final LinearLayout containerOnline;

  /**
   * Custom banner types like this OrangeBanner and the InfoBanner fields below impose the same
   * class rule in bind as any other typed field: the layout view under the id must be assignable
   * to the declared type.
   */
  @NonNull
  public final OrangeBanner deliveryBeforeHolidayAlert;

  @NonNull
  public final AppCompatTextView deliveryCost;

  @NonNull
  public final AppCompatTextView deliveryCostText;

  @NonNull
  public final AppCompatImageView deliveryCostTooltip;

  @NonNull
  public final AppCompatTextView deliveryTypeMain;

  /**
   * divider1 and divider2 are typed as plain View, so any view class under R.id.divider1 or
   * R.id.divider2 is accepted and bind can only fail on them if the id is absent.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatButton editAddress;

  @NonNull
  public final AppCompatButton editCompanyData;

  /**
   * Bound from R.id.el_comments; its type comes from the net.cachapa expandablelayout library
   * imported above.
   */
  @NonNull
  public final ExpandableLayout elComments;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final InfoBanner fastDeliveryAlert;

  @NonNull
  public final InfoBanner informationSelectDelivery;

  @NonNull
  public final LinearLayout mainAddressContainer;

  /**
   * A ConstraintLayout here while the other container fields are LinearLayout; changing the
   * layout's container class for R.id.money_back_container means changing this field's type too.
   */
  @NonNull
  public final ConstraintLayout moneyBackContainer;

  @NonNull
  public final ImageView moneyBackIcon;

  @NonNull
  public final AppCompatTextView moneyBackText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout noAddressContainer;

  @NonNull
  public final RecyclerView paymentRV;

  @NonNull
  public final LinearLayout paymentSection;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final RecyclerView productsRV;

  /**
   * Found among the root's descendants, so the NestedScrollView sits inside the LinearLayout root
   * and is never the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView shipmentPersonalRv;

  @NonNull
  public final RecyclerView shipmentRv;

  @NonNull
  public final LinearLayout shipmentSection;

  @NonNull
  public final AppCompatTextView street;

  @NonNull
  public final RecyclerView summaryRV;

  @NonNull
  public final LinearLayout summarySection;

  /**
   * Last field in the lookup order used by bind; the order of fields, constructor parameters and
   * lookups follows the same sequence.
   */
  @NonNull
  public final AppCompatTextView titleDeliveryOffline;

  @NonNull
  public final AppCompatTextView titleDeliveryOnline;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked for
   * null. Many parameters share the type AppCompatTextView, so swapping two arguments at the call
   * in bind would still compile but bind the wrong views; the call and this parameter list must
   * stay in the same order.
   */
  private NewDesignCheckoutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addAddress, @NonNull LinearLayout addressSection,
      @NonNull AppCompatTextView allProductsCost, @NonNull AppCompatTextView allProductsCostText,
      @NonNull AppCompatTextView buyerEmail, @NonNull AppCompatTextView buyerName,
      @NonNull AppCompatTextView buyerNip, @NonNull AppCompatTextView buyerPhone,
      @NonNull AppCompatTextView buyerStreet, @NonNull AppCompatTextView buyerStreet2,
      @NonNull AppCompatTextView buyerTitle, @NonNull TextViewB2b charCounter,
      @NonNull AppCompatTextView checkoutSumCost, @NonNull AppCompatTextView checkoutSumCostText,
      @NonNull AppCompatTextView city, @NonNull TextInputEditText commentsET,
      @NonNull LinearLayout companyAddressContainer, @NonNull AppCompatTextView companyName,
      @NonNull AppCompatTextView companyNip, @NonNull AppCompatTextView companyStreet,
      @NonNull AppCompatTextView companyStreet2, @NonNull AppCompatTextView companyTitle,
      @NonNull AppCompatButton confirmCheckout, @NonNull LinearLayout containerOffline,
      @NonNull LinearLayout containerOnline, @NonNull OrangeBanner deliveryBeforeHolidayAlert,
      @NonNull AppCompatTextView deliveryCost, @NonNull AppCompatTextView deliveryCostText,
      @NonNull AppCompatImageView deliveryCostTooltip,
      @NonNull AppCompatTextView deliveryTypeMain, @NonNull View divider1, @NonNull View divider2,
      @NonNull AppCompatButton editAddress, @NonNull AppCompatButton editCompanyData,
      @NonNull ExpandableLayout elComments, @NonNull AppCompatTextView email,
      @NonNull TextInputLayout emailInputLayout, @NonNull InfoBanner fastDeliveryAlert,
      @NonNull InfoBanner informationSelectDelivery, @NonNull LinearLayout mainAddressContainer,
      @NonNull ConstraintLayout moneyBackContainer, @NonNull ImageView moneyBackIcon,
      @NonNull AppCompatTextView moneyBackText, @NonNull AppCompatTextView name,
      @NonNull LinearLayout noAddressContainer, @NonNull RecyclerView paymentRV,
      @NonNull LinearLayout paymentSection, @NonNull AppCompatTextView phone,
      @NonNull RecyclerView productsRV, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView shipmentPersonalRv, @NonNull RecyclerView shipmentRv,
      @NonNull LinearLayout shipmentSection, @NonNull AppCompatTextView street,
      @NonNull RecyclerView summaryRV, @NonNull LinearLayout summarySection,
      @NonNull AppCompatTextView titleDeliveryOffline,
      @NonNull AppCompatTextView titleDeliveryOnline) {
    // Each parameter is copied into the field of the same name; no checks happen here because bind
    // has already rejected every null.
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addressSection = addressSection;
    this.allProductsCost = allProductsCost;
    this.allProductsCostText = allProductsCostText;
    this.buyerEmail = buyerEmail;
    this.buyerName = buyerName;
    this.buyerNip = buyerNip;
    this.buyerPhone = buyerPhone;
    this.buyerStreet = buyerStreet;
    this.buyerStreet2 = buyerStreet2;
    this.buyerTitle = buyerTitle;
    this.charCounter = charCounter;
    this.checkoutSumCost = checkoutSumCost;
    this.checkoutSumCostText = checkoutSumCostText;
    this.city = city;
    this.commentsET = commentsET;
    this.companyAddressContainer = companyAddressContainer;
    this.companyName = companyName;
    this.companyNip = companyNip;
    this.companyStreet = companyStreet;
    this.companyStreet2 = companyStreet2;
    this.companyTitle = companyTitle;
    this.confirmCheckout = confirmCheckout;
    this.containerOffline = containerOffline;
    this.containerOnline = containerOnline;
    this.deliveryBeforeHolidayAlert = deliveryBeforeHolidayAlert;
    this.deliveryCost = deliveryCost;
    this.deliveryCostText = deliveryCostText;
    this.deliveryCostTooltip = deliveryCostTooltip;
    this.deliveryTypeMain = deliveryTypeMain;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editAddress = editAddress;
    this.editCompanyData = editCompanyData;
    this.elComments = elComments;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.fastDeliveryAlert = fastDeliveryAlert;
    this.informationSelectDelivery = informationSelectDelivery;
    this.mainAddressContainer = mainAddressContainer;
    this.moneyBackContainer = moneyBackContainer;
    this.moneyBackIcon = moneyBackIcon;
    this.moneyBackText = moneyBackText;
    this.name = name;
    this.noAddressContainer = noAddressContainer;
    this.paymentRV = paymentRV;
    this.paymentSection = paymentSection;
    this.phone = phone;
    this.productsRV = productsRV;
    this.scrollView = scrollView;
    this.shipmentPersonalRv = shipmentPersonalRv;
    this.shipmentRv = shipmentRv;
    this.shipmentSection = shipmentSection;
    this.street = street;
    this.summaryRV = summaryRV;
    this.summarySection = summarySection;
    this.titleDeliveryOffline = titleDeliveryOffline;
    this.titleDeliveryOnline = titleDeliveryOnline;
  }

  /**
   * Returns the same LinearLayout passed to bind, narrowed from the View type that ViewBinding
   * declares so callers get the concrete root class without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is returned detached; with no parent, the
   * root's layout_ attributes in the XML have no parent to turn them into layout params.
   */
  @NonNull
  public static NewDesignCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the root gets layout params built by that parent from the XML;
   * attachToParent then decides whether the root is also added to it. A true attachToParent needs
   * a non-null parent, since the addView call below dereferences it.
   */
  @NonNull
  public static NewDesignCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call always
    // returns the layout's own root rather than the parent; the add is done separately below.
    View root = inflater.inflate(R.layout.new_design_checkout_fragment, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params the inflate call
      // produced from parent.
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing the root has already been
    // placed in parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NewDesignCheckoutFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups go in a fixed order and stop at the first null, so only one missing id is reported
    // even when several are absent; id is reassigned before every lookup so it always names the
    // view that failed.
    missingId: {
      id = R.id.addAddress;
      // findChildViewById searches the children of rootView and their descendants; the result is
      // cast to the declared type at this assignment, so a view of the wrong class here throws a
      // ClassCastException instead of reaching the missing-id error.
      AppCompatButton addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.addressSection;
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.all_products_cost;
      AppCompatTextView allProductsCost = ViewBindings.findChildViewById(rootView, id);
      if (allProductsCost == null) {
        break missingId;
      }

      id = R.id.all_products_cost_text;
      AppCompatTextView allProductsCostText = ViewBindings.findChildViewById(rootView, id);
      if (allProductsCostText == null) {
        break missingId;
      }

      id = R.id.buyer_email;
      AppCompatTextView buyerEmail = ViewBindings.findChildViewById(rootView, id);
      if (buyerEmail == null) {
        break missingId;
      }

      id = R.id.buyer_name;
      AppCompatTextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.buyer_nip;
      AppCompatTextView buyerNip = ViewBindings.findChildViewById(rootView, id);
      if (buyerNip == null) {
        break missingId;
      }

      id = R.id.buyer_phone;
      AppCompatTextView buyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhone == null) {
        break missingId;
      }

      id = R.id.buyer_street;
      AppCompatTextView buyerStreet = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreet == null) {
        break missingId;
      }

      id = R.id.buyer_street_2;
      AppCompatTextView buyerStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreet2 == null) {
        break missingId;
      }

      id = R.id.buyer_title;
      AppCompatTextView buyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyerTitle == null) {
        break missingId;
      }

      // Same lookup as the others, but the view must be a TextViewB2b; an AppCompatTextView under
      // this id would pass the id check yet fail the cast.
      id = R.id.charCounter;
      TextViewB2b charCounter = ViewBindings.findChildViewById(rootView, id);
      if (charCounter == null) {
        break missingId;
      }

      id = R.id.checkout_sum_cost;
      AppCompatTextView checkoutSumCost = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSumCost == null) {
        break missingId;
      }

      id = R.id.checkout_sum_cost_text;
      AppCompatTextView checkoutSumCostText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSumCostText == null) {
        break missingId;
      }

      id = R.id.city;
      AppCompatTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.commentsET;
      TextInputEditText commentsET = ViewBindings.findChildViewById(rootView, id);
      if (commentsET == null) {
        break missingId;
      }

      id = R.id.companyAddressContainer;
      LinearLayout companyAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyAddressContainer == null) {
        break missingId;
      }

      id = R.id.company_name;
      AppCompatTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_nip;
      AppCompatTextView companyNip = ViewBindings.findChildViewById(rootView, id);
      if (companyNip == null) {
        break missingId;
      }

      id = R.id.company_street;
      AppCompatTextView companyStreet = ViewBindings.findChildViewById(rootView, id);
      if (companyStreet == null) {
        break missingId;
      }

      id = R.id.company_street_2;
      AppCompatTextView companyStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (companyStreet2 == null) {
        break missingId;
      }

      id = R.id.company_title;
      AppCompatTextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.confirmCheckout;
      AppCompatButton confirmCheckout = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckout == null) {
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

      // As with every lookup, only null is tested; a view that exists but is hidden or empty still
      // counts as found.
      id = R.id.delivery_before_holiday_alert;
      OrangeBanner deliveryBeforeHolidayAlert = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBeforeHolidayAlert == null) {
        break missingId;
      }

      id = R.id.delivery_cost;
      AppCompatTextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.delivery_cost_text;
      AppCompatTextView deliveryCostText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostText == null) {
        break missingId;
      }

      id = R.id.delivery_cost_tooltip;
      AppCompatImageView deliveryCostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostTooltip == null) {
        break missingId;
      }

      id = R.id.delivery_type_main;
      AppCompatTextView deliveryTypeMain = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeMain == null) {
        break missingId;
      }

      // Declared as View, so the cast cannot fail here; only absence of R.id.divider1 stops the
      // lookup.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.editAddress;
      AppCompatButton editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editCompanyData;
      AppCompatButton editCompanyData = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyData == null) {
        break missingId;
      }

      id = R.id.el_comments;
      ExpandableLayout elComments = ViewBindings.findChildViewById(rootView, id);
      if (elComments == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // fastDeliveryAlert and informationSelectDelivery below are both InfoBanner; each needs its
      // own id in the layout, and a shared id would bind one view into both fields.
      id = R.id.fast_delivery_alert;
      InfoBanner fastDeliveryAlert = ViewBindings.findChildViewById(rootView, id);
      if (fastDeliveryAlert == null) {
        break missingId;
      }

      id = R.id.information_select_delivery;
      InfoBanner informationSelectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (informationSelectDelivery == null) {
        break missingId;
      }

      id = R.id.mainAddressContainer;
      LinearLayout mainAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAddressContainer == null) {
        break missingId;
      }

      id = R.id.money_back_container;
      ConstraintLayout moneyBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (moneyBackContainer == null) {
        break missingId;
      }

      id = R.id.money_back_icon;
      ImageView moneyBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyBackIcon == null) {
        break missingId;
      }

      id = R.id.money_back_text;
      AppCompatTextView moneyBackText = ViewBindings.findChildViewById(rootView, id);
      if (moneyBackText == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.productsRV;
      RecyclerView productsRV = ViewBindings.findChildViewById(rootView, id);
      if (productsRV == null) {
        break missingId;
      }

      // Searching only below rootView means this scroll view must be a descendant of the root; if
      // the layout made it the root instead, this lookup would return null.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      AppCompatTextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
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
      AppCompatTextView titleDeliveryOffline = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliveryOffline == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fifty-seven child views were
      // found.
      id = R.id.title_delivery_online;
      AppCompatTextView titleDeliveryOnline = ViewBindings.findChildViewById(rootView, id);
      if (titleDeliveryOnline == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all lookups succeed, so a
      // tree whose root is another class passes every id check and then fails with a
      // ClassCastException. Arguments follow the constructor's parameter order one for one.
      return new NewDesignCheckoutFragmentBinding((LinearLayout) rootView, addAddress, addressSection,
          allProductsCost, allProductsCostText, buyerEmail, buyerName, buyerNip, buyerPhone,
          buyerStreet, buyerStreet2, buyerTitle, charCounter, checkoutSumCost, checkoutSumCostText,
          city, commentsET, companyAddressContainer, companyName, companyNip, companyStreet,
          companyStreet2, companyTitle, confirmCheckout, containerOffline, containerOnline,
          deliveryBeforeHolidayAlert, deliveryCost, deliveryCostText, deliveryCostTooltip,
          deliveryTypeMain, divider1, divider2, editAddress, editCompanyData, elComments, email,
          emailInputLayout, fastDeliveryAlert, informationSelectDelivery, mainAddressContainer,
          moneyBackContainer, moneyBackIcon, moneyBackText, name, noAddressContainer, paymentRV,
          paymentSection, phone, productsRV, scrollView, shipmentPersonalRv, shipmentRv,
          shipmentSection, street, summaryRV, summarySection, titleDeliveryOffline,
          titleDeliveryOnline);
    }
    // Reached only through a break, with id holding the first absent view's id. getResourceName
    // returns the full name in package:type/entry form, so if R.id.addressSection were missing the
    // message would end in com.zenvalix:id/addressSection.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the failure points at the
    // exact layout id rather than at a later null dereference in calling code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
