/*
 * Gives typed, non-null references to the eight child views of the filter_item layout, rooted in a
 * LinearLayout. inflate builds that layout and passes it to bind, which resolves each id in turn
 * and builds the binding only when all are present. The set includes an ExpandableLayout from the
 * net.cachapa library and two RecyclerViews. This class only holds them, so any expand state,
 * adapters or click handling must be set up by whoever uses the binding.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class FilterItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast rather than looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonClear;

  @NonNull
  public final ExpandableLayout elFilterValues;

  @NonNull
  public final ConstraintLayout filterTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View filtersBar;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final RecyclerView rvFilterValues;

  @NonNull
  public final RecyclerView rvSizesCategory;

  @NonNull
  public final AppCompatTextView tvFilterName;

  /**
   * Private; bind is the only caller, after all eight lookups returned non-null.
   */
  private FilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonClear, @NonNull ExpandableLayout elFilterValues,
      @NonNull ConstraintLayout filterTitle, @NonNull View filtersBar,
      @NonNull AppCompatImageView imgArrow, @NonNull RecyclerView rvFilterValues,
      @NonNull RecyclerView rvSizesCategory, @NonNull AppCompatTextView tvFilterName) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.elFilterValues = elFilterValues;
    this.filterTitle = filterTitle;
    this.filtersBar = filtersBar;
    this.imgArrow = imgArrow;
    this.rvFilterValues = rvFilterValues;
    this.rvSizesCategory = rvSizesCategory;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is standalone until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A given parent only supplies layout parameters, and attaching
    // happens below, so this method always returns the binding of the new root, not of the parent.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Liga as views do layout à classe.
   * 
   * @param rootView rootView.
   * @return binding com a referência das views.
   */
  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means a break leaves it on the id that failed, and lookups stop at the
      // first miss.
      id = R.id.button_clear;
      AppCompatTextView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.el_filter_values;
      ExpandableLayout elFilterValues = ViewBindings.findChildViewById(rootView, id);
      if (elFilterValues == null) {
        break missingId;
      }

      id = R.id.filter_title;
      ConstraintLayout filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filters_bar;
      View filtersBar = ViewBindings.findChildViewById(rootView, id);
      if (filtersBar == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.rv_filter_values;
      RecyclerView rvFilterValues = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterValues == null) {
        break missingId;
      }

      id = R.id.rv_sizes_category;
      RecyclerView rvSizesCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSizesCategory == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppCompatTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, after all lookups
      // passed.
      return new FilterItemBinding((LinearLayout) rootView, buttonClear, elFilterValues,
          filterTitle, filtersBar, imgArrow, rvFilterValues, rvSizesCategory, tvFilterName);
    }
    // Example: if el_filter_values is absent, id is R.id.el_filter_values and the exception
    // message ends with that id's full resource name, so filter_title and later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
