/*
 * Wraps the inflated new_design_essence_of_opinion layout: a ConstraintLayout root holding text
 * views, two image views, a button and an included rating bar. inflate feeds the root to bind,
 * which finds each child by id in a fixed order and passes them to the private constructor. The
 * rating bar is not held as a view but as its own NewDesignRatingBarBinding. That binding is built
 * by its class's bind from the child found under rating_stars, so the bar's inner views are
 * reached through ratingStars.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignEssenceOfOpinionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView checkText;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView pulsingDot;

  /**
   * A nested binding rather than a View, built from the child with id rating_stars.
   */
  @NonNull
  public final NewDesignRatingBarBinding ratingStars;

  @NonNull
  public final AppCompatTextView ratingTextView;

  @NonNull
  public final AppCompatButton showAllOpinionsButton;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignEssenceOfOpinionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatTextView checkText,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView pulsingDot,
      @NonNull NewDesignRatingBarBinding ratingStars, @NonNull AppCompatTextView ratingTextView,
      @NonNull AppCompatButton showAllOpinionsButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.checkText = checkText;
    this.description = description;
    this.pulsingDot = pulsingDot;
    this.ratingStars = ratingStars;
    this.ratingTextView = ratingTextView;
    this.showAllOpinionsButton = showAllOpinionsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignEssenceOfOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignEssenceOfOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attaching is left to addView.
    // This allows a null parent as long as attachToParent is false.
    View root = inflater.inflate(R.layout.new_design_essence_of_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignEssenceOfOpinionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.check_image_view;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.check_text;
      AppCompatTextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pulsing_dot;
      AppCompatImageView pulsingDot = ViewBindings.findChildViewById(rootView, id);
      if (pulsingDot == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      // Kept as a plain View here; typed access to its contents comes from the nested binding
      // built next.
      View ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }
      // The nested bind runs before rating_text_view, show_all_opinions_button and title are
      // checked. If it throws, that error surfaces even when one of those later views is also
      // missing.
      NewDesignRatingBarBinding binding_ratingStars = NewDesignRatingBarBinding.bind(ratingStars);

      id = R.id.rating_text_view;
      AppCompatTextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.show_all_opinions_button;
      AppCompatButton showAllOpinionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllOpinionsButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight children have been found by this point. The root cast requires a
      // ConstraintLayout and otherwise throws ClassCastException instead of the missing-view
      // message.
      return new NewDesignEssenceOfOpinionBinding((ConstraintLayout) rootView, checkImageView,
          checkText, description, pulsingDot, binding_ratingStars, ratingTextView,
          showAllOpinionsButton, title);
    }
    // For example, a layout without pulsing_dot ends here with a full resource name for that id,
    // of the form <package>:id/pulsing_dot. This happens only if check_image_view, check_text and
    // description were all found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
