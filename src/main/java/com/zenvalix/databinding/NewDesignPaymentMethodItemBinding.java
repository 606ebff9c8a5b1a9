/*
 * Gives typed access to the new_design_payment_method_item layout, whose CardView root holds eight
 * required children: a LinearLayout, a plain View, three ImageViews, a ConstraintLayout and two
 * AppCompatTextViews. The inflate overloads build that tree and pass it to bind. bind finds each
 * child by ID and stops at the first absent one, throwing with its resource name; otherwise it
 * fills every field through the private constructor. The instance only holds references and sets
 * no text, image or visibility on the views.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignPaymentMethodItemBinding implements ViewBinding {
  /**
   * bind casts the inflated root to CardView, so the layout's top element must be a CardView or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so the element with ID disable_shadow can be any widget.
   */
  @NonNull
  public final View disableShadow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView infoImgShadow;

  @NonNull
  public final ImageView promo;

  /**
   * A nested ConstraintLayout child, separate from the root. Its XML element must be a
   * ConstraintLayout, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPaymentMethodName;

  private NewDesignPaymentMethodItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout container, @NonNull View disableShadow, @NonNull ImageView iconImage,
      @NonNull ImageView infoImgShadow, @NonNull ImageView promo,
      @NonNull ConstraintLayout selector, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvPaymentMethodName) {
    this.rootView = rootView;
    this.container = container;
    this.disableShadow = disableShadow;
    this.iconImage = iconImage;
    this.infoImgShadow = infoImgShadow;
    this.promo = promo;
    this.selector = selector;
    this.tvDescription = tvDescription;
    this.tvPaymentMethodName = tvPaymentMethodName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind always gets the inflated root itself. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_design_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disable_shadow;
      View disableShadow = ViewBindings.findChildViewById(rootView, id);
      if (disableShadow == null) {
        break missingId;
      }

      // This ID is camel case while the others in this layout are snake case. The lookup uses it
      // exactly as written, so renaming it in the XML means changing it here too.
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_img_shadow;
      ImageView infoImgShadow = ViewBindings.findChildViewById(rootView, id);
      if (infoImgShadow == null) {
        break missingId;
      }

      id = R.id.promo;
      ImageView promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.selector;
      ConstraintLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_name;
      AppCompatTextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      // Three adjacent arguments are ImageViews, so swapping iconImage, infoImgShadow or promo
      // would compile but bind each field to the wrong image.
      return new NewDesignPaymentMethodItemBinding((CardView) rootView, container, disableShadow,
          iconImage, infoImgShadow, promo, selector, tvDescription, tvPaymentMethodName);
    }
    // For example, if promo is missing, the four lookups before it succeeded, id equals
    // R.id.promo, and the thrown message ends with its package:id/promo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
