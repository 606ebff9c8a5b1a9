/*
 * Wraps an inflated layout that has an email field with its input layout, a checkbox, a button, a
 * recommended products list and several labels, and gives typed access to its fourteen child
 * views. A caller either inflates it, optionally attaching it to a parent, or binds an existing
 * root. bind resolves each child by id in a fixed order, stops at the first one missing and throws
 * a NullPointerException naming it. The root itself must be a ConstraintLayout.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are built only by bind through the private constructor; all fields are final, so the
 * references never change after binding.
 */
public final class NewDesignSizeAvailabilityNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's outermost view and is never looked up by id, unlike
   * the container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout buttonsBottomLayout;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * A child found under the id container, separate from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * emailInput and emailInputLayout are looked up independently; bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final RecyclerView recommendedProductsList;

  @NonNull
  public final AppCompatTextView savedForNotificationContent;

  @NonNull
  public final AppCompatImageView savedForNotificationIcon;

  @NonNull
  public final AppCompatTextView savedForNotificationLabel;

  @NonNull
  public final AppCompatTextView signUpForNewsletter;

  @NonNull
  public final AppCompatTextView similarProductsInThisSizeLabel;

  @NonNull
  public final AppCompatTextView sizeLabel;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignSizeAvailabilityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull LinearLayout buttonsBottomLayout,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout container,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull RecyclerView recommendedProductsList,
      @NonNull AppCompatTextView savedForNotificationContent,
      @NonNull AppCompatImageView savedForNotificationIcon,
      @NonNull AppCompatTextView savedForNotificationLabel,
      @NonNull AppCompatTextView signUpForNewsletter,
      @NonNull AppCompatTextView similarProductsInThisSizeLabel,
      @NonNull AppCompatTextView sizeLabel, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonsBottomLayout = buttonsBottomLayout;
    this.checkbox = checkbox;
    this.container = container;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.recommendedProductsList = recommendedProductsList;
    this.savedForNotificationContent = savedForNotificationContent;
    this.savedForNotificationIcon = savedForNotificationIcon;
    this.savedForNotificationLabel = savedForNotificationLabel;
    this.signUpForNewsletter = signUpForNewsletter;
    this.similarProductsInThisSizeLabel = similarProductsInThisSizeLabel;
    this.sizeLabel = sizeLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until a
   * caller adds it.
   */
  @NonNull
  public static NewDesignSizeAvailabilityNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSizeAvailabilityNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attach set to true the inflater would return
    // parent rather than the new root.
    View root = inflater.inflate(R.layout.new_design_size_availability_notification, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSizeAvailabilityNotificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.button;
      // A view found under this id but of a different class fails with a ClassCastException at
      // this assignment rather than with the missing-view error.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttons_bottom_layout;
      LinearLayout buttonsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Must be a descendant with the id container; findChildViewById searches only the root's
      // children and their subtrees, so the root cannot stand in for it.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.recommended_products_list;
      RecyclerView recommendedProductsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsList == null) {
        break missingId;
      }

      id = R.id.saved_for_notification_content;
      AppCompatTextView savedForNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (savedForNotificationContent == null) {
        break missingId;
      }

      id = R.id.saved_for_notification_icon;
      AppCompatImageView savedForNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedForNotificationIcon == null) {
        break missingId;
      }

      id = R.id.saved_for_notification_label;
      AppCompatTextView savedForNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedForNotificationLabel == null) {
        break missingId;
      }

      id = R.id.sign_up_for_newsletter;
      AppCompatTextView signUpForNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (signUpForNewsletter == null) {
        break missingId;
      }

      id = R.id.similar_products_in_this_size_label;
      AppCompatTextView similarProductsInThisSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsInThisSizeLabel == null) {
        break missingId;
      }

      id = R.id.size_label;
      AppCompatTextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; a root of a class other than
      // ConstraintLayout throws a ClassCastException here, after every lookup has run.
      return new NewDesignSizeAvailabilityNotificationBinding((ConstraintLayout) rootView, button,
          buttonsBottomLayout, checkbox, container, emailInput, emailInputLayout,
          recommendedProductsList, savedForNotificationContent, savedForNotificationIcon,
          savedForNotificationLabel, signUpForNewsletter, similarProductsInThisSizeLabel, sizeLabel,
          title);
    }
    // Reached only through a break; getResourceName gives the id's package:type/name form, so a
    // missing email_input is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
