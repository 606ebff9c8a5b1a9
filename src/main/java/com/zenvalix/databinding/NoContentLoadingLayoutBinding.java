/*
 * Holds a layout with a ConstraintLayout root and no child referenced by id, so nothing is looked
 * up when binding. inflate builds the view detached, attaches it on request, and passes it to
 * bind, which rejects null and casts.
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
 * Binds no_content_loading_layout; callers only show, hide or click its root.
 */
public final class NoContentLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NoContentLoadingLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoContentLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoContentLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.no_content_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoContentLoadingLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is rejected explicitly with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any ConstraintLayout is accepted since no children are checked; any other type throws
    // ClassCastException.
    return new NoContentLoadingLayoutBinding((ConstraintLayout) rootView);
  }
}
