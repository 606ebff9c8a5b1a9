/*
 * Binds the home layout, rooted in a ConstraintLayout, to typed fields for its views and two
 * nested bindings. The views are an update button and container, a close icon, a logo, a title, a
 * search bar with its container and a banner list, and the nested bindings cover the progress bar
 * and the no-content/loading layout. Either inflate overload creates the tree and passes it to
 * bind. bind checks the required children in a fixed order and either builds the instance or
 * throws, naming the first missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.component.search.SearchBar;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Built only by bind; each field is final and non-null after construction.
 */
public final class NewDesignHomeFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ButtonB2b btnUpdate;

@NonNull
public final AppCompatImageView close;

@NonNull
public final View divider;

@NonNull
public final ShapeableImageView logo;

/**
 * A nested binding made from the no_content_loading_layout child, so its inner views are reached
 * through it.
 */
@NonNull
public final NoContentLoadingLayoutBinding noContentLoadingLayout;

/**
 * Another nested binding, of the same type the order-details binding uses for its progressbar
 * child.
 */
@NonNull
public final NewDesignProgressbarBinding progressbar;

@NonNull
public final RecyclerView rvHomepageBannersSection;

@NonNull
public final SearchBar searchBar;

@NonNull
public final ConstraintLayout searchBarContainer;

@NonNull
public final TextViewB2b title;

@NonNull
public final RelativeLayout updateContainer;

private NewDesignHomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonB2b btnUpdate, @NonNull AppCompatImageView close, @NonNull View divider, @NonNull ShapeableImageView logo, @NonNull NoContentLoadingLayoutBinding noContentLoadingLayout, @NonNull NewDesignProgressbarBinding progressbar, @NonNull RecyclerView rvHomepageBannersSection, @NonNull SearchBar searchBar, @NonNull ConstraintLayout searchBarContainer, @NonNull TextViewB2b title, @NonNull RelativeLayout updateContainer) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.close = close;
    this.divider = divider;
    this.logo = logo;
    this.noContentLoadingLayout = noContentLoadingLayout;
    this.progressbar = progressbar;
    this.rvHomepageBannersSection = rvHomepageBannersSection;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.title = title;
    this.updateContainer = updateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here. Attaching happens below and needs
    // a non-null parent, so the view handed to bind is the inflated root.
    View root = inflater.inflate(R.layout.new_design_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks to the throw after this block with id still set to that lookup's id.
    missingId: {
      // Custom widget types such as ButtonB2b are cast on assignment, so a view with this id of
      // another class throws ClassCastException.
      id = R.id.btn_update;
      ButtonB2b btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      // Plain View type, so any class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.no_content_loading_layout;
      // The included layout's root is checked for presence before a nested binding is built from
      // it; checks on its inner views belong to NoContentLoadingLayoutBinding.bind.
      View noContentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentLoadingLayout == null) {
        break missingId;
      }
      NoContentLoadingLayoutBinding binding_noContentLoadingLayout = NoContentLoadingLayoutBinding.bind(noContentLoadingLayout);

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Same pattern as above: the found view is wrapped, and the field stores the wrapper.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.rv_homepage_banners_section;
      RecyclerView rvHomepageBannersSection = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepageBannersSection == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewB2b title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_container;
      RelativeLayout updateContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast of the root to ConstraintLayout
      // throws ClassCastException for another root type.
      return new NewDesignHomeFragmentBinding((ConstraintLayout) rootView, btnUpdate, close, divider,
          logo, binding_noContentLoadingLayout, binding_progressbar, rvHomepageBannersSection,
          searchBar, searchBarContainer, title, updateContainer);
    }
    // Example: if logo is absent, the fourth lookup breaks, the later seven are skipped, and the
    // message ends in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
