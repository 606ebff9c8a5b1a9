/*
 * Gives typed access to the views of the search screen layout R.layout.new_design_search_fragment.
 * The inflate overloads build the view tree and pass its root to bind. bind finds each required
 * child by ID and throws a NullPointerException naming the first one it cannot find; otherwise it
 * builds the holder. One child, popular_categories_view, is stored as the binding that
 * NewDesignPopularCategoryGridViewBinding.bind returns for it, not as the raw view. getRoot
 * returns the root that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.component.search.SearchBar;

public final class NewDesignSearchFragmentBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noResults;

  /**
   * Typed as plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View noResultsSeparator;

  /**
   * Holds the binding built from the popular_categories_view child, not the child view itself.
   */
  @NonNull
  public final NewDesignPopularCategoryGridViewBinding popularCategoriesView;

  @NonNull
  public final RecyclerView recommendationList;

  @NonNull
  public final AppCompatTextView recommendationTitle;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final AppCompatButton searchByCameraButton;

  @NonNull
  public final RecyclerView searchCategoriesList;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private NewDesignSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView noResults, @NonNull View noResultsSeparator,
      @NonNull NewDesignPopularCategoryGridViewBinding popularCategoriesView,
      @NonNull RecyclerView recommendationList, @NonNull AppCompatTextView recommendationTitle,
      @NonNull SearchBar searchBar, @NonNull AppCompatButton searchByCameraButton,
      @NonNull RecyclerView searchCategoriesList) {
    this.rootView = rootView;
    this.noResults = noResults;
    this.noResultsSeparator = noResultsSeparator;
    this.popularCategoriesView = popularCategoriesView;
    this.recommendationList = recommendationList;
    this.recommendationTitle = recommendationTitle;
    this.searchBar = searchBar;
    this.searchByCameraButton = searchByCameraButton;
    this.searchCategoriesList = searchCategoriesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSearchFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last ID attempted, so the error after a break names the view that was missing.
    int id;
    missingId: {
      id = R.id.no_results;
      AppCompatTextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_separator;
      View noResultsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noResultsSeparator == null) {
        break missingId;
      }

      id = R.id.popular_categories_view;
      // Found as a plain View and then passed to the nested bind; that call runs before the later
      // lookups, even if a later ID turns out to be missing.
      View popularCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoriesView == null) {
        break missingId;
      }
      NewDesignPopularCategoryGridViewBinding binding_popularCategoriesView = NewDesignPopularCategoryGridViewBinding.bind(popularCategoriesView);

      id = R.id.recommendation_list;
      RecyclerView recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) {
        break missingId;
      }

      id = R.id.recommendation_title;
      AppCompatTextView recommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitle == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_by_camera_button;
      AppCompatButton searchByCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (searchByCameraButton == null) {
        break missingId;
      }

      id = R.id.search_categories_list;
      RecyclerView searchCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoriesList == null) {
        break missingId;
      }

      // Root cast with no check; a root that is not a ConstraintLayout throws ClassCastException.
      return new NewDesignSearchFragmentBinding((ConstraintLayout) rootView, noResults,
          noResultsSeparator, binding_popularCategoriesView, recommendationList, recommendationTitle,
          searchBar, searchByCameraButton, searchCategoriesList);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
