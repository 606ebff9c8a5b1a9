/*
 * Holds the root LinearLayout of new_design_rating_bar_small and its five star AppCompatImageView
 * views as non-null fields. It shares the ids star1 to star5 with NewDesignRatingBarBinding.
 * findChildViewById searches only below the given root, so each binding picks up its own stars
 * even when both layouts are on one screen.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binds new_design_rating_bar_small: a row of five star images.
 */
public final class NewDesignRatingBarSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  /**
   * Private; bind is the only caller, after all five lookups succeed.
   */
  private NewDesignRatingBarSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRatingBarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRatingBarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than parent. When
    // attachToParent is true, addView attaches it before bind runs, so a failed bind still leaves
    // it in parent.
    View root = inflater.inflate(R.layout.new_design_rating_bar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRatingBarSmallBinding bind(@NonNull View rootView) {
    int id;
    // Stars are checked from star1 to star5, and the first one missing ends the search; id then
    // still holds it for the message.
    missingId: {
      id = R.id.star1;
      // A view under this id that is not an AppCompatImageView throws ClassCastException on
      // assignment.
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new NewDesignRatingBarSmallBinding((LinearLayout) rootView, star1, star2, star3, star4, star5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
