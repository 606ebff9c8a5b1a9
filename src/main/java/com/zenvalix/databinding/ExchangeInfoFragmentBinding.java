/*
 * Gives typed, non-null references to the views of the exchange_info_fragment layout: a
 * ConstraintLayout root, one button, two image views and six text views. inflate builds the view
 * tree from that layout and hands it to bind, and bind can also wrap a tree that already exists.
 * bind looks up each child by id in a fixed order and calls the private constructor only when all
 * nine were found; otherwise it throws. The fields are final, so a binding stays tied to the one
 * tree it was built from.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class ExchangeInfoFragmentBinding implements ViewBinding {
  /**
   * bind gets this by casting the view it receives, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkButton;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatImageView checkImageView2;

  @NonNull
  public final AppCompatTextView content1;

  @NonNull
  public final AppCompatTextView exchangeCheckText;

  @NonNull
  public final AppCompatTextView exchangeCheckText2;

  @NonNull
  public final AppCompatTextView exchangeTitle;

  @NonNull
  public final AppCompatTextView returnInfoDescription;

  @NonNull
  public final AppCompatTextView returnInfoTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ExchangeInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton checkButton, @NonNull AppCompatImageView checkImageView,
      @NonNull AppCompatImageView checkImageView2, @NonNull AppCompatTextView content1,
      @NonNull AppCompatTextView exchangeCheckText,
      @NonNull AppCompatTextView exchangeCheckText2, @NonNull AppCompatTextView exchangeTitle,
      @NonNull AppCompatTextView returnInfoDescription,
      @NonNull AppCompatTextView returnInfoTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.checkImageView = checkImageView;
    this.checkImageView2 = checkImageView2;
    this.content1 = content1;
    this.exchangeCheckText = exchangeCheckText;
    this.exchangeCheckText2 = exchangeCheckText2;
    this.exchangeTitle = exchangeTitle;
    this.returnInfoDescription = returnInfoDescription;
    this.returnInfoTitle = returnInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static ExchangeInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static ExchangeInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still supplies layout parameters for the
    // root, and adding the view separately below keeps the returned view the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.exchange_info_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Liga as views do layout à classe.
   * 
   * @param rootView rootView.
   * @return binding com a referência das views.
   */
  @NonNull
  public static ExchangeInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first id not found, and the
      // remaining lookups are skipped.
      id = R.id.check_button;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_image_view;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.check_image_view2;
      AppCompatImageView checkImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView2 == null) {
        break missingId;
      }

      id = R.id.content1;
      AppCompatTextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.exchange_check_text;
      AppCompatTextView exchangeCheckText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCheckText == null) {
        break missingId;
      }

      id = R.id.exchange_check_text2;
      AppCompatTextView exchangeCheckText2 = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCheckText2 == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      AppCompatTextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.return_info_description;
      AppCompatTextView returnInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (returnInfoDescription == null) {
        break missingId;
      }

      id = R.id.return_info_title;
      AppCompatTextView returnInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ExchangeInfoFragmentBinding((ConstraintLayout) rootView, checkButton,
          checkImageView, checkImageView2, content1, exchangeCheckText, exchangeCheckText2,
          exchangeTitle, returnInfoDescription, returnInfoTitle);
    }
    // Example: with check_button present but check_image_view absent, id is R.id.check_image_view.
    // getResourceName gives its full name ending in id/check_image_view, so the message names the
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
