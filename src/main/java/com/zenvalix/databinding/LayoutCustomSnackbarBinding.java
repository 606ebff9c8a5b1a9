/*
 * Wraps layout_custom_snackbar, whose root is itself a CustomSnackBarView, so the binding holds no
 * child fields and getRoot returns that view already typed. bind does no id lookups; it only
 * null-checks the view and casts it.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvalix.R;
import com.zenvalix.utils.view.CustomSnackBarView;

public final class LayoutCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final CustomSnackBarView rootView;

  private LayoutCustomSnackbarBinding(@NonNull CustomSnackBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSnackBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the snackbar root itself, which bind casts.
    View root = inflater.inflate(R.layout.layout_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding bind(@NonNull View rootView) {
    // No lookup step here would fail on null, so this check does; a null root throws
    // NullPointerException with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a CustomSnackBarView throws ClassCastException here.
    return new LayoutCustomSnackbarBinding((CustomSnackBarView) rootView);
  }
}
