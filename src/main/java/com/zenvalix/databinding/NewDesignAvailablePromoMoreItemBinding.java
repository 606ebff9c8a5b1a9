/*
 * Binds the new_design_available_promo_more_item layout, whose only bound view is its
 * ConstraintLayout root, so bind does no child lookups.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvalix.R;

public final class NewDesignAvailablePromoMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds just the root; there are no child fields to set.
   */
  private NewDesignAvailablePromoMoreItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignAvailablePromoMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAvailablePromoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, if
    // requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.new_design_available_promo_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAvailablePromoMoreItemBinding bind(@NonNull View rootView) {
    // An explicit null guard despite @NonNull, so a null root fails with the message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewDesignAvailablePromoMoreItemBinding((ConstraintLayout) rootView);
  }
}
