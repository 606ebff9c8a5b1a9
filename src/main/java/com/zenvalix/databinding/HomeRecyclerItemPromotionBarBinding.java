/*
 * Binds the promotion bar layout: a ConstraintLayout root with a promotion text, a timer text, and
 * a text view named as a button. bind finds these three by id and wraps them with the root.
 * inflate creates the tree, then delegates to bind, which throws with the id's name if any child
 * is missing.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class HomeRecyclerItemPromotionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView despite its button name, so callers set any click handling on a
   * text view.
   */
  @NonNull
  public final AppCompatTextView btnPromotionBar;

  @NonNull
  public final AppCompatTextView tvHomepagePromotionBar;

  @NonNull
  public final AppCompatTextView tvHomepagePromotionBarTimer;

  private HomeRecyclerItemPromotionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPromotionBar,
      @NonNull AppCompatTextView tvHomepagePromotionBar,
      @NonNull AppCompatTextView tvHomepagePromotionBarTimer) {
    this.rootView = rootView;
    this.btnPromotionBar = btnPromotionBar;
    this.tvHomepagePromotionBar = tvHomepagePromotionBar;
    this.tvHomepagePromotionBarTimer = tvHomepagePromotionBarTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecyclerItemPromotionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and supplies no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecyclerItemPromotionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.home_recycler_item_promotion_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecyclerItemPromotionBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // With three lookups, a missing timer is reported only after btn_promotion_bar and
    // tv_homepage_promotion_bar were both found.
    missingId: {
      id = R.id.btn_promotion_bar;
      AppCompatTextView btnPromotionBar = ViewBindings.findChildViewById(rootView, id);
      if (btnPromotionBar == null) {
        break missingId;
      }

      id = R.id.tv_homepage_promotion_bar;
      AppCompatTextView tvHomepagePromotionBar = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepagePromotionBar == null) {
        break missingId;
      }

      id = R.id.tv_homepage_promotion_bar_timer;
      AppCompatTextView tvHomepagePromotionBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepagePromotionBarTimer == null) {
        break missingId;
      }

      return new HomeRecyclerItemPromotionBarBinding((ConstraintLayout) rootView, btnPromotionBar,
          tvHomepagePromotionBar, tvHomepagePromotionBarTimer);
    }
    // The message uses the id's resource name, so the exception text names the layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
