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
import com.zenvalix.view.rangeSeekBarB2b.RangeSeekBarB2b;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class FilterPriceItemBinding implements ViewBinding {
  /**
   * Root of filter_price_item. It holds the price text, the range seek bar and the title.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView filtersPriceTv;

  @NonNull
  public final RangeSeekBarB2b seekBarFilters;

  @NonNull
  public final AppCompatTextView title;

  private FilterPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView filtersPriceTv, @NonNull RangeSeekBarB2b seekBarFilters,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.filtersPriceTv = filtersPriceTv;
    this.seekBarFilters = seekBarFilters;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FilterPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout params from the root's attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FilterPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.filter_price_item, parent, false);
    // parent must be non-null if attachToParent is true.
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
  public static FilterPriceItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched. After a break it is the first one not found.
    int id;
    missingId: {
      id = R.id.filters_price_tv;
      AppCompatTextView filtersPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (filtersPriceTv == null) {
        break missingId;
      }

      id = R.id.seekBarFilters;
      RangeSeekBarB2b seekBarFilters = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFilters == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or a ClassCastException is thrown.
      return new FilterPriceItemBinding((ConstraintLayout) rootView, filtersPriceTv, seekBarFilters,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
