/*
 * Binds a small layout whose ConstraintLayout root holds one image view with the id item, and
 * exposes that image. inflate creates the view detached, adds it to a parent only on request, and
 * then calls bind, which checks the single id.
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

public final class NewDesignSafeMoneyIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView item;

  private NewDesignSafeMoneyIconBinding(@NonNull ConstraintLayout rootView,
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
  public static NewDesignSafeMoneyIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSafeMoneyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_safe_money_icon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSafeMoneyIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item;
      // Searches below rootView. If item is absent, the block breaks and the exception names the
      // item id.
      AppCompatImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new NewDesignSafeMoneyIconBinding((ConstraintLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
