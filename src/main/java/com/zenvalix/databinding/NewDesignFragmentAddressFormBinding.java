/*
 * Binds the views of the new_design_fragment_address_form layout to typed, non-null fields, so
 * callers reach each input, label, button and container without their own findViewById calls. The
 * two inflate methods turn the layout resource into a view tree and pass its root to bind. bind
 * looks up every required child id in a fixed sequence and calls the private constructor only
 * after all lookups succeed. If a lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a partly filled binding never exists. Instances hold nothing
 * but final view references, and nothing here reads or writes the form's values.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views are public final fields. The only constructor is private and its only caller is bind,
 * so every instance comes from bind, and each field is set once and never reassigned.
 */
public final class NewDesignFragmentAddressFormBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout and is returned through getRoot. bind fills it by
   * casting the passed view to ConstraintLayout, so the layout's top-level element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First field of the buyer-prefixed group, which is looked up from ids starting with buyer_.
   * These ids mix naming styles, such as buyer_localNo and buyer_postalCode beside
   * buyer_street_details_layout. The R.id names in bind must match the layout file exactly.
   */
  @NonNull
  public final LinearLayout buyerAddressDetailsLayout;

  @NonNull
  public final TextInputEditText buyerCity;

  @NonNull
  public final TextInputEditText buyerCompanyName;

  /**
   * This is a Material TextInputLayout, the container type that carries hint and error text for an
   * inner input. Which field it wraps is decided by the layout file, not by this class.
   */
  @NonNull
  public final TextInputLayout buyerCompanyNameInput;

  @NonNull
  public final TextInputEditText buyerLocalNo;

  @NonNull
  public final TextInputEditText buyerNip;

  @NonNull
  public final TextInputLayout buyerNipLayout;

  @NonNull
  public final TextInputEditText buyerPostalCode;

  @NonNull
  public final TextInputEditText buyerStreet;

  @NonNull
  public final LinearLayout buyerStreetDetailsLayout;

  @NonNull
  public final TextInputLayout buyerStreetLayout;

  @NonNull
  public final TextInputEditText buyerStreetNo;

  @NonNull
  public final AppCompatTextView buyerTitle;

  /**
   * The unprefixed fields come from ids with no prefix, such as R.id.city and R.id.streetNo. They
   * include city, street, streetNo, localNo, postalCode, firstName and lastName, and they are
   * separate views from the prefixed fields with the same endings.
   */
  @NonNull
  public final TextInputEditText city;

  /**
   * Declared as ConstraintLayout, while the other grouping containers here are LinearLayout.
   * Changing this element's type in the layout means changing this field, the matching constructor
   * parameter and the local in bind together.
   */
  @NonNull
  public final ConstraintLayout companyLayout;

  /**
   * Four radio buttons are bound: this one, customerRadioButtonCompany, radioButtonCompany and
   * radioButtonPrivate. Nothing in this class links them or tracks which one is checked.
   */
  @NonNull
  public final AppCompatRadioButton companyRadioButtonJst;

  /**
   * Starts the customerCompany-prefixed fields, bound from ids beginning customer_company_. This
   * group has its own name, email, phone and address inputs, separate from the buyer and jst
   * fields with similar names.
   */
  @NonNull
  public final TextInputEditText customerCompanyCity;

  @NonNull
  public final TextInputEditText customerCompanyEmail;

  @NonNull
  public final TextInputEditText customerCompanyFirstName;

  /**
   * One of three ImageView flag icons, with flagIcon and flagIconJst. This class holds only the
   * reference and sets no image.
   */
  @NonNull
  public final ImageView customerCompanyFlagIcon;

  /**
   * A plain TextView bound from customer_company_info_phone. Like infoPhone, its text comes from
   * the layout or from caller code.
   */
  @NonNull
  public final TextView customerCompanyInfoPhone;

  @NonNull
  public final TextInputEditText customerCompanyLastName;

  @NonNull
  public final LinearLayout customerCompanyLayout;

  @NonNull
  public final TextInputEditText customerCompanyLocalNo;

  @NonNull
  public final TextInputEditText customerCompanyPhone;

  /**
   * Phone input parts come in three parallel sets, each with a TextInputLayout box, a LinearLayout
   * wrapper, a TextView prefix and an edit field. The sets are the customerCompanyPhone fields,
   * the unprefixed phone, phoneBox, phoneInputWrapper and phonePrefix, and the Jst-suffixed set.
   */
  @NonNull
  public final TextInputLayout customerCompanyPhoneBox;

  @NonNull
  public final LinearLayout customerCompanyPhoneInputWrapper;

  @NonNull
  public final TextView customerCompanyPhonePrefix;

  @NonNull
  public final TextInputEditText customerCompanyPostalCode;

  /**
   * Declared as plain View, so any view class placed under customer_company_separator satisfies
   * the lookup. separator and separatorJst are bound the same way.
   */
  @NonNull
  public final View customerCompanySeparator;

  @NonNull
  public final TextInputEditText customerCompanyStreet;

  @NonNull
  public final TextInputEditText customerCompanyStreetNo;

  /**
   * An AppCompatCheckBox with no listener registered here. Any reaction to its checked state
   * belongs to caller code.
   */
  @NonNull
  public final AppCompatCheckBox customerDifferentNipCheckbox;

  /**
   * Although its id ends in textview, the field is a TextInputEditText. The element under
   * customer_different_nip_textview must be that class or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText customerDifferentNipTextview;

  /**
   * Also typed differently from what its id suggests: it is the TextInputLayout bound from
   * customer_different_nip_view.
   */
  @NonNull
  public final TextInputLayout customerDifferentNipView;

  @NonNull
  public final AppCompatRadioButton customerRadioButtonCompany;

  @NonNull
  public final AppCompatTextView customerTitle;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView flagIconJst;

  @NonNull
  public final TextView infoPhone;

  /**
   * Starts the jst-prefixed fields, bound from ids beginning jst_. They repeat the buyer group's
   * address details layout, city, company name and its input layout, nip and its layout, postal
   * code, street layouts, street and local numbers and title, and add jstEmail and the jstLayout
   * container.
   */
  @NonNull
  public final LinearLayout jstAddressDetailsLayout;

  @NonNull
  public final TextInputEditText jstCity;

  @NonNull
  public final TextInputEditText jstCompanyName;

  @NonNull
  public final TextInputLayout jstCompanyNameInput;

  @NonNull
  public final TextInputEditText jstEmail;

  @NonNull
  public final LinearLayout jstLayout;

  @NonNull
  public final TextInputEditText jstLocalNo;

  @NonNull
  public final TextInputEditText jstNip;

  @NonNull
  public final TextInputLayout jstNipLayout;

  @NonNull
  public final TextInputEditText jstPostalCode;

  @NonNull
  public final TextInputEditText jstStreet;

  @NonNull
  public final LinearLayout jstStreetDetailsLayout;

  @NonNull
  public final TextInputLayout jstStreetLayout;

  @NonNull
  public final TextInputEditText jstStreetNo;

  /**
   * Bound from R.id.jst_title_, whose trailing underscore breaks the pattern of buyer_title and
   * customer_title. Renaming that id in the layout requires the same rename in bind.
   */
  @NonNull
  public final AppCompatTextView jstTitle;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputEditText localNo;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneBox;

  @NonNull
  public final TextInputLayout phoneBoxJst;

  @NonNull
  public final LinearLayout phoneInputWrapper;

  @NonNull
  public final LinearLayout phoneInputWrapperJst;

  @NonNull
  public final TextInputEditText phoneJst;

  @NonNull
  public final TextView phonePrefix;

  @NonNull
  public final TextView phonePrefixJst;

  @NonNull
  public final TextInputEditText postalCode;

  /**
   * One of several grouping containers, with companyLayout, customerCompanyLayout and jstLayout.
   * The binding sets no visibility on any of them, so which group shows is decided by callers.
   */
  @NonNull
  public final LinearLayout privateLayout;

  /**
   * A ProgressBar bound from R.id.progress. Its visibility and state stay as the layout declares
   * until caller code changes them.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatRadioButton radioButtonCompany;

  @NonNull
  public final AppCompatRadioButton radioButtonPrivate;

  /**
   * An AppCompatButton bound from R.id.save. No click listener is attached here.
   */
  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorJst;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputEditText streetNo;

  /**
   * Private, and called only from bind once every lookup has succeeded. Most parameters share the
   * type TextInputEditText, so swapping two arguments in bind's call would still compile yet put
   * the wrong view in a field. Keep parameter order, field order and argument order aligned; here
   * all three are alphabetical by field name.
   */
  private NewDesignFragmentAddressFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buyerAddressDetailsLayout, @NonNull TextInputEditText buyerCity,
      @NonNull TextInputEditText buyerCompanyName,
      @NonNull TextInputLayout buyerCompanyNameInput, @NonNull TextInputEditText buyerLocalNo,
      @NonNull TextInputEditText buyerNip, @NonNull TextInputLayout buyerNipLayout,
      @NonNull TextInputEditText buyerPostalCode, @NonNull TextInputEditText buyerStreet,
      @NonNull LinearLayout buyerStreetDetailsLayout, @NonNull TextInputLayout buyerStreetLayout,
      @NonNull TextInputEditText buyerStreetNo, @NonNull AppCompatTextView buyerTitle,
      @NonNull TextInputEditText city, @NonNull ConstraintLayout companyLayout,
      @NonNull AppCompatRadioButton companyRadioButtonJst,
      @NonNull TextInputEditText customerCompanyCity,
      @NonNull TextInputEditText customerCompanyEmail,
      @NonNull TextInputEditText customerCompanyFirstName,
      @NonNull ImageView customerCompanyFlagIcon, @NonNull TextView customerCompanyInfoPhone,
      @NonNull TextInputEditText customerCompanyLastName,
      @NonNull LinearLayout customerCompanyLayout,
      @NonNull TextInputEditText customerCompanyLocalNo,
      @NonNull TextInputEditText customerCompanyPhone,
      @NonNull TextInputLayout customerCompanyPhoneBox,
      @NonNull LinearLayout customerCompanyPhoneInputWrapper,
      @NonNull TextView customerCompanyPhonePrefix,
      @NonNull TextInputEditText customerCompanyPostalCode,
      @NonNull View customerCompanySeparator, @NonNull TextInputEditText customerCompanyStreet,
      @NonNull TextInputEditText customerCompanyStreetNo,
      @NonNull AppCompatCheckBox customerDifferentNipCheckbox,
      @NonNull TextInputEditText customerDifferentNipTextview,
      @NonNull TextInputLayout customerDifferentNipView,
      @NonNull AppCompatRadioButton customerRadioButtonCompany,
      @NonNull AppCompatTextView customerTitle, @NonNull TextInputEditText firstName,
      @NonNull ImageView flagIcon, @NonNull ImageView flagIconJst, @NonNull TextView infoPhone,
      @NonNull LinearLayout jstAddressDetailsLayout, @NonNull TextInputEditText jstCity,
      @NonNull TextInputEditText jstCompanyName, @NonNull TextInputLayout jstCompanyNameInput,
      @NonNull TextInputEditText jstEmail, @NonNull LinearLayout jstLayout,
      @NonNull TextInputEditText jstLocalNo, @NonNull TextInputEditText jstNip,
      @NonNull TextInputLayout jstNipLayout, @NonNull TextInputEditText jstPostalCode,
      @NonNull TextInputEditText jstStreet, @NonNull LinearLayout jstStreetDetailsLayout,
      @NonNull TextInputLayout jstStreetLayout, @NonNull TextInputEditText jstStreetNo,
      @NonNull AppCompatTextView jstTitle, @NonNull TextInputEditText lastName,
      @NonNull TextInputEditText localNo, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneBox, @NonNull TextInputLayout phoneBoxJst,
      @NonNull LinearLayout phoneInputWrapper, @NonNull LinearLayout phoneInputWrapperJst,
      @NonNull TextInputEditText phoneJst, @NonNull TextView phonePrefix,
      @NonNull TextView phonePrefixJst, @NonNull TextInputEditText postalCode,
      @NonNull LinearLayout privateLayout, @NonNull ProgressBar progress,
      @NonNull AppCompatRadioButton radioButtonCompany,
      @NonNull AppCompatRadioButton radioButtonPrivate, @NonNull AppCompatButton save,
      @NonNull View separator, @NonNull View separatorJst, @NonNull TextInputEditText street,
      @NonNull TextInputEditText streetNo) {
    // These assignments only copy references and configure no view, so building a binding has no
    // visible effect on the UI.
    this.rootView = rootView;
    this.buyerAddressDetailsLayout = buyerAddressDetailsLayout;
    this.buyerCity = buyerCity;
    this.buyerCompanyName = buyerCompanyName;
    this.buyerCompanyNameInput = buyerCompanyNameInput;
    this.buyerLocalNo = buyerLocalNo;
    this.buyerNip = buyerNip;
    this.buyerNipLayout = buyerNipLayout;
    this.buyerPostalCode = buyerPostalCode;
    this.buyerStreet = buyerStreet;
    this.buyerStreetDetailsLayout = buyerStreetDetailsLayout;
    this.buyerStreetLayout = buyerStreetLayout;
    this.buyerStreetNo = buyerStreetNo;
    this.buyerTitle = buyerTitle;
    this.city = city;
    this.companyLayout = companyLayout;
    this.companyRadioButtonJst = companyRadioButtonJst;
    this.customerCompanyCity = customerCompanyCity;
    this.customerCompanyEmail = customerCompanyEmail;
    this.customerCompanyFirstName = customerCompanyFirstName;
    this.customerCompanyFlagIcon = customerCompanyFlagIcon;
    this.customerCompanyInfoPhone = customerCompanyInfoPhone;
    this.customerCompanyLastName = customerCompanyLastName;
    this.customerCompanyLayout = customerCompanyLayout;
    this.customerCompanyLocalNo = customerCompanyLocalNo;
    this.customerCompanyPhone = customerCompanyPhone;
    this.customerCompanyPhoneBox = customerCompanyPhoneBox;
    this.customerCompanyPhoneInputWrapper = customerCompanyPhoneInputWrapper;
    this.customerCompanyPhonePrefix = customerCompanyPhonePrefix;
    this.customerCompanyPostalCode = customerCompanyPostalCode;
    this.customerCompanySeparator = customerCompanySeparator;
    this.customerCompanyStreet = customerCompanyStreet;
    this.customerCompanyStreetNo = customerCompanyStreetNo;
    this.customerDifferentNipCheckbox = customerDifferentNipCheckbox;
    this.customerDifferentNipTextview = customerDifferentNipTextview;
    this.customerDifferentNipView = customerDifferentNipView;
    this.customerRadioButtonCompany = customerRadioButtonCompany;
    this.customerTitle = customerTitle;
    this.firstName = firstName;
    this.flagIcon = flagIcon;
    this.flagIconJst = flagIconJst;
    this.infoPhone = infoPhone;
    this.jstAddressDetailsLayout = jstAddressDetailsLayout;
    this.jstCity = jstCity;
    this.jstCompanyName = jstCompanyName;
    this.jstCompanyNameInput = jstCompanyNameInput;
    this.jstEmail = jstEmail;
    this.jstLayout = jstLayout;
    this.jstLocalNo = jstLocalNo;
    this.jstNip = jstNip;
    this.jstNipLayout = jstNipLayout;
    this.jstPostalCode = jstPostalCode;
    this.jstStreet = jstStreet;
    this.jstStreetDetailsLayout = jstStreetDetailsLayout;
    this.jstStreetLayout = jstStreetLayout;
    this.jstStreetNo = jstStreetNo;
    this.jstTitle = jstTitle;
    this.lastName = lastName;
    this.localNo = localNo;
    this.phone = phone;
    this.phoneBox = phoneBox;
    this.phoneBoxJst = phoneBoxJst;
    this.phoneInputWrapper = phoneInputWrapper;
    this.phoneInputWrapperJst = phoneInputWrapperJst;
    this.phoneJst = phoneJst;
    this.phonePrefix = phonePrefix;
    this.phonePrefixJst = phonePrefixJst;
    this.postalCode = postalCode;
    this.privateLayout = privateLayout;
    this.progress = progress;
    this.radioButtonCompany = radioButtonCompany;
    this.radioButtonPrivate = radioButtonPrivate;
    this.save = save;
    this.separator = separator;
    this.separatorJst = separatorJst;
    this.street = street;
    this.streetNo = streetNo;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's concrete
   * type without a cast. The same root object is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater creates no
   * LayoutParams from the root's layout attributes, and the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static NewDesignFragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static NewDesignFragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater does not attach the view itself; when it attaches, it
    // returns the parent instead of the layout root. A non-null parent still supplies the root's
    // LayoutParams here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.new_design_fragment_address_form, parent, false);
    if (attachToParent) {
      // Appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Binding runs after any attaching. If an id is missing, the NullPointerException is thrown
    // after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Turns an already inflated view into a binding, such as one made by inflate above or one
   * inflated elsewhere from the same layout. The view must be a ConstraintLayout with every id
   * below among its descendants. Otherwise a NullPointerException or ClassCastException is thrown
   * and no binding is returned.
   */
  @NonNull
  public static NewDesignFragmentAddressFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump with break straight to the throw after it.
    // Reaching the return at its end means every lookup succeeded. Because id holds the last id
    // tried, the message names the first missing view in this sequence.
    missingId: {
      // ViewBindings.findChildViewById returns null, rather than throwing, when no view under
      // rootView carries the id. That null is what routes control to the break.
      id = R.id.buyer_address_details_layout;
      // The generic result takes the type of the local it is assigned to. If the view under
      // buyer_address_details_layout were not a LinearLayout, this assignment would throw
      // ClassCastException instead of taking the missing-id path.
      LinearLayout buyerAddressDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyerAddressDetailsLayout == null) {
        break missingId;
      }

      // Example: if buyer_address_details_layout is found but buyer_city is absent, id equals
      // R.id.buyer_city when the break runs. The exception then names buyer_city, and no later id
      // is looked up.
      id = R.id.buyer_city;
      TextInputEditText buyerCity = ViewBindings.findChildViewById(rootView, id);
      if (buyerCity == null) {
        break missingId;
      }

      id = R.id.buyer_company_name;
      TextInputEditText buyerCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (buyerCompanyName == null) {
        break missingId;
      }

      id = R.id.buyer_company_name_input;
      TextInputLayout buyerCompanyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (buyerCompanyNameInput == null) {
        break missingId;
      }

      id = R.id.buyer_localNo;
      TextInputEditText buyerLocalNo = ViewBindings.findChildViewById(rootView, id);
      if (buyerLocalNo == null) {
        break missingId;
      }

      // The nip edit field and its TextInputLayout, at the next two lookups, are separate views
      // with separate ids. Each one must be present.
      id = R.id.buyer_nip;
      TextInputEditText buyerNip = ViewBindings.findChildViewById(rootView, id);
      if (buyerNip == null) {
        break missingId;
      }

      id = R.id.buyer_nip_layout;
      TextInputLayout buyerNipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyerNipLayout == null) {
        break missingId;
      }

      id = R.id.buyer_postalCode;
      TextInputEditText buyerPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (buyerPostalCode == null) {
        break missingId;
      }

      id = R.id.buyer_street;
      TextInputEditText buyerStreet = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreet == null) {
        break missingId;
      }

      id = R.id.buyer_street_details_layout;
      LinearLayout buyerStreetDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreetDetailsLayout == null) {
        break missingId;
      }

      id = R.id.buyer_street_layout;
      TextInputLayout buyerStreetLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreetLayout == null) {
        break missingId;
      }

      id = R.id.buyer_streetNo;
      TextInputEditText buyerStreetNo = ViewBindings.findChildViewById(rootView, id);
      if (buyerStreetNo == null) {
        break missingId;
      }

      id = R.id.buyer_title;
      AppCompatTextView buyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyerTitle == null) {
        break missingId;
      }

      // Unprefixed ids such as city are checked exactly like prefixed ones. If the layout repeated
      // an id, only one matching view would be bound to the field.
      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.company_layout;
      ConstraintLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.company_radio_button_jst;
      AppCompatRadioButton companyRadioButtonJst = ViewBindings.findChildViewById(rootView, id);
      if (companyRadioButtonJst == null) {
        break missingId;
      }

      id = R.id.customer_company_city;
      TextInputEditText customerCompanyCity = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyCity == null) {
        break missingId;
      }

      id = R.id.customer_company_email;
      TextInputEditText customerCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyEmail == null) {
        break missingId;
      }

      id = R.id.customer_company_firstName;
      TextInputEditText customerCompanyFirstName = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyFirstName == null) {
        break missingId;
      }

      // The flag icon lookups are typed ImageView, so a plain View or another widget under these
      // ids fails with ClassCastException.
      id = R.id.customer_company_flag_icon;
      ImageView customerCompanyFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyFlagIcon == null) {
        break missingId;
      }

      id = R.id.customer_company_info_phone;
      TextView customerCompanyInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyInfoPhone == null) {
        break missingId;
      }

      id = R.id.customer_company_lastName;
      TextInputEditText customerCompanyLastName = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyLastName == null) {
        break missingId;
      }

      id = R.id.customer_company_layout;
      LinearLayout customerCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyLayout == null) {
        break missingId;
      }

      id = R.id.customer_company_localNo;
      TextInputEditText customerCompanyLocalNo = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyLocalNo == null) {
        break missingId;
      }

      // Lookup for the customer company phone set: the edit field here, then its box, wrapper and
      // prefix. Each of the four ids is required independently.
      id = R.id.customer_company_phone;
      TextInputEditText customerCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyPhone == null) {
        break missingId;
      }

      id = R.id.customer_company_phone_box;
      TextInputLayout customerCompanyPhoneBox = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyPhoneBox == null) {
        break missingId;
      }

      id = R.id.customer_company_phone_input_wrapper;
      LinearLayout customerCompanyPhoneInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyPhoneInputWrapper == null) {
        break missingId;
      }

      id = R.id.customer_company_phone_prefix;
      TextView customerCompanyPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyPhonePrefix == null) {
        break missingId;
      }

      id = R.id.customer_company_postalCode;
      TextInputEditText customerCompanyPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyPostalCode == null) {
        break missingId;
      }

      // The target is typed View, so this lookup can fail only through a null result, never
      // through a cast.
      id = R.id.customer_company_separator;
      View customerCompanySeparator = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanySeparator == null) {
        break missingId;
      }

      id = R.id.customer_company_street;
      TextInputEditText customerCompanyStreet = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyStreet == null) {
        break missingId;
      }

      id = R.id.customer_company_streetNo;
      TextInputEditText customerCompanyStreetNo = ViewBindings.findChildViewById(rootView, id);
      if (customerCompanyStreetNo == null) {
        break missingId;
      }

      // The checkbox and the two customer_different_nip lookups after it are all required, even
      // though the checkbox suggests the other two may not always be used.
      id = R.id.customer_different_nip_checkbox;
      AppCompatCheckBox customerDifferentNipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customerDifferentNipCheckbox == null) {
        break missingId;
      }

      id = R.id.customer_different_nip_textview;
      TextInputEditText customerDifferentNipTextview = ViewBindings.findChildViewById(rootView, id);
      if (customerDifferentNipTextview == null) {
        break missingId;
      }

      id = R.id.customer_different_nip_view;
      TextInputLayout customerDifferentNipView = ViewBindings.findChildViewById(rootView, id);
      if (customerDifferentNipView == null) {
        break missingId;
      }

      id = R.id.customer_radio_button_company;
      AppCompatRadioButton customerRadioButtonCompany = ViewBindings.findChildViewById(rootView, id);
      if (customerRadioButtonCompany == null) {
        break missingId;
      }

      id = R.id.customer_title;
      AppCompatTextView customerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerTitle == null) {
        break missingId;
      }

      // Personal name fields use camel-case ids, firstName and lastName, unlike the underscore
      // style of most other ids in this layout.
      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.flag_icon_jst;
      ImageView flagIconJst = ViewBindings.findChildViewById(rootView, id);
      if (flagIconJst == null) {
        break missingId;
      }

      id = R.id.info_phone;
      TextView infoPhone = ViewBindings.findChildViewById(rootView, id);
      if (infoPhone == null) {
        break missingId;
      }

      // From here the jst_ ids are looked up in the same order as their fields, ending with
      // jst_title_.
      id = R.id.jst_address_details_layout;
      LinearLayout jstAddressDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (jstAddressDetailsLayout == null) {
        break missingId;
      }

      id = R.id.jst_city;
      TextInputEditText jstCity = ViewBindings.findChildViewById(rootView, id);
      if (jstCity == null) {
        break missingId;
      }

      id = R.id.jst_company_name;
      TextInputEditText jstCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (jstCompanyName == null) {
        break missingId;
      }

      id = R.id.jst_company_name_input;
      TextInputLayout jstCompanyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (jstCompanyNameInput == null) {
        break missingId;
      }

      id = R.id.jst_email;
      TextInputEditText jstEmail = ViewBindings.findChildViewById(rootView, id);
      if (jstEmail == null) {
        break missingId;
      }

      // jst_layout is the LinearLayout container for the jst set and is required like every other
      // view.
      id = R.id.jst_layout;
      LinearLayout jstLayout = ViewBindings.findChildViewById(rootView, id);
      if (jstLayout == null) {
        break missingId;
      }

      id = R.id.jst_localNo;
      TextInputEditText jstLocalNo = ViewBindings.findChildViewById(rootView, id);
      if (jstLocalNo == null) {
        break missingId;
      }

      id = R.id.jst_nip;
      TextInputEditText jstNip = ViewBindings.findChildViewById(rootView, id);
      if (jstNip == null) {
        break missingId;
      }

      id = R.id.jst_nip_layout;
      TextInputLayout jstNipLayout = ViewBindings.findChildViewById(rootView, id);
      if (jstNipLayout == null) {
        break missingId;
      }

      id = R.id.jst_postalCode;
      TextInputEditText jstPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (jstPostalCode == null) {
        break missingId;
      }

      id = R.id.jst_street;
      TextInputEditText jstStreet = ViewBindings.findChildViewById(rootView, id);
      if (jstStreet == null) {
        break missingId;
      }

      id = R.id.jst_street_details_layout;
      LinearLayout jstStreetDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (jstStreetDetailsLayout == null) {
        break missingId;
      }

      id = R.id.jst_street_layout;
      TextInputLayout jstStreetLayout = ViewBindings.findChildViewById(rootView, id);
      if (jstStreetLayout == null) {
        break missingId;
      }

      id = R.id.jst_streetNo;
      TextInputEditText jstStreetNo = ViewBindings.findChildViewById(rootView, id);
      if (jstStreetNo == null) {
        break missingId;
      }

      // The trailing underscore is part of the id name; writing R.id.jst_title would not compile
      // unless that id also existed.
      id = R.id.jst_title_;
      AppCompatTextView jstTitle = ViewBindings.findChildViewById(rootView, id);
      if (jstTitle == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.localNo;
      TextInputEditText localNo = ViewBindings.findChildViewById(rootView, id);
      if (localNo == null) {
        break missingId;
      }

      // Start of the unprefixed and Jst phone lookups, checked in alphabetical order of their
      // field names: phone, phoneBox, phoneBoxJst, the two wrappers, phoneJst, then the two
      // prefixes.
      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_box;
      TextInputLayout phoneBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneBox == null) {
        break missingId;
      }

      id = R.id.phone_box_jst;
      TextInputLayout phoneBoxJst = ViewBindings.findChildViewById(rootView, id);
      if (phoneBoxJst == null) {
        break missingId;
      }

      id = R.id.phone_input_wrapper;
      LinearLayout phoneInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputWrapper == null) {
        break missingId;
      }

      id = R.id.phone_input_wrapper_jst;
      LinearLayout phoneInputWrapperJst = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputWrapperJst == null) {
        break missingId;
      }

      id = R.id.phone_jst;
      TextInputEditText phoneJst = ViewBindings.findChildViewById(rootView, id);
      if (phoneJst == null) {
        break missingId;
      }

      id = R.id.phone_prefix;
      TextView phonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = R.id.phone_prefix_jst;
      TextView phonePrefixJst = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixJst == null) {
        break missingId;
      }

      id = R.id.postalCode;
      TextInputEditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      // Container lookup; like companyLayout, it must exist even if callers keep it hidden.
      id = R.id.private_layout;
      LinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      // ProgressBar lookup; a view of another class under R.id.progress throws ClassCastException
      // here.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The last two radio buttons are looked up separately. Nothing here checks that they share a
      // RadioGroup.
      id = R.id.radio_button_company;
      AppCompatRadioButton radioButtonCompany = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCompany == null) {
        break missingId;
      }

      id = R.id.radio_button_private;
      AppCompatRadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivate == null) {
        break missingId;
      }

      // The save button lookup is typed AppCompatButton. A plain Button under this id would fail
      // the cast unless the layout inflater substitutes the AppCompat class.
      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_jst;
      View separatorJst = ViewBindings.findChildViewById(rootView, id);
      if (separatorJst == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // This is the last of 76 lookups; once streetNo is found, the return below is reached.
      id = R.id.streetNo;
      TextInputEditText streetNo = ViewBindings.findChildViewById(rootView, id);
      if (streetNo == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root of another class passes every lookup
      // yet fails with ClassCastException at this point.
      return new NewDesignFragmentAddressFormBinding((ConstraintLayout) rootView,
          buyerAddressDetailsLayout, buyerCity, buyerCompanyName, buyerCompanyNameInput,
          buyerLocalNo, buyerNip, buyerNipLayout, buyerPostalCode, buyerStreet,
          buyerStreetDetailsLayout, buyerStreetLayout, buyerStreetNo, buyerTitle, city,
          companyLayout, companyRadioButtonJst, customerCompanyCity, customerCompanyEmail,
          customerCompanyFirstName, customerCompanyFlagIcon, customerCompanyInfoPhone,
          customerCompanyLastName, customerCompanyLayout, customerCompanyLocalNo,
          customerCompanyPhone, customerCompanyPhoneBox, customerCompanyPhoneInputWrapper,
          customerCompanyPhonePrefix, customerCompanyPostalCode, customerCompanySeparator,
          customerCompanyStreet, customerCompanyStreetNo, customerDifferentNipCheckbox,
          customerDifferentNipTextview, customerDifferentNipView, customerRadioButtonCompany,
          customerTitle, firstName, flagIcon, flagIconJst, infoPhone, jstAddressDetailsLayout,
          jstCity, jstCompanyName, jstCompanyNameInput, jstEmail, jstLayout, jstLocalNo, jstNip,
          jstNipLayout, jstPostalCode, jstStreet, jstStreetDetailsLayout, jstStreetLayout,
          jstStreetNo, jstTitle, lastName, localNo, phone, phoneBox, phoneBoxJst, phoneInputWrapper,
          phoneInputWrapperJst, phoneJst, phonePrefix, phonePrefixJst, postalCode, privateLayout,
          progress, radioButtonCompany, radioButtonPrivate, save, separator, separatorJst, street,
          streetNo);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/buyer_city. That name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the message, so callers that handle a missing
    // layout view must catch that type. concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
