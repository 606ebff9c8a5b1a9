/*
 * Gives typed access to the product size item layout, which holds an envelope icon image and a
 * text view inside a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves the two children by id and only then constructs the holder, so every public field is
 * set once and never null.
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

public final class NewDesignProductSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView envelopeIcon;

  @NonNull
  public final AppCompatTextView item;

  private NewDesignProductSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView envelopeIcon, @NonNull AppCompatTextView item) {
    this.rootView = rootView;
    this.envelopeIcon = envelopeIcon;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_product_size_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductSizeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Checks run envelope_icon first, then item. When both are absent the error names
    // envelope_icon, because the break leaves id at the first failure.
    missingId: {
      id = R.id.envelope_icon;
      AppCompatImageView envelopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (envelopeIcon == null) {
        break missingId;
      }

      id = R.id.item;
      AppCompatTextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new NewDesignProductSizeItemBinding((ConstraintLayout) rootView, envelopeIcon, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
