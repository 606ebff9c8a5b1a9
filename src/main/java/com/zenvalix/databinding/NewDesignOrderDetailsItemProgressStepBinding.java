/*
 * Gives typed access to the new_design_order_details_item_progress_step layout: a ConstraintLayout
 * root with two TextViews, a plain View and an AppCompatImageView. inflate builds the tree from
 * that layout and hands it to bind. bind looks up the four children in the order date_label,
 * indicator, label, status_image_view and stops at the first one that is absent. The fields are
 * final and set once in the private constructor, so each binding stays tied to the views it was
 * built with, and a different tree needs a new instance.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignOrderDetailsItemProgressStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup and no narrower cast is
   * applied.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatImageView statusImageView;

  private NewDesignOrderDetailsItemProgressStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull View indicator, @NonNull TextView label,
      @NonNull AppCompatImageView statusImageView) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.indicator = indicator;
    this.label = label;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignOrderDetailsItemProgressStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no attach is tried and the root's XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignOrderDetailsItemProgressStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_order_details_item_progress_step, parent, false);
    // With attachToParent true, parent must be non-null, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignOrderDetailsItemProgressStepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.status_image_view;
      // The generic lookup casts to AppCompatImageView on assignment, so a view of another type
      // under this ID throws a ClassCastException here.
      AppCompatImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      return new NewDesignOrderDetailsItemProgressStepBinding((ConstraintLayout) rootView, dateLabel,
          indicator, label, statusImageView);
    }
    // For example, if label is absent, date_label and indicator have already been found and id
    // equals R.id.label. The message then ends with that resource's name in package:id/label form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
