/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its one required text
 * child. Both inflate overloads lead into bind, which looks the child up by id. bind either builds
 * the holder or throws an exception naming the missing id, so a holder never exists with a null
 * field.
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

/**
 * Binds new_design_recommendations_to_product_info, one size recommendation line.
 */
public final class NewDesignRecommendationsToProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignRecommendationsToProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRecommendationsToProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRecommendationsToProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.new_design_recommendations_to_product_info, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException. The one-argument overload passes null and false, so it never reaches
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRecommendationsToProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root passed in is not a ConstraintLayout, this cast throws ClassCastException.
      return new NewDesignRecommendationsToProductInfoBinding((ConstraintLayout) rootView, title);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
