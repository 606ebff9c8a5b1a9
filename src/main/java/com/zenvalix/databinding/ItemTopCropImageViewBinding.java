/*
 * Binds item_top_crop_image_view: a ConstraintLayout root and one ShapeableImageView exposed as
 * imageTc. Both inflate overloads read the layout and pass its root to bind. bind finds image_tc
 * and returns the binding, or throws a NullPointerException naming that id when it is absent.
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

public final class ItemTopCropImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageTc;

  /**
   * Private; bind is the only path in and has already checked imageTc for null.
   */
  private ItemTopCropImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageTc) {
    this.rootView = rootView;
    this.imageTc = imageTc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopCropImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopCropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind expects; parent
    // only supplies layout params unless the add below runs.
    View root = inflater.inflate(R.layout.item_top_crop_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopCropImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With one lookup the error can only name image_tc.
    missingId: {
      id = R.id.image_tc;
      ShapeableImageView imageTc = ViewBindings.findChildViewById(rootView, id);
      if (imageTc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemTopCropImageViewBinding((ConstraintLayout) rootView, imageTc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
