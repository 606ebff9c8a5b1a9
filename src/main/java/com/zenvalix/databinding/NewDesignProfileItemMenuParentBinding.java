/*
 * Binds the new_design_profile_item_menu_parent layout, whose only required child is the
 * titleParent text view; inflate builds the tree, and bind checks that child and then casts the
 * root to ConstraintLayout.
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

public final class NewDesignProfileItemMenuParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleParent;

  private NewDesignProfileItemMenuParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleParent) {
    this.rootView = rootView;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProfileItemMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProfileItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned for bind; the optional addView
    // below still uses the LayoutParams that parent produced.
    View root = inflater.inflate(R.layout.new_design_profile_item_menu_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProfileItemMenuParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the error path can only ever report R.id.titleParent.
    missingId: {
      id = R.id.titleParent;
      AppCompatTextView titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after titleParent
      // was found.
      return new NewDesignProfileItemMenuParentBinding((ConstraintLayout) rootView, titleParent);
    }
    // getResourceName turns the id into its name, so the NullPointerException message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
