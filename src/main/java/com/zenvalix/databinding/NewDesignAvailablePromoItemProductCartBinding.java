/*
 * Binds the new_design_available_promo_item_product_cart layout and gives typed access to its
 * dashed line view, promo image and two TextViewB2b texts. Its fields, lookup ids and lookup order
 * match NewDesignAvailablePromoItemBinding, but it inflates its own layout resource. inflate
 * creates the tree, attaches it if asked, and calls bind. bind either builds the binding or throws
 * for the first child id it cannot resolve.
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

public final class NewDesignAvailablePromoItemProductCartBinding implements ViewBinding {
  /**
   * ConstraintLayout root handed out by getRoot.
   */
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

  private NewDesignAvailablePromoItemProductCartBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static NewDesignAvailablePromoItemProductCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAvailablePromoItemProductCartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view. Attaching follows
    // if requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.new_design_available_promo_item_product_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAvailablePromoItemProductCartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run dashed_line, promo_code_image, promo_content, promo_title. If promo_code_image
    // is missing, id holds R.id.promo_code_image at the break and the message reports that name.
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

      return new NewDesignAvailablePromoItemProductCartBinding((ConstraintLayout) rootView,
          dashedLine, promoCodeImage, promoContent, promoTitle);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
