/*
 * Gives typed access to the new_design_popular_category_grid_view layout, a ConstraintLayout root
 * with a FlexboxLayout from the Flexbox library and a TextView title. The inflate overloads build
 * the tree and end in bind. bind finds the flexbox first and the title second, stopping at the
 * first missing one. The title's ID matches the one in the popular-category binding, but lookups
 * are limited to this binding's root.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.flexbox.FlexboxLayout;

public final class NewDesignPopularCategoryGridViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed without children added. Any content placed in the flexbox is added by the caller after
   * bind.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView popularCategoryTitle;

  private NewDesignPopularCategoryGridViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TextView popularCategoryTitle) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.popularCategoryTitle = popularCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPopularCategoryGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPopularCategoryGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while the view stays
    // detached. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.new_design_popular_category_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPopularCategoryGridViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is written in camel case as flexboxLayout, and the XML must use that exact
      // spelling.
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.popular_category_title;
      TextView popularCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown here instead
      // of the missing-view error.
      return new NewDesignPopularCategoryGridViewBinding((ConstraintLayout) rootView,
          flexboxLayout, popularCategoryTitle);
    }
    // For example, if only the title is absent, the flexbox lookup succeeded, id equals
    // R.id.popular_category_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
