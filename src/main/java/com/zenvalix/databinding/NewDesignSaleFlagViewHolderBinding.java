/*
 * Wraps a layout whose root is itself one text view. bind needs no child lookup, and the root and
 * safeInfo both refer to that same view. inflate builds the view detached and adds it to a parent
 * only on request.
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

public final class NewDesignSaleFlagViewHolderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView safeInfo;

  private NewDesignSaleFlagViewHolderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView safeInfo) {
    this.rootView = rootView;
    this.safeInfo = safeInfo;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSaleFlagViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSaleFlagViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_sale_flag_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSaleFlagViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error. Without this check, bind would return a holder
    // whose two fields are null, instead of failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatTextView safeInfo = (AppCompatTextView) rootView;
    // The same object again, stored both as the root and as safeInfo.
    AppCompatTextView rootView_ = safeInfo;

    return new NewDesignSaleFlagViewHolderBinding(rootView_, safeInfo);
  }
}
