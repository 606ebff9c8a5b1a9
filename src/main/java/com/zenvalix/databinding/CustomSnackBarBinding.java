/*
 * Inflates custom_snack_bar and binds its ConstraintLayout root to three children: a close image
 * and two text views, one for a title and one for a restore label. Both inflate overloads lead
 * into bind. bind looks the children up in order and either returns a binding with all three
 * non-null or throws, naming the first missing ID.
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

/**
 * Immutable after construction, and instances come only from bind because the constructor is
 * private.
 */
public final class CustomSnackBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButtonSnackBar;

  @NonNull
  public final AppCompatTextView restoreTextView;

  @NonNull
  public final AppCompatTextView titleSnackBar;

  private CustomSnackBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButtonSnackBar,
      @NonNull AppCompatTextView restoreTextView, @NonNull AppCompatTextView titleSnackBar) {
    this.rootView = rootView;
    this.closeButtonSnackBar = closeButtonSnackBar;
    this.restoreTextView = restoreTextView;
    this.titleSnackBar = titleSnackBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, and false leaves attaching to
    // addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackBarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Lookup order decides which ID is reported. If both restore_text_view and title_snack_bar are
    // missing, id holds R.id.restore_text_view at the break, and the title is never checked.
    missingId: {
      id = R.id.close_button_snack_bar;
      AppCompatImageView closeButtonSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonSnackBar == null) {
        break missingId;
      }

      id = R.id.restore_text_view;
      AppCompatTextView restoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreTextView == null) {
        break missingId;
      }

      id = R.id.title_snack_bar;
      AppCompatTextView titleSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (titleSnackBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CustomSnackBarBinding((ConstraintLayout) rootView, closeButtonSnackBar,
          restoreTextView, titleSnackBar);
    }
    // Converts the numeric ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
