/*
 * Binds the checkout-address layout, whose NestedScrollView root holds a next button. bind looks
 * up the button by id and throws a NullPointerException with the id's resource name if it is
 * absent. It then stores the root twice: once for getRoot and once as the public rootView field.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;

public final class FragmentCheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final ButtonB2b btnCheckoutAddressNext;

  @NonNull
  public final NestedScrollView rootView;

  private FragmentCheckoutAddressBinding(@NonNull NestedScrollView rootView_,
      @NonNull ButtonB2b btnCheckoutAddressNext, @NonNull NestedScrollView rootView) {
    this.rootView_ = rootView_;
    this.btnCheckoutAddressNext = btnCheckoutAddressNext;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_address, parent, false);
    // Parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_checkout_address_next;
      ButtonB2b btnCheckoutAddressNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutAddressNext == null) {
        break missingId;
      }

      // This is the same cast as the constructor's first argument, so rootView and rootView_ hold
      // one instance; a root that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentCheckoutAddressBinding((NestedScrollView) rootView, btnCheckoutAddressNext,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
