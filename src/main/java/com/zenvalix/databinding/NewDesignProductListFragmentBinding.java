/*
 * Holds the ConstraintLayout root of new_design_product_list_fragment with a BannerLiveView, a
 * text view, a RecyclerView and a nested binding over the view with ID progressbar. bind resolves
 * the children in order, building the nested binding as soon as its view is found and before the
 * later lookups. Only when all four succeed is the private constructor reached.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.view.BannerLiveView;

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BannerLiveView, so the view under container_banner_live must be that class or a
   * subclass for the implicit cast to pass.
   */
  @NonNull
  public final BannerLiveView containerBannerLive;

  /**
   * A binding built by NewDesignProgressbarBinding.bind over the view found under the ID
   * progressbar, not the view itself.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final AppCompatTextView searchResultsNoProducts;

  @NonNull
  public final RecyclerView simpleProducts;

  private NewDesignProductListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLiveView containerBannerLive, @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull AppCompatTextView searchResultsNoProducts, @NonNull RecyclerView simpleProducts) {
    this.rootView = rootView;
    this.containerBannerLive = containerBannerLive;
    this.progressbar = progressbar;
    this.searchResultsNoProducts = searchResultsNoProducts;
    this.simpleProducts = simpleProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_product_list_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.container_banner_live;
      BannerLiveView containerBannerLive = ViewBindings.findChildViewById(rootView, id);
      if (containerBannerLive == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Runs before search_results_no_products and simple_products are checked, so an exception
      // from the nested bind surfaces even when a later ID is also missing; nothing here catches
      // it.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.search_results_no_products;
      AppCompatTextView searchResultsNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsNoProducts == null) {
        break missingId;
      }

      id = R.id.simple_products;
      RecyclerView simpleProducts = ViewBindings.findChildViewById(rootView, id);
      if (simpleProducts == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw progressbar view, so the field keeps its
      // binding type.
      return new NewDesignProductListFragmentBinding((ConstraintLayout) rootView,
          containerBannerLive, binding_progressbar, searchResultsNoProducts, simpleProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
