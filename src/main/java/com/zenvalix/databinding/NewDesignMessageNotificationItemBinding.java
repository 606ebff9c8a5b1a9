/*
 * Binds a ConstraintLayout holding two text views, an image view and two plain View elements. Both
 * inflate paths go through bind. bind finds the five children by ID in field order, builds the
 * binding only if all are present, and otherwise throws a NullPointerException naming the first ID
 * not found.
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

public final class NewDesignMessageNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatImageView iconToGo;

  /**
   * myOrdersLine and statusBar are typed as plain View, so only View methods such as visibility or
   * background apply without a cast.
   */
  @NonNull
  public final View myOrdersLine;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView titleTextView;

  private NewDesignMessageNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatImageView iconToGo,
      @NonNull View myOrdersLine, @NonNull View statusBar,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.iconToGo = iconToGo;
    this.myOrdersLine = myOrdersLine;
    this.statusBar = statusBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignMessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignMessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false yields correctly typed layout params without adding
    // the view, which suits a container that adds its views itself.
    View root = inflater.inflate(R.layout.new_design_message_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignMessageNotificationItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order; the first one returning null ends the block with id still
    // holding that ID.
    missingId: {
      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.icon_to_go;
      AppCompatImageView iconToGo = ViewBindings.findChildViewById(rootView, id);
      if (iconToGo == null) {
        break missingId;
      }

      id = R.id.my_orders_line;
      View myOrdersLine = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersLine == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root has another
      // type.
      return new NewDesignMessageNotificationItemBinding((ConstraintLayout) rootView, dateTextView,
          iconToGo, myOrdersLine, statusBar, titleTextView);
    }
    // If status_bar is absent, the first three lookups pass and the message names the status_bar
    // resource, in package:id/status_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
