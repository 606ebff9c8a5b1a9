/*
 * Connects the views of the newsletter sign-up layout to typed, non-null fields. Either inflate
 * method builds the tree from R.layout.fragment_newsletter and hands the root to bind. bind looks
 * up 15 required children in a fixed order and stops at the first one it cannot find. If all are
 * found, the private constructor stores them with the root. If one is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
 * An instance refers to a single bound view tree. Every public field is final and non-null once
 * bind has returned it.
 */
public final class FragmentNewsletterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextViewB2b conditions;

  @NonNull
  public final TextViewB2b email;

  @NonNull
  public final TextViewB2b errorAgreement;

  /**
   * The two input fields use EditTextFloatingHintB2b, so screen code reads entered text from
   * etEmail and etPhone through that type.
   */
  @NonNull
  public final EditTextFloatingHintB2b etEmail;

  @NonNull
  public final EditTextFloatingHintB2b etPhone;

  @NonNull
  public final ImageView imageNewsletter;

  @NonNull
  public final LinearLayout joinNewsletterContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvAgreement;

  @NonNull
  public final ButtonB2b subscribe;

  @NonNull
  public final TextViewB2b subtitle;

  @NonNull
  public final LinearLayout thanksContainer;

  @NonNull
  public final TextViewB2b title;

  @NonNull
  public final TextViewB2b tvPersonalDataProcessing;

  /**
   * Private, so instances come only from bind after every lookup has passed its null check; the
   * argument order must match the call in bind.
   */
  private FragmentNewsletterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextViewB2b conditions, @NonNull TextViewB2b email,
      @NonNull TextViewB2b errorAgreement, @NonNull EditTextFloatingHintB2b etEmail,
      @NonNull EditTextFloatingHintB2b etPhone, @NonNull ImageView imageNewsletter,
      @NonNull LinearLayout joinNewsletterContainer, @NonNull ProgressBar loader,
      @NonNull RecyclerView rvAgreement, @NonNull ButtonB2b subscribe, @NonNull TextViewB2b subtitle,
      @NonNull LinearLayout thanksContainer, @NonNull TextViewB2b title,
      @NonNull TextViewB2b tvPersonalDataProcessing) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.conditions = conditions;
    this.email = email;
    this.errorAgreement = errorAgreement;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.imageNewsletter = imageNewsletter;
    this.joinNewsletterContainer = joinNewsletterContainer;
    this.loader = loader;
    this.rvAgreement = rvAgreement;
    this.subscribe = subscribe;
    this.subtitle = subtitle;
    this.thanksContainer = thanksContainer;
    this.title = title;
    this.tvPersonalDataProcessing = tvPersonalDataProcessing;
  }

  /**
   * Returns the outer RelativeLayout held since construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, leaving the root parentless.
   */
  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the returned view is the layout's root; it is then added
    // to the parent by hand when requested.
    View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, or the cast before construction throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentNewsletterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id before its lookup, so breaking out leaves id set to the first
    // missing view in this order.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.conditions;
      TextViewB2b conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.email;
      TextViewB2b email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_agreement;
      TextViewB2b errorAgreement = ViewBindings.findChildViewById(rootView, id);
      if (errorAgreement == null) {
        break missingId;
      }

      // For example, if etEmail is absent while the five views before it exist, id is
      // R.id.et_email when the block exits, and the message names et_email.
      id = R.id.et_email;
      EditTextFloatingHintB2b etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditTextFloatingHintB2b etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_newsletter;
      ImageView imageNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (imageNewsletter == null) {
        break missingId;
      }

      id = R.id.join_newsletter_container;
      LinearLayout joinNewsletterContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinNewsletterContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_agreement;
      RecyclerView rvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvAgreement == null) {
        break missingId;
      }

      id = R.id.subscribe;
      ButtonB2b subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewB2b subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thanks_container;
      LinearLayout thanksContainer = ViewBindings.findChildViewById(rootView, id);
      if (thanksContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewB2b title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_personal_data_processing;
      TextViewB2b tvPersonalDataProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataProcessing == null) {
        break missingId;
      }

      // Reached only after all 15 lookups have succeeded.
      return new FragmentNewsletterBinding((RelativeLayout) rootView, closeButton, conditions,
          email, errorAgreement, etEmail, etPhone, imageNewsletter, joinNewsletterContainer, loader,
          rvAgreement, subscribe, subtitle, thanksContainer, title, tvPersonalDataProcessing);
    }
    // Turns the failing id into its resource name so the exception message identifies the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
