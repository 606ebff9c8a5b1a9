/*
 * Binds a search bar layout: a ConstraintLayout root holding a camera icon, a text input and the
 * layout that wraps the input. The inflate overloads produce a detached or parent-attached
 * hierarchy and hand it to bind. bind resolves the three ids in order and throws an exception
 * naming the first one it cannot find.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignSearchBarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraButton;

  /**
   * Resolved by its own id, apart from inputLayout; bind does not check that one view sits inside
   * the other.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private NewDesignSearchBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraButton, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSearchBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the manual attach below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.new_design_search_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSearchBarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If camera_button is missing, the exception names it, and input and input_layout are never
      // searched.
      id = R.id.camera_button;
      AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step that can fail, and it fails with
      // ClassCastException rather than the missing-view message.
      return new NewDesignSearchBarItemBinding((ConstraintLayout) rootView, cameraButton, input,
          inputLayout);
    }
    // id holds the value of the failing lookup, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
