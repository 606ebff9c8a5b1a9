/*
 * Gives typed access to the size-picker bottom sheet views from
 * R.layout.new_design_select_product_size_bottom_sheet. inflate builds the view tree and passes
 * its root to bind. bind looks up the seven required children in a fixed order and returns the
 * holder once all are found. It throws a NullPointerException naming the first one that is absent.
 * Apart from these final references, the binding holds no state.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignSelectProductSizeBottomSheetBinding implements ViewBinding {
  /**
   * The ConstraintLayout root given to bind, and what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addSizeTitle;

  @NonNull
  public final AppCompatButton addToCartButton;

  @NonNull
  public final AppCompatButton changeSizeButton;

  /**
   * Declared as plain TextView, so the lookup accepts TextView or any subclass at this ID.
   */
  @NonNull
  public final TextView chooseSizeLabel;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final RecyclerView productSizeList;

  @NonNull
  public final AppCompatButton soldOutButton;

  /**
   * Reachable only through bind, which has null-checked each argument.
   */
  private NewDesignSelectProductSizeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addSizeTitle, @NonNull AppCompatButton addToCartButton,
      @NonNull AppCompatButton changeSizeButton, @NonNull TextView chooseSizeLabel,
      @NonNull AppCompatImageView iconClose, @NonNull RecyclerView productSizeList,
      @NonNull AppCompatButton soldOutButton) {
    this.rootView = rootView;
    this.addSizeTitle = addSizeTitle;
    this.addToCartButton = addToCartButton;
    this.changeSizeButton = changeSizeButton;
    this.chooseSizeLabel = chooseSizeLabel;
    this.iconClose = iconClose;
    this.productSizeList = productSizeList;
    this.soldOutButton = soldOutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSelectProductSizeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSelectProductSizeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, if requested, is done by addView
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_select_product_size_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSelectProductSizeBottomSheetBinding bind(@NonNull View rootView) {
    // id records the last ID tried, which the error message reports after a break.
    int id;
    // The first null lookup breaks out of this block; for example, if icon_close is missing,
    // product_size_list and sold_out_button are never searched.
    missingId: {
      id = R.id.add_size_title;
      AppCompatTextView addSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (addSizeTitle == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      AppCompatButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.change_size_button;
      AppCompatButton changeSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeButton == null) {
        break missingId;
      }

      id = R.id.choose_size_label;
      TextView chooseSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseSizeLabel == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.product_size_list;
      RecyclerView productSizeList = ViewBindings.findChildViewById(rootView, id);
      if (productSizeList == null) {
        break missingId;
      }

      id = R.id.sold_out_button;
      AppCompatButton soldOutButton = ViewBindings.findChildViewById(rootView, id);
      if (soldOutButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewDesignSelectProductSizeBottomSheetBinding((ConstraintLayout) rootView,
          addSizeTitle, addToCartButton, changeSizeButton, chooseSizeLabel, iconClose,
          productSizeList, soldOutButton);
    }
    // Converts the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
