/*
 * Binds the new_design_stylization_sign_item layout, a FrameLayout root that holds an add-button
 * image. bind needs only the add_button child, and the root view itself fills both rootView and
 * the public container field. inflate inflates the layout, optionally attaches it, then binds.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignStylizationSignItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  /**
   * Same object as rootView and getRoot(), taken from the root without a lookup.
   */
  @NonNull
  public final FrameLayout container;

  private NewDesignStylizationSignItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView addButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignStylizationSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignStylizationSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_stylization_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignStylizationSignItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // add_button is the only view that is searched, so any exception thrown here names it.
    missingId: {
      id = R.id.add_button;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Casting the root means a root that is not a FrameLayout fails with ClassCastException, not
      // the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      return new NewDesignStylizationSignItemBinding((FrameLayout) rootView, addButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
