/*
 * Wraps a layout whose root is a single text view and exposes that view both as the root and as
 * header; bind does no id lookups and only checks for null and casts.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenvalix.R;

public final class NewDesignSimpleProductsListingHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView header;

  private NewDesignSimpleProductsListingHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSimpleProductsListingHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSimpleProductsListingHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the text view itself and not parent; a requested attach
    // is done through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_simple_products_listing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSimpleProductsListingHeaderBinding bind(@NonNull View rootView) {
    // The only missing-view failure this bind can hit; a root that is not a text view fails
    // instead with a ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header and rootView refer to one view object.
    AppCompatTextView header = (AppCompatTextView) rootView;

    return new NewDesignSimpleProductsListingHeaderBinding((AppCompatTextView) rootView, header);
  }
}
