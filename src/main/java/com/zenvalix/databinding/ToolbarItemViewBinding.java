/*
 * Binds a small toolbar item layout: a ConstraintLayout that holds a badge text view and an image,
 * exposed as typed fields. inflate creates the layout and calls bind, which throws when either
 * child is missing. ToolbarViewBindingImpl also calls bind directly on each item view it finds
 * inside the toolbar.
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

public final class ToolbarItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatImageView image;

  private ToolbarItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badge, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind gets the item root, not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. When ToolbarViewBindingImpl calls this, the item view it
   * found serves as the root.
   */
  @NonNull
  public static ToolbarItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // If badge is found but image is not, id is left as R.id.image, and that name goes into the
    // exception.
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ToolbarItemViewBinding((ConstraintLayout) rootView, badge, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
