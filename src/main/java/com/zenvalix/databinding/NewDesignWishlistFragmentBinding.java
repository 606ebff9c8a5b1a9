/*
 * Binds a wishlist screen layout: a scroll view, two recycler views, several titles, a set of
 * empty-state views, a not-logged-in container and an included progress bar layout. inflate builds
 * the tree and hands the root to bind, which resolves fourteen ids in a fixed order and stops at
 * the first one absent. The progress bar entry differs from the rest: it is found as a plain View
 * and wrapped in its own NewDesignProgressbarBinding. The binding therefore exposes that entry as
 * a nested binding, not a widget, and a returned object has every field set.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignWishlistFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by the id container. It is distinct from rootView, the layout's
   * own top element returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton emptyButton;

  @NonNull
  public final AppCompatTextView emptyGoToRegister;

  @NonNull
  public final AppCompatImageView emptyHeartImage;

  @NonNull
  public final AppCompatTextView emptyNotHaveAccount;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final AppCompatTextView emptyTitleLogin;

  /**
   * Bound by its own id like every other child. The binding keeps no record of which empty-state
   * views, if any, sit inside this container.
   */
  @NonNull
  public final ConstraintLayout emptyWishlistNotLoggedContainer;

  /**
   * Holds a nested binding rather than a view. Its children are reached through that binding's
   * fields, and its top view through progressbar.getRoot().
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  /**
   * This list and wishlistRecycler are two separate RecyclerViews; nothing in this class sets an
   * adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView recommendationsProductsList;

  @NonNull
  public final AppCompatTextView recommendedTitle;

  @NonNull
  public final AppCompatTextView savedProductsTitle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView wishlistRecycler;

  private NewDesignWishlistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatButton emptyButton,
      @NonNull AppCompatTextView emptyGoToRegister, @NonNull AppCompatImageView emptyHeartImage,
      @NonNull AppCompatTextView emptyNotHaveAccount, @NonNull AppCompatTextView emptyTitle,
      @NonNull AppCompatTextView emptyTitleLogin,
      @NonNull ConstraintLayout emptyWishlistNotLoggedContainer,
      @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull RecyclerView recommendationsProductsList,
      @NonNull AppCompatTextView recommendedTitle, @NonNull AppCompatTextView savedProductsTitle,
      @NonNull NestedScrollView scroll, @NonNull RecyclerView wishlistRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.emptyButton = emptyButton;
    this.emptyGoToRegister = emptyGoToRegister;
    this.emptyHeartImage = emptyHeartImage;
    this.emptyNotHaveAccount = emptyNotHaveAccount;
    this.emptyTitle = emptyTitle;
    this.emptyTitleLogin = emptyTitleLogin;
    this.emptyWishlistNotLoggedContainer = emptyWishlistNotLoggedContainer;
    this.progressbar = progressbar;
    this.recommendationsProductsList = recommendationsProductsList;
    this.recommendedTitle = recommendedTitle;
    this.savedProductsTitle = savedProductsTitle;
    this.scroll = scroll;
    this.wishlistRecycler = wishlistRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The addView below does that only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.new_design_wishlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignWishlistFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Lookups run top to bottom and the first null ends the search. For example, if empty_title
    // exists but empty_title_login does not, id stays at R.id.empty_title_login and the exception
    // names it. The progress bar, both lists, the titles and the scroll view are then never
    // searched.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_button;
      AppCompatButton emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_go_to_register;
      AppCompatTextView emptyGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoToRegister == null) {
        break missingId;
      }

      id = R.id.empty_heart_image;
      AppCompatImageView emptyHeartImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeartImage == null) {
        break missingId;
      }

      id = R.id.empty_not_have_account;
      AppCompatTextView emptyNotHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotHaveAccount == null) {
        break missingId;
      }

      id = R.id.empty_title;
      AppCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_title_login;
      AppCompatTextView emptyTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleLogin == null) {
        break missingId;
      }

      id = R.id.empty_wishlist_not_logged_container;
      ConstraintLayout emptyWishlistNotLoggedContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyWishlistNotLoggedContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Fetched as a plain View because only the nested binding below needs to know the included
      // layout's structure.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which resolves the included layout's own children.
      // This runs before the recommendations list is searched, so any exception thrown by that
      // bind surfaces instead of the message at the end of this method.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.recommendations_products_list;
      RecyclerView recommendationsProductsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsProductsList == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      AppCompatTextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.saved_products_title;
      AppCompatTextView savedProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedProductsTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.wishlist_recycler;
      RecyclerView wishlistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wishlistRecycler == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The nested progress bar binding is stored
      // here, not the raw view found for it.
      return new NewDesignWishlistFragmentBinding((ConstraintLayout) rootView, container,
          emptyButton, emptyGoToRegister, emptyHeartImage, emptyNotHaveAccount, emptyTitle,
          emptyTitleLogin, emptyWishlistNotLoggedContainer, binding_progressbar,
          recommendationsProductsList, recommendedTitle, savedProductsTitle, scroll,
          wishlistRecycler);
    }
    // The readable name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
