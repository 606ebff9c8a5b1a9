/*
 * Binds the new_design_available_promo_code_item layout: a ConstraintLayout root holding a
 * RecyclerView, an AppCompatRadioButton and a TextViewB2b title. inflate builds the tree and
 * passes it to bind. bind fetches the three children by id in that order and throws at the first
 * one missing.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class NewDesignAvailablePromoCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availablePromoListRecyclerView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextViewB2b title;

  /**
   * Called only from bind, once all three children have been found.
   */
  private NewDesignAvailablePromoCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availablePromoListRecyclerView,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextViewB2b title) {
    this.rootView = rootView;
    this.availablePromoListRecyclerView = availablePromoListRecyclerView;
    this.radioButton = radioButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot() to a hierarchy.
   */
  @NonNull
  public static NewDesignAvailablePromoCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAvailablePromoCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; adding it to the parent, if
    // asked, happens right after.
    View root = inflater.inflate(R.layout.new_design_available_promo_code_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAvailablePromoCodeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // On a break, id still names the lookup that failed. If radio_button is absent, the recycler
    // view has already been found and the message names R.id.radio_button.
    missingId: {
      id = R.id.available_promo_list_recycler_view;
      RecyclerView availablePromoListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availablePromoListRecyclerView == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewB2b title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new NewDesignAvailablePromoCodeItemBinding((ConstraintLayout) rootView,
          availablePromoListRecyclerView, radioButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
