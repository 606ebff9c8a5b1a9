/*
 * Gives typed access to the new_design_orange_cart_icon layout, whose ConstraintLayout root holds
 * one required AppCompatImageView exposed as item. inflate creates the tree and passes it to bind,
 * and bind can also wrap a tree built elsewhere. Either way, the result holds the root and its
 * image child.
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

public final class NewDesignOrangeCartIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView item;

  private NewDesignOrangeCartIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignOrangeCartIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no attach is tried and the root's XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignOrangeCartIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes become layout params.
    // Attaching happens separately, so the same bind step runs in both cases.
    View root = inflater.inflate(R.layout.new_design_orange_cart_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignOrangeCartIconBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // There is only one lookup. If it finds nothing, id is R.id.item and the exception below
      // names that ID.
      id = R.id.item;
      AppCompatImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The unchecked cast means that a layout whose root is not a ConstraintLayout fails here
      // with a ClassCastException, not with the missing-view message.
      return new NewDesignOrangeCartIconBinding((ConstraintLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
