/*
 * Binds the category row layout: an arrow icon, a divider, a circular image and a text label.
 * inflate builds the row and passes its root to bind. bind looks up the four children in that
 * order and stops at the first absent one with an exception naming it. A returned binding
 * therefore holds all four views along with the ConstraintLayout root.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewDesignCategoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Typed only as View, so any view class under the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final AppCompatTextView label;

  private NewDesignCategoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull View divider, @NonNull CircleImageView image,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.divider = divider;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the inflater never attaches; that step is
    // left to the lines below.
    View root = inflater.inflate(R.layout.new_design_categories_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCategoriesItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The arrow icon is checked first, so a layout missing both arrow_icon and label reports
      // arrow_icon.
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      // A view under image that is not a CircleImageView fails this assignment with a
      // ClassCastException.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // All four lookups passed; the root must still be a ConstraintLayout for the cast.
      return new NewDesignCategoriesItemBinding((ConstraintLayout) rootView, arrowIcon, divider,
          image, label);
    }
    // The message uses the resource name of the id that broke out, such as its full arrow_icon or
    // label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
