/*
 * Holds non-null references to the root ConstraintLayout of fragment_promotion and to its
 * emptyText, loadingView and recyclerViewCoupons views. bind looks each one up once and either
 * returns the complete object or throws. The class sets no adapter, visibility or text; that is
 * left to whoever holds the binding.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Binds fragment_promotion, the list of coupons.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewB2b emptyText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  /**
   * Private; only bind creates it, after the three lookups succeed.
   */
  private FragmentPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewB2b emptyText, @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerViewCoupons) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.loadingView = loadingView;
    this.recyclerViewCoupons = recyclerViewCoupons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    // With attachToParent true, the view is added before bind runs, so a failed bind still leaves
    // it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as empty_text, loading_view, recycler_view_coupons, and the first absent one
      // is named in the exception.
      id = R.id.empty_text;
      TextViewB2b emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new FragmentPromotionBinding((ConstraintLayout) rootView, emptyText, loadingView, recyclerViewCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
