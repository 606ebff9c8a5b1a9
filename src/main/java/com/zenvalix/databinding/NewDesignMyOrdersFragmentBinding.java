/*
 * Binds a ConstraintLayout with two RecyclerViews, a text view, a button and an included layout
 * exposed as a NewDesignProgressbarBinding. inflate creates the tree and calls bind. bind resolves
 * the children by ID in order and binds the included layout as soon as it reaches it. It builds
 * the instance only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignMyOrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyOrders;

  @NonNull
  public final AppCompatButton emptyOrdersButton;

  /**
   * This field is a nested binding for an included layout, not a View; reach that layout's root
   * and children through it.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final RecyclerView recommendationList;

  @NonNull
  public final RecyclerView rvOrders;

  private NewDesignMyOrdersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyOrders, @NonNull AppCompatButton emptyOrdersButton,
      @NonNull NewDesignProgressbarBinding progressbar, @NonNull RecyclerView recommendationList,
      @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.emptyOrders = emptyOrders;
    this.emptyOrdersButton = emptyOrdersButton;
    this.progressbar = progressbar;
    this.recommendationList = recommendationList;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignMyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignMyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only in the next step when asked, so the
    // returned binding is the same either way.
    View root = inflater.inflate(R.layout.new_design_my_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignMyOrdersFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.empty_orders;
      AppCompatTextView emptyOrders = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrders == null) {
        break missingId;
      }

      id = R.id.empty_orders_button;
      AppCompatButton emptyOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrdersButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Taken as a plain View so it can be handed to the nested binding's bind method.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // This runs before recommendation_list and rv_orders are looked up, so an error raised by
      // the nested bind surfaces before those IDs are checked.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.recommendation_list;
      RecyclerView recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new NewDesignMyOrdersFragmentBinding((ConstraintLayout) rootView, emptyOrders,
          emptyOrdersButton, binding_progressbar, recommendationList, rvOrders);
    }
    // For example, if rv_orders is the only absent view, every earlier lookup passes, id equals
    // R.id.rv_orders, and the message names package:id/rv_orders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
