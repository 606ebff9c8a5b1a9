/*
 * Binds the notification row layout: a counter text, a line view and a title text. bind looks them
 * up in that order under the root. It either returns them with the ConstraintLayout root, or
 * throws naming the first missing id, so a caller never gets a partly filled binding.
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

public final class NewDesignCategoriesNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counter;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignCategoriesNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counter, @NonNull View line, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCategoriesNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCategoriesNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attaching is left false
    // so the root itself comes back.
    View root = inflater.inflate(R.layout.new_design_categories_notification_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or a NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCategoriesNotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Order of checks is counter, line, title; with line and title both absent the message names
      // line.
      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast.
      return new NewDesignCategoriesNotificationItemBinding((ConstraintLayout) rootView, counter,
          line, title);
    }
    // id still holds the failed lookup, so the message names exactly one of counter, line or
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
