/*
 * Gives typed access to a layout whose ConstraintLayout root contains a close image view, two
 * LinearLayout entries and two text views. Both inflate paths go through bind. bind finds the five
 * children by ID in order and stops at the first one that is absent, raising a
 * NullPointerException with that view's resource name. Otherwise it builds an immutable binding
 * whose fields point at those views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignMenuForProductInCartBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addToWishListButton;

  @NonNull
  public final AppCompatTextView addToWishListText;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final LinearLayout removeButton;

  @NonNull
  public final AppCompatTextView removeText;

  private NewDesignMenuForProductInCartBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addToWishListButton, @NonNull AppCompatTextView addToWishListText,
      @NonNull AppCompatImageView iconClose, @NonNull LinearLayout removeButton,
      @NonNull AppCompatTextView removeText) {
    this.rootView = rootView;
    this.addToWishListButton = addToWishListButton;
    this.addToWishListText = addToWishListText;
    this.iconClose = iconClose;
    this.removeButton = removeButton;
    this.removeText = removeText;
  }

  /**
   * Returns the ConstraintLayout that contains every other field's view; add this view, not a
   * child, to a container or dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignMenuForProductInCartBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignMenuForProductInCartBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent, when given, only sets its LayoutParams, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.new_design_menu_for_product_in_cart_bottom_sheet, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignMenuForProductInCartBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each id assignment comes before its lookup, so after a break id names the view that was not
    // found.
    missingId: {
      id = R.id.add_to_wish_list_button;
      LinearLayout addToWishListButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWishListButton == null) {
        break missingId;
      }

      id = R.id.add_to_wish_list_text;
      AppCompatTextView addToWishListText = ViewBindings.findChildViewById(rootView, id);
      if (addToWishListText == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.remove_button;
      LinearLayout removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_text;
      AppCompatTextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      // All five lookups passed; the root cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new NewDesignMenuForProductInCartBottomSheetBinding((ConstraintLayout) rootView,
          addToWishListButton, addToWishListText, iconClose, removeButton, removeText);
    }
    // For example, with icon_close absent, the two wish-list lookups pass, id is R.id.icon_close,
    // and getResourceName gives its package:id/icon_close form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
