/*
 * Gives typed access to a bottom sheet with a close icon, an info label, a points edit field
 * inside a TextInputLayout, a save button, a title and a text view. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves the seven children in a fixed order and
 * constructs the binding only when all are present; otherwise it throws an exception naming the
 * first missing id. Fields are public and final, so they are read directly and never reassigned
 * after construction.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignUseB2bPointsBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView infoPointsLabel;

  /**
   * The edit field and its TextInputLayout wrapper are separate views, each found by its own id,
   * so both must exist in the layout.
   */
  @NonNull
  public final TextInputEditText pointsInput;

  @NonNull
  public final TextInputLayout pointsInputLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView useAllTextview;

  private NewDesignUseB2bPointsBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView infoPointsLabel,
      @NonNull TextInputEditText pointsInput, @NonNull TextInputLayout pointsInputLayout,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView useAllTextview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoPointsLabel = infoPointsLabel;
    this.pointsInput = pointsInput;
    this.pointsInputLayout = pointsInputLayout;
    this.saveButton = saveButton;
    this.title = title;
    this.useAllTextview = useAllTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignUseB2bPointsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignUseB2bPointsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens only in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_use_b2b_points_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignUseB2bPointsBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // The seven lookups run in the order written, and the first null one ends the search. For
    // example, if close_button, info_points_label and points_input exist but points_input_layout
    // does not, id is left at R.id.points_input_layout and save_button, title and use_all_textview
    // are never looked up.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_points_label;
      AppCompatTextView infoPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoPointsLabel == null) {
        break missingId;
      }

      id = R.id.points_input;
      TextInputEditText pointsInput = ViewBindings.findChildViewById(rootView, id);
      if (pointsInput == null) {
        break missingId;
      }

      id = R.id.points_input_layout;
      TextInputLayout pointsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsInputLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use_all_textview;
      AppCompatTextView useAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (useAllTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast happens here, after
      // the searches, so a root of the wrong class surfaces as ClassCastException, not as the
      // missing-view message.
      return new NewDesignUseB2bPointsBottomSheetDialogBinding((ConstraintLayout) rootView,
          closeButton, infoPointsLabel, pointsInput, pointsInputLayout, saveButton, title,
          useAllTextview);
    }
    // The readable resource name of the failed id becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
