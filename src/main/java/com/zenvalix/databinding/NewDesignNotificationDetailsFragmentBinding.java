/*
 * Binds a ConstraintLayout with two text views, a button and a ShapeableImageView, giving each a
 * typed field. inflate creates the view tree and passes it to bind. bind finds the four children
 * by ID in order and constructs the binding only if all are present; the first absent ID becomes a
 * NullPointerException carrying its resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignNotificationDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatButton openLinkButton;

  /**
   * Typed as ShapeableImageView, so the Material shape and stroke settings are available directly
   * on this field.
   */
  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignNotificationDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView body, @NonNull AppCompatButton openLinkButton,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.openLinkButton = openLinkButton;
    this.productImage = productImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignNotificationDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignNotificationDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true, parent must be non-null or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.new_design_notification_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignNotificationDetailsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup, so its value at a break is the ID that failed.
    missingId: {
      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.open_link_button;
      AppCompatButton openLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A ClassCastException results here if the layout root is not a ConstraintLayout.
      return new NewDesignNotificationDetailsFragmentBinding((ConstraintLayout) rootView, body,
          openLinkButton, productImage, title);
    }
    // With product_image absent, body and open_link_button are found, id holds R.id.product_image,
    // and the message shows package:id/product_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
