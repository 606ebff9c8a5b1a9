/*
 * Binds the cart icon layout, a ConstraintLayout that holds a text badge and an image. inflate
 * hands the new root to bind, which looks up the badge and then the image. A binding is returned
 * only once both are found, so callers can use either field without null checks.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignCartIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatImageView item;

  private NewDesignCartIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badge, @NonNull AppCompatImageView item) {
    this.rootView = rootView;
    this.badge = badge;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCartIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout file and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCartIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the returned view is always the layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.new_design_cart_icon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCartIconBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The badge is checked before the image, so if both are absent the thrown message names
      // badge.
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.item;
      AppCompatImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NewDesignCartIconBinding((ConstraintLayout) rootView, badge, item);
    }
    // id still holds the lookup that broke out, either badge or item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
