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
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class FilterTextItemBinding implements ViewBinding {
  /**
   * Root of filter_text_item. The public container field points to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView filterBox;

  private FilterTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView filterBox) {
    // rootView and container are the same object, so changes through either field affect the same
    // view.
    this.rootView = rootView;
    this.container = container;
    this.filterBox = filterBox;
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
  public static FilterTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FilterTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind always gets this layout's root.
    View root = inflater.inflate(R.layout.filter_text_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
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
  public static FilterTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, not a child, so it needs no lookup and cannot take the
      // missing-id path. A non-ConstraintLayout root throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // filter_box is the only lookup that can fail, so it is the only id ever reported.
      id = R.id.filter_box;
      AppCompatTextView filterBox = ViewBindings.findChildViewById(rootView, id);
      if (filterBox == null) {
        break missingId;
      }

      return new FilterTextItemBinding((ConstraintLayout) rootView, container, filterBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
