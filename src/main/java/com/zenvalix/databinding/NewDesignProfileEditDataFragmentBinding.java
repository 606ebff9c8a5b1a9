/*
 * Binds a form made of first and last name inputs with their TextInputLayout views, plus a phone
 * input with its layout, wrapper row, prefix text and flag image. It also covers three gender
 * radio buttons, a save button and a TextViewB2b error view, all found under a RelativeLayout
 * root. Either inflate overload inflates the layout and hands the root to bind, which resolves
 * fourteen children in a fixed order and builds the holder only when every one exists. Each field
 * is a final reference fixed at construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignProfileEditDataFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the inflated layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final AppCompatRadioButton genderFemale;

  @NonNull
  public final AppCompatRadioButton genderMale;

  @NonNull
  public final AppCompatRadioButton genderNone;

  /**
   * Each TextInputEditText and its matching TextInputLayout are separate views found by their own
   * ids, so both ids of every pair must exist in the layout.
   */
  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final LinearLayout phoneInputWrapper;

  @NonNull
  public final TextView phonePrefix;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextViewB2b tvError;

  /**
   * Private, so instances come only from bind, which guarantees every argument is a found,
   * non-null view.
   */
  private NewDesignProfileEditDataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flagIcon, @NonNull AppCompatRadioButton genderFemale,
      @NonNull AppCompatRadioButton genderMale, @NonNull AppCompatRadioButton genderNone,
      @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneInputLayout,
      @NonNull LinearLayout phoneInputWrapper, @NonNull TextView phonePrefix,
      @NonNull AppCompatButton saveButton, @NonNull TextViewB2b tvError) {
    this.rootView = rootView;
    this.flagIcon = flagIcon;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.genderNone = genderNone;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneInputWrapper = phoneInputWrapper;
    this.phonePrefix = phonePrefix;
    this.saveButton = saveButton;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProfileEditDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached, and its layout attributes do not become
    // layout parameters until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProfileEditDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; attaching happens by hand just below.
    View root = inflater.inflate(R.layout.new_design_profile_edit_data_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProfileEditDataFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in the order the constructor takes its arguments. When several ids are missing,
      // only the first one checked appears in the exception; for example, flag_icon is reported
      // before save_button.
      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.gender_female;
      AppCompatRadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      AppCompatRadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_none;
      AppCompatRadioButton genderNone = ViewBindings.findChildViewById(rootView, id);
      if (genderNone == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input_wrapper;
      // Each id is checked separately, so a layout that drops any one of phone_input_wrapper,
      // phone_prefix or flag_icon fails the whole bind rather than binding the rest.
      LinearLayout phoneInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputWrapper == null) {
        break missingId;
      }

      id = R.id.phone_prefix;
      TextView phonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextViewB2b tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new NewDesignProfileEditDataFragmentBinding((RelativeLayout) rootView, flagIcon,
          genderFemale, genderMale, genderNone, lastNameInput, lastNameInputLayout, nameInput,
          nameInputLayout, phoneInput, phoneInputLayout, phoneInputWrapper, phonePrefix, saveButton,
          tvError);
    }
    // id still holds the first missing child's id; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
