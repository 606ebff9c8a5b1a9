/*
 * Wraps the inflated new_design_filters_prodcuts_fragment layout, a ConstraintLayout root with a
 * RecyclerView of filters, clear and save buttons, a Guideline and a shadow view. Inflation ends
 * in bind, which finds the five children in a fixed order and gives them to the private
 * constructor. An instance therefore exists only once every child is present. Nothing here fills
 * the list or handles the buttons; callers reach them through the public final fields.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignFiltersProdcutsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonClear;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final RecyclerView filterList;

  /**
   * The Guideline is looked up like any other child, so bind fails if the layout lacks it even
   * though it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed only as View, so any view class carrying the id shadow_bottom satisfies bind.
   */
  @NonNull
  public final View shadowBottom;

  private NewDesignFiltersProdcutsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonClear, @NonNull AppCompatButton buttonSave,
      @NonNull RecyclerView filterList, @NonNull Guideline guideline,
      @NonNull View shadowBottom) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonSave = buttonSave;
    this.filterList = filterList;
    this.guideline = guideline;
    this.shadowBottom = shadowBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignFiltersProdcutsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignFiltersProdcutsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it.
    // Attaching, if requested, is done by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_filters_prodcuts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignFiltersProdcutsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      // Lookups stop at the first break. If button_clear and shadow_bottom are both missing, only
      // button_clear is reported.
      id = R.id.button_clear;
      AppCompatButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_save;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      // Every lookup has succeeded here. A root that is not a ConstraintLayout fails on this cast
      // with ClassCastException.
      return new NewDesignFiltersProdcutsFragmentBinding((ConstraintLayout) rootView, buttonClear,
          buttonSave, filterList, guideline, shadowBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
