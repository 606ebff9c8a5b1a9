/*
 * Binds the new_design_back_icon layout: a ConstraintLayout root with one AppCompatImageView child
 * under R.id.item. inflate builds the tree and passes it to bind. bind resolves that single child
 * or throws naming its id.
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

public final class NewDesignBackIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView item;

  private NewDesignBackIconBinding(@NonNull ConstraintLayout rootView,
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
  public static NewDesignBackIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignBackIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflated root, not the parent, reaches bind; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_back_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignBackIconBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means R.id.item was absent, and the message reports
    // that name.
    missingId: {
      id = R.id.item;
      AppCompatImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new NewDesignBackIconBinding((ConstraintLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
