/*
 * Gives typed access to the new_design_popular_category_item layout, a ConstraintLayout root with
 * a single required AppCompatButton exposed as categoryButton. inflate creates the tree and passes
 * it to bind. bind finds the button by ID, throws naming the ID if it is absent, and otherwise
 * wraps the root and button in a new instance.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignPopularCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field. bind guarantees it is non-null and of type AppCompatButton before the
   * constructor runs.
   */
  @NonNull
  public final AppCompatButton categoryButton;

  private NewDesignPopularCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton categoryButton) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching requires attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_design_popular_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPopularCategoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.category_button;
      AppCompatButton categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type fails here with a ClassCastException.
      return new NewDesignPopularCategoryItemBinding((ConstraintLayout) rootView, categoryButton);
    }
    // Only reachable when the button is missing, so the message always names category_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
