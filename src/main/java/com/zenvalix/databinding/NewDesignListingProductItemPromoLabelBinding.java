/*
 * Binds a layout whose root is a single AppCompatTextView, so one view is held under two names:
 * the private root and the public label. Both inflate paths create the view and pass it to bind,
 * which only checks and casts it.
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

public final class NewDesignListingProductItemPromoLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private NewDesignListingProductItemPromoLabelBinding(@NonNull AppCompatTextView rootView,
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
  public static NewDesignListingProductItemPromoLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignListingProductItemPromoLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_listing_product_item_promo_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignListingProductItemPromoLabelBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root itself is the label; a root of any other type
    // fails here with ClassCastException.
    AppCompatTextView label = (AppCompatTextView) rootView;

    return new NewDesignListingProductItemPromoLabelBinding((AppCompatTextView) rootView, label);
  }
}
