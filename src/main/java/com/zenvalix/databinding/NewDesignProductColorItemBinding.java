/*
 * Pairs the ConstraintLayout root of new_design_product_color_item with its single image child, so
 * callers reach that child through a field instead of a lookup. Both inflate overloads end in
 * bind, and bind is the only way to reach the private constructor, so every instance has passed
 * the child check.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds this through ViewBindings.findChildViewById, which searches the root's descendants
   * and never matches the root itself.
   */
  @NonNull
  public final AppCompatImageView productIcon;

  private NewDesignProductColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productIcon) {
    this.rootView = rootView;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so a non-null parent only supplies layout parameters, and adds the view
   * afterward when attachToParent is true. A true flag with a null parent fails in addView.
   */
  @NonNull
  public static NewDesignProductColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_product_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductColorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.product_icon;
      AppCompatImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NewDesignProductColorItemBinding((ConstraintLayout) rootView, productIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
