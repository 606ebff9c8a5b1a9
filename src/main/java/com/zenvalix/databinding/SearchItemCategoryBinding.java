/*
 * Wraps the search_item_category layout. Its ConstraintLayout root is exposed both through getRoot
 * and as searchedCategoryRootView, and tvCategoryName is the single child that bind must find.
 * inflate loads the layout and delegates to bind, which throws naming the ID if that child is
 * absent.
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

public final class SearchItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchedCategoryRootView;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  private SearchItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchedCategoryRootView,
      @NonNull AppCompatTextView tvCategoryName) {
    this.rootView = rootView;
    this.searchedCategoryRootView = searchedCategoryRootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout searchedCategoryRootView = (ConstraintLayout) rootView;

    int id;
    // With a single lookup, the only ID a break can leave in id is R.id.tv_category_name.
    missingId: {
      id = R.id.tv_category_name;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Both constructor arguments for the root are the same view: this second cast only repeats
      // the one above.
      return new SearchItemCategoryBinding((ConstraintLayout) rootView, searchedCategoryRootView,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
