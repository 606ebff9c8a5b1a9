/*
 * Wraps an inflated layout with a question text, a guideline and three matching rows named small,
 * mid and large, each made of a label, a percent text and a ProgressBar. Inflating hands the new
 * root to bind, which resolves the eleven children by id in a fixed order. If a child is missing,
 * bind throws a NullPointerException with the resource name of the first one missing. The root
 * must be a ConstraintLayout.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignSizeOpinionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing, yet bind still treats it as a required view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView largeLabel;

  @NonNull
  public final AppCompatTextView largePercent;

  /**
   * bind stores each row's ProgressBar as found and sets no value or range on it.
   */
  @NonNull
  public final ProgressBar largeProgress;

  @NonNull
  public final AppCompatTextView midLabel;

  @NonNull
  public final AppCompatTextView midPercent;

  @NonNull
  public final ProgressBar midProgress;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatTextView smallLabel;

  @NonNull
  public final AppCompatTextView smallPercent;

  @NonNull
  public final ProgressBar smallProgress;

  private NewDesignSizeOpinionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView largeLabel,
      @NonNull AppCompatTextView largePercent, @NonNull ProgressBar largeProgress,
      @NonNull AppCompatTextView midLabel, @NonNull AppCompatTextView midPercent,
      @NonNull ProgressBar midProgress, @NonNull AppCompatTextView questionText,
      @NonNull AppCompatTextView smallLabel, @NonNull AppCompatTextView smallPercent,
      @NonNull ProgressBar smallProgress) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.largeLabel = largeLabel;
    this.largePercent = largePercent;
    this.largeProgress = largeProgress;
    this.midLabel = midLabel;
    this.midPercent = midPercent;
    this.midProgress = midProgress;
    this.questionText = questionText;
    this.smallLabel = smallLabel;
    this.smallPercent = smallPercent;
    this.smallProgress = smallProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSizeOpinionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSizeOpinionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below so that bind always gets
    // this layout's root.
    View root = inflater.inflate(R.layout.new_design_size_opinion_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSizeOpinionViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed, for the
    // message below.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The R.id field names mirror the layout's id strings exactly, so these camelCase ids must
      // match the layout as written.
      id = R.id.largeLabel;
      AppCompatTextView largeLabel = ViewBindings.findChildViewById(rootView, id);
      if (largeLabel == null) {
        break missingId;
      }

      id = R.id.largePercent;
      AppCompatTextView largePercent = ViewBindings.findChildViewById(rootView, id);
      if (largePercent == null) {
        break missingId;
      }

      id = R.id.largeProgress;
      ProgressBar largeProgress = ViewBindings.findChildViewById(rootView, id);
      if (largeProgress == null) {
        break missingId;
      }

      id = R.id.midLabel;
      AppCompatTextView midLabel = ViewBindings.findChildViewById(rootView, id);
      if (midLabel == null) {
        break missingId;
      }

      id = R.id.midPercent;
      AppCompatTextView midPercent = ViewBindings.findChildViewById(rootView, id);
      if (midPercent == null) {
        break missingId;
      }

      id = R.id.midProgress;
      ProgressBar midProgress = ViewBindings.findChildViewById(rootView, id);
      if (midProgress == null) {
        break missingId;
      }

      id = R.id.questionText;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.smallLabel;
      AppCompatTextView smallLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallLabel == null) {
        break missingId;
      }

      id = R.id.smallPercent;
      AppCompatTextView smallPercent = ViewBindings.findChildViewById(rootView, id);
      if (smallPercent == null) {
        break missingId;
      }

      id = R.id.smallProgress;
      ProgressBar smallProgress = ViewBindings.findChildViewById(rootView, id);
      if (smallProgress == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new NewDesignSizeOpinionViewBinding((ConstraintLayout) rootView, guideline, largeLabel,
          largePercent, largeProgress, midLabel, midPercent, midProgress, questionText, smallLabel,
          smallPercent, smallProgress);
    }
    // getResourceName yields the full package:type/name string, so a missing midProgress is
    // reported under the entry name midProgress.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; the ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
