/*
 * Binds the new_design_profile_item_menu_children layout: inflate builds the tree, and bind checks
 * for two required children, my_orders_line as a plain View and titleChild as an
 * AppCompatTextView. It throws naming the first one missing, then casts the root to
 * ConstraintLayout.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignProfileItemMenuChildrenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class at this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View myOrdersLine;

  @NonNull
  public final AppCompatTextView titleChild;

  private NewDesignProfileItemMenuChildrenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View myOrdersLine, @NonNull AppCompatTextView titleChild) {
    this.rootView = rootView;
    this.myOrdersLine = myOrdersLine;
    this.titleChild = titleChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProfileItemMenuChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProfileItemMenuChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.new_design_profile_item_menu_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProfileItemMenuChildrenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides the error: if both ids are absent, the message names
    // my_orders_line, not titleChild.
    missingId: {
      id = R.id.my_orders_line;
      View myOrdersLine = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersLine == null) {
        break missingId;
      }

      id = R.id.titleChild;
      AppCompatTextView titleChild = ViewBindings.findChildViewById(rootView, id);
      if (titleChild == null) {
        break missingId;
      }

      return new NewDesignProfileItemMenuChildrenBinding((ConstraintLayout) rootView, myOrdersLine,
          titleChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
