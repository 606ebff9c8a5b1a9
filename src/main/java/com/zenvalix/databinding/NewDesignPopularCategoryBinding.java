/*
 * Gives typed access to the new_design_popular_category layout, a ConstraintLayout root holding a
 * RecyclerView and a TextView title. inflate creates the tree and passes it to bind. bind first
 * looks up the recycler, then the title, and throws naming whichever is missing first. When both
 * are found, they and the root go into the private constructor, and the caller receives final
 * references with no configuration applied.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignPopularCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored. An adapter and layout manager must be set by the caller before
   * anything is shown.
   */
  @NonNull
  public final RecyclerView popularCategoryRecyclerView;

  /**
   * The ID popular_category_title is also looked up by the grid-view binding, so each class
   * resolves it only within its own tree.
   */
  @NonNull
  public final TextView popularCategoryTitle;

  private NewDesignPopularCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popularCategoryRecyclerView,
      @NonNull TextView popularCategoryTitle) {
    this.rootView = rootView;
    this.popularCategoryRecyclerView = popularCategoryRecyclerView;
    this.popularCategoryTitle = popularCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPopularCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPopularCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params. When attachToParent is true, it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.new_design_popular_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPopularCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The recycler is checked first, so if both children are missing, the message names
      // popular_category_recycler_view.
      id = R.id.popular_category_recycler_view;
      RecyclerView popularCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.popular_category_title;
      TextView popularCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new NewDesignPopularCategoryBinding((ConstraintLayout) rootView,
          popularCategoryRecyclerView, popularCategoryTitle);
    }
    // Reached only when a lookup returned null. id then holds that lookup's ID, which
    // getResourceName turns into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
