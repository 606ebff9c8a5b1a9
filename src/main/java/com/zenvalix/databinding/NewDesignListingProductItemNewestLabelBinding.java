/*
 * Wraps a layout whose root is itself an AppCompatTextView; there are no children to look up, so
 * bind only checks for null and casts the root.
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

public final class NewDesignListingProductItemNewestLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private NewDesignListingProductItemNewestLabelBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignListingProductItemNewestLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignListingProductItemNewestLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_listing_product_item_newest_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignListingProductItemNewestLabelBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a message naming the parameter, before the cast below
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and rootView are the same object, so getRoot() and label can be used interchangeably.
    AppCompatTextView label = (AppCompatTextView) rootView;

    // A root that is not an AppCompatTextView throws ClassCastException at the cast above, so this
    // line only runs for the right type.
    return new NewDesignListingProductItemNewestLabelBinding((AppCompatTextView) rootView, label);
  }
}
