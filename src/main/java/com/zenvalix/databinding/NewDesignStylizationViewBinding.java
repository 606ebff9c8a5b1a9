/*
 * Binds the new_design_stylization_view layout: a ConstraintLayout root with a wish-list button
 * image, an items-count text, an items RecyclerView and a title. inflate builds the tree
 * unattached, adds it to the parent when asked, and passes it to bind. bind looks up the four
 * children in field order. It returns a binding with all four non-null, or throws a
 * NullPointerException naming the first id not found.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignStylizationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addStylizationToWishListButton;

  @NonNull
  public final AppCompatTextView stylizationItemsCount;

  /**
   * bind only stores this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView stylizationItemsList;

  @NonNull
  public final AppCompatTextView stylizationTitle;

  private NewDesignStylizationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addStylizationToWishListButton,
      @NonNull AppCompatTextView stylizationItemsCount,
      @NonNull RecyclerView stylizationItemsList, @NonNull AppCompatTextView stylizationTitle) {
    this.rootView = rootView;
    this.addStylizationToWishListButton = addStylizationToWishListButton;
    this.stylizationItemsCount = stylizationItemsCount;
    this.stylizationItemsList = stylizationItemsList;
    this.stylizationTitle = stylizationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignStylizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignStylizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false with a real parent still gives the root layout params from that
    // parent. The addView on the next line then attaches it with those params.
    View root = inflater.inflate(R.layout.new_design_stylization_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignStylizationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the layout lacks stylization_items_list, the first two lookups succeed and the
    // break leaves id as R.id.stylization_items_list. The message reports that name, and
    // stylization_title is never searched.
    missingId: {
      id = R.id.add_stylization_to_wish_list_button;
      AppCompatImageView addStylizationToWishListButton = ViewBindings.findChildViewById(rootView, id);
      if (addStylizationToWishListButton == null) {
        break missingId;
      }

      id = R.id.stylization_items_count;
      AppCompatTextView stylizationItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (stylizationItemsCount == null) {
        break missingId;
      }

      id = R.id.stylization_items_list;
      RecyclerView stylizationItemsList = ViewBindings.findChildViewById(rootView, id);
      if (stylizationItemsList == null) {
        break missingId;
      }

      id = R.id.stylization_title;
      AppCompatTextView stylizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (stylizationTitle == null) {
        break missingId;
      }

      // All four views are non-null here. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new NewDesignStylizationViewBinding((ConstraintLayout) rootView,
          addStylizationToWishListButton, stylizationItemsCount, stylizationItemsList,
          stylizationTitle);
    }
    // Turns the failing id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
