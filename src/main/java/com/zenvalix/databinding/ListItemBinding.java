/*
 * Binds list_item: a RelativeLayout root with a RadioButton and a TextViewB2b, exposed as
 * radioButton and textView. inflate reads the layout and passes the root to bind. bind looks up
 * radio_button and then text_view and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextViewB2b textView;

  /**
   * Private; only bind builds instances, after finding both views.
   */
  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextViewB2b textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false, so bind always receives the
    // list_item root; the optional add follows.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if radio_button is missing, the break runs with id = R.id.radio_button and
    // text_view is never looked up; the message names radio_button.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextViewB2b textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after both children were found.
      return new ListItemBinding((RelativeLayout) rootView, radioButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
