/*
 * Holds a layout whose root is a ConstraintLayout and none of whose children are referenced by id,
 * so binding needs no lookups. inflate builds the view detached, adds it to the parent if asked,
 * and hands it to bind, which only checks for null and casts.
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

/**
 * Binds new_design_refund_icon; callers only show or hide its root.
 */
public final class NewDesignRefundIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NewDesignRefundIconBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRefundIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRefundIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_refund_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRefundIconBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is caught here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are looked up, so any ConstraintLayout is accepted; any other view type
    // throws ClassCastException.
    return new NewDesignRefundIconBinding((ConstraintLayout) rootView);
  }
}
