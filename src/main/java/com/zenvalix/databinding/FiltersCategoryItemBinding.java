package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class FiltersCategoryItemBinding implements ViewBinding {
  /**
   * Root of filters_category_item. The public container field is this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView filterText;

  private FiltersCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView filterText) {
    // rootView and container reference one object, so both fields always agree.
    this.rootView = rootView;
    this.container = container;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FiltersCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FiltersCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual attach below keeps this layout's root as bind's argument.
    View root = inflater.inflate(R.layout.filters_category_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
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
  public static FiltersCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, since the lookup only searches beneath
      // rootView. A wrong root type throws ClassCastException here, not the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      // filter_text is the single checked view, and the only id the error can name.
      id = R.id.filter_text;
      AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new FiltersCategoryItemBinding((RelativeLayout) rootView, container, filterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
