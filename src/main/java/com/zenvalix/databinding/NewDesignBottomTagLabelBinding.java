/*
 * Binds the new_design_bottom_tag_label layout, whose root is itself an AppCompatTextView, so
 * there is no child lookup. bind only checks for null and casts. The root and label end up as the
 * same object, so setting text through label also changes getRoot().
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenvalix.R;

public final class NewDesignBottomTagLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private NewDesignBottomTagLabelBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignBottomTagLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignBottomTagLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated text view itself, because attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_design_bottom_tag_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignBottomTagLabelBinding bind(@NonNull View rootView) {
    // Guards against a null root before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label is the root cast again, not a child view; a root of any other type throws
    // ClassCastException here.
    AppCompatTextView label = (AppCompatTextView) rootView;

    return new NewDesignBottomTagLabelBinding((AppCompatTextView) rootView, label);
  }
}
