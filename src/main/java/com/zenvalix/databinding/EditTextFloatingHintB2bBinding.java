/*
 * Inflates edit_text_floating_hint_b2b and binds its RelativeLayout root to four children: an
 * EditTextB2b, a Material TextInputLayout, a show/hide ImageView and an error TextViewB2b. Both
 * inflate overloads lead into bind. bind looks up the four IDs in order and either returns a
 * binding holding all of them or throws, naming the first missing ID.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.editText.EditTextB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the {@code edit_text_floating_hint_b2b} layout.
 */
public final class EditTextFloatingHintB2bBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextB2b editText;

  /**
   * The floating hint comes from this TextInputLayout, which is looked up by its own ID,
   * separately from the edit text field.
   */
  @NonNull
  public final TextInputLayout hint;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final TextViewB2b tvError;

  /**
   * Private, so bind is the only way to construct an instance, and every stored view is one bind
   * has already found.
   */
  private EditTextFloatingHintB2bBinding(@NonNull RelativeLayout rootView,
      @NonNull EditTextB2b editText, @NonNull TextInputLayout hint, @NonNull ImageView showHide,
      @NonNull TextViewB2b tvError) {
    this.rootView = rootView;
    this.editText = editText;
    this.hint = hint;
    this.showHide = showHide;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFloatingHintB2bBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFloatingHintB2bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while false defers
    // attaching to addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text_floating_hint_b2b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFloatingHintB2bBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Each ID is tried in turn. If show_hide is missing, edit_text and hint are found first, id is
    // left as R.id.show_hide, and tv_error is never checked.
    missingId: {
      id = R.id.edit_text;
      EditTextB2b editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint;
      TextInputLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.show_hide;
      ImageView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextViewB2b tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException.
      return new EditTextFloatingHintB2bBinding((RelativeLayout) rootView, editText, hint, showHide,
          tvError);
    }
    // The reported name is always the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
