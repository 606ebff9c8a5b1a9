/*
 * Holds typed references to the views of the cancel-order bottom sheet layout, so callers reach
 * them without repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds seven child views by id in a fixed order and hands them, with the root, to the
 * private constructor. If any lookup fails, bind stops there and throws, naming that id, so a
 * returned instance has every field filled. The fields are final and set once, so each binding
 * stays tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignCancelOrderBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final TextInputLayout otherReasonTextView;

  @NonNull
  public final TextInputEditText reasonInput;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned non-null.
   */
  private NewDesignCancelOrderBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView description,
      @NonNull TextInputLayout otherReasonTextView, @NonNull TextInputEditText reasonInput,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.otherReasonTextView = otherReasonTextView;
    this.reasonInput = reasonInput;
    this.recyclerview = recyclerview;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCancelOrderBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCancelOrderBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that match it. Attaching
    // is left false and done by hand below, because an attaching inflate would return the parent
    // instead of the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.new_design_cancel_order_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCancelOrderBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first:
      // with both close_button and title missing, id still holds close_button when the break
      // fires.
      id = R.id.close_button;
      // The result goes into a typed local, so a view found under this id but of another class
      // fails here with a ClassCastException instead of returning null.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.other_reason_text_view;
      TextInputLayout otherReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonTextView == null) {
        break missingId;
      }

      id = R.id.reason_input;
      TextInputEditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      // Reached only when all seven lookups succeeded; the cast needs the root itself to be a
      // ConstraintLayout.
      return new NewDesignCancelOrderBottomSheetDialogBinding((ConstraintLayout) rootView,
          closeButton, description, otherReasonTextView, reasonInput, recyclerview, saveButton,
          title);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
