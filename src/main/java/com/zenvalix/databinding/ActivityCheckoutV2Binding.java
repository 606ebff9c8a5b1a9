/*
 * Holds direct, non-null references to the root ConstraintLayout, the container FrameLayout and
 * the ProgressBar of activity_checkout_v2, each looked up once. Both inflate overloads build the
 * views and hand them to bind, which either returns a complete object or throws. bind can also
 * wrap views inflated elsewhere.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binds activity_checkout_v2, the checkout shell with its fragment container.
 */
public final class ActivityCheckoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only place an instance is made, after both views are found.
   */
  private ActivityCheckoutV2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_checkout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutV2Binding bind(@NonNull View rootView) {
    int id;
    // id always names the view being sought, so after a break it names the first missing one. The
    // order checked is container, then progress_bar.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityCheckoutV2Binding((ConstraintLayout) rootView, container, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
