/*
 * Wraps a layout whose root ConstraintLayout holds one required image view, image1. Inflating
 * passes the new root to bind, which finds image1 by id and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewDesignSingleImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image1;

  private NewDesignSingleImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image1) {
    this.rootView = rootView;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; attaching is done separately so that bind
    // receives the item root.
    View root = inflater.inflate(R.layout.new_design_single_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSingleImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches below the root; a view with this id but of another class fails
      // with a ClassCastException here.
      id = R.id.image1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws a
      // ClassCastException after image1 has already been found.
      return new NewDesignSingleImageItemBinding((ConstraintLayout) rootView, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
