/*
 * Binds the new_design_available_promo_list_fragment layout, pairing its RecyclerView with a
 * nested NewDesignProgressbarBinding. bind finds the RecyclerView, then finds the view under
 * R.id.progressbar and wraps it with NewDesignProgressbarBinding.bind before building the outer
 * binding. A missing child at either lookup throws with that child's resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignAvailablePromoListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availablePromoListRecyclerView;

  /**
   * A binding object for the view under R.id.progressbar, not a raw view; reach that part's views
   * through it.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  private NewDesignAvailablePromoListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availablePromoListRecyclerView,
      @NonNull NewDesignProgressbarBinding progressbar) {
    this.rootView = rootView;
    this.availablePromoListRecyclerView = availablePromoListRecyclerView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignAvailablePromoListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAvailablePromoListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated ConstraintLayout rather than the parent.
    // Attaching, which needs a non-null parent, is done afterwards.
    View root = inflater.inflate(R.layout.new_design_available_promo_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAvailablePromoListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.available_promo_list_recycler_view;
      RecyclerView availablePromoListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availablePromoListRecyclerView == null) {
        break missingId;
      }

      // Looked up as a plain View first, so its absence is reported here like any other child.
      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Nothing catches exceptions from this call, so a failure inside the nested bind propagates
      // unchanged instead of reaching the throw below.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      return new NewDesignAvailablePromoListFragmentBinding((ConstraintLayout) rootView,
          availablePromoListRecyclerView, binding_progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
