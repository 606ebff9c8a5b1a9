/*
 * Inflates or binds the layout of a remove-products bottom sheet and exposes its close icon, two
 * buttons and title as typed fields. Both inflate overloads end in bind, which looks up each
 * required child by id. It then either builds the holder or throws an exception naming the first
 * id it could not find.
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

public final class NewDesignRemoveProductsBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatButton dontRemoveButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so the only way to get an instance is through bind, after every view has passed its
   * null check.
   */
  private NewDesignRemoveProductsBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatButton dontRemoveButton,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dontRemoveButton = dontRemoveButton;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRemoveProductsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRemoveProductsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, but a non-null parent still supplies the layout params. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_remove_products_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRemoveProductsBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        // The break skips the return and lands on the resource-name lookup with id still set to
        // this view's id, so no later view is searched.
        break missingId;
      }

      id = R.id.dont_remove_button;
      AppCompatButton dontRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (dontRemoveButton == null) {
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

      // The cast runs only after all four children were found. A root that is not a
      // ConstraintLayout then fails with ClassCastException instead of the missing-view message.
      return new NewDesignRemoveProductsBottomSheetDialogBinding((ConstraintLayout) rootView,
          closeButton, dontRemoveButton, saveButton, title);
    }
    // Reached only through a break. It turns the failed id into its package:type/name string, so
    // an absent save button produces a message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
