/*
 * Binds the new_design_available_promo_item layout, whose ConstraintLayout root holds a plain
 * View, an AppCompatImageView and two TextViewB2b children. Either inflate overload produces the
 * root and delegates to bind. bind finds the four children by id and passes them to the private
 * constructor, or throws for the first one missing. dashed_line is looked up as a plain View, so
 * any view type under that id is accepted.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class NewDesignAvailablePromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dashedLine;

  @NonNull
  public final AppCompatImageView promoCodeImage;

  @NonNull
  public final TextViewB2b promoContent;

  @NonNull
  public final TextViewB2b promoTitle;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private NewDesignAvailablePromoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dashedLine, @NonNull AppCompatImageView promoCodeImage,
      @NonNull TextViewB2b promoContent, @NonNull TextViewB2b promoTitle) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.promoCodeImage = promoCodeImage;
    this.promoContent = promoContent;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attaching.
   */
  @NonNull
  public static NewDesignAvailablePromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAvailablePromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which is what bind must receive;
    // a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_available_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAvailablePromoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // For example, a layout lacking only promo_title passes the first three lookups and breaks
    // with id set to R.id.promo_title.
    missingId: {
      id = R.id.dashed_line;
      View dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.promo_code_image;
      AppCompatImageView promoCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeImage == null) {
        break missingId;
      }

      id = R.id.promo_content;
      TextViewB2b promoContent = ViewBindings.findChildViewById(rootView, id);
      if (promoContent == null) {
        break missingId;
      }

      id = R.id.promo_title;
      TextViewB2b promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new NewDesignAvailablePromoItemBinding((ConstraintLayout) rootView, dashedLine,
          promoCodeImage, promoContent, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
