/*
 * Wraps the promo-code list item layout and exposes its two children as non-null fields: a text
 * view for the activated code and a close icon, both under a ConstraintLayout root. Either inflate
 * overload ends in bind. bind checks the text view first and the icon second, and throws naming
 * the first id that is absent.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignPromoCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView promoCodeActivatedContent;

  @NonNull
  public final AppCompatImageView promoCodeIconClose;

  private NewDesignPromoCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView promoCodeActivatedContent,
      @NonNull AppCompatImageView promoCodeIconClose) {
    this.rootView = rootView;
    this.promoCodeActivatedContent = promoCodeActivatedContent;
    this.promoCodeIconClose = promoCodeIconClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPromoCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPromoCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at inflation. Attachment happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_promo_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPromoCodeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; the first missing view breaks out to the error below.
    int id;
    missingId: {
      // If both ids are missing, the error reports promo_code_activated_content because it is
      // looked up first.
      id = R.id.promo_code_activated_content;
      AppCompatTextView promoCodeActivatedContent = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeActivatedContent == null) {
        break missingId;
      }

      id = R.id.promo_code_icon_close;
      AppCompatImageView promoCodeIconClose = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeIconClose == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new NewDesignPromoCodeItemBinding((ConstraintLayout) rootView,
          promoCodeActivatedContent, promoCodeIconClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
