/*
 * Inflates the buy_again_bottom_sheet_dialog layout and holds typed references to its
 * ConstraintLayout root and four children: a button, a close image, a RecyclerView and a title
 * text view. Both inflate overloads lead into bind. bind looks up each required child by ID and
 * either builds the binding or throws, so every instance holds non-null views.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Instances come only from bind, because the constructor is private, and the fields are set once
 * at construction.
 */
public final class BuyAgainBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addToBasketButtonBottom;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final AppCompatTextView title;

  private BuyAgainBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToBasketButtonBottom, @NonNull AppCompatImageView closeButton,
      @NonNull RecyclerView productsRecyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addToBasketButtonBottom = addToBasketButtonBottom;
    this.closeButton = closeButton;
    this.productsRecyclerView = productsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAgainBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyAgainBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent, while
    // attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.buy_again_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyAgainBottomSheetDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Children are looked up in a fixed order, and the first one not found ends the search, so
    // only that ID is reported even if several are missing. For example, if close_button is
    // absent, the add-to-basket button is found first, then id holds R.id.close_button and the
    // break jumps straight to the throw.
    missingId: {
      id = R.id.add_to_basket_button_bottom;
      AppCompatButton addToBasketButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButtonBottom == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.products_recycler_view;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new BuyAgainBottomSheetDialogBinding((ConstraintLayout) rootView,
          addToBasketButtonBottom, closeButton, productsRecyclerView, title);
    }
    // getResourceName turns the numeric ID into its full resource name, one ending in
    // id/close_button in the example above, so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
