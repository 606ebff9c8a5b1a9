/*
 * Maps the fragment_rate_app layout, whose LinearLayout root holds two MaterialCardView children
 * under the ids rate_app and send_mail. inflate builds the tree and passes its root to bind. bind
 * looks up both cards and constructs the binding only when both exist; otherwise it throws with
 * the missing id's resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView rateApp;

  @NonNull
  public final MaterialCardView sendMail;

  /**
   * Private, so only bind can create an instance, after both cards were found.
   */
  private FragmentRateAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView rateApp,
      @NonNull MaterialCardView sendMail) {
    this.rootView = rootView;
    this.rateApp = rateApp;
    this.sendMail = sendMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching below keeps the returned root as this
    // layout's view rather than parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run rate_app and then send_mail; if both are absent, the message names rate_app,
    // because the first break ends the block.
    missingId: {
      id = R.id.rate_app;
      MaterialCardView rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.send_mail;
      MaterialCardView sendMail = ViewBindings.findChildViewById(rootView, id);
      if (sendMail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentRateAppBinding((LinearLayout) rootView, rateApp, sendMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
