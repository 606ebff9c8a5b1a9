/*
 * Wraps the cancel-order reason item layout, whose one required child is a radio button. inflate
 * builds the layout and passes its root to bind. bind finds the radio button by id and either
 * returns a binding holding it with the root, or throws with the missing id's name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignCancelOrderReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private NewDesignCancelOrderReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCancelOrderReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCancelOrderReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets LayoutInflater size the root for that parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.new_design_cancel_order_reason_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCancelOrderReasonItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // a ClassCastException.
      return new NewDesignCancelOrderReasonItemBinding((ConstraintLayout) rootView, radioButton);
    }
    // Reached only when the radio button lookup returned null; the message carries the full
    // resource name of radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
