/*
 * Binds the search-by-camera screen: a NestedScrollView holding an image cropper, no-image and
 * image-loaded containers, two RecyclerViews, result texts and an embedded progress bar layout.
 * The inflate overloads create the hierarchy and pass it to bind. bind resolves fourteen child ids
 * in a fixed order, wraps the progressbar view in its own binding and reuses the root as the
 * scroll field. Any absent id aborts with an exception naming it; otherwise the constructor
 * receives all fifteen values.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.canhub.cropper.CropImageView;

public final class NewDesignSearchByCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addImageButton;

  @NonNull
  public final AppCompatTextView changeSearchedProduct;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatTextView howItsWorkLabel;

  @NonNull
  public final ConstraintLayout imageLoadedContainer;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ConstraintLayout noImageContainer;

  /**
   * A nested binding rather than a view. bind looks up the progressbar view and passes it to
   * NewDesignProgressbarBinding.bind, so callers reach the progress bar's children through this
   * object.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final AppCompatTextView resultCount;

  @NonNull
  public final AppCompatTextView resultEmpty;

  @NonNull
  public final AppCompatTextView resultTitle;

  /**
   * The same object as the root. bind casts rootView itself instead of searching for a child with
   * a scroll id.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView searchedItemsRecyclerView;

  @NonNull
  public final AppCompatTextView searchedProduct;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind, after every lookup has passed and the nested binding has been built.
   */
  private NewDesignSearchByCameraFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addImageButton, @NonNull AppCompatTextView changeSearchedProduct,
      @NonNull CropImageView cropImageView, @NonNull AppCompatTextView howItsWorkLabel,
      @NonNull ConstraintLayout imageLoadedContainer, @NonNull RecyclerView imageRecyclerView,
      @NonNull ConstraintLayout noImageContainer, @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull AppCompatTextView resultCount, @NonNull AppCompatTextView resultEmpty,
      @NonNull AppCompatTextView resultTitle, @NonNull NestedScrollView scroll,
      @NonNull RecyclerView searchedItemsRecyclerView, @NonNull AppCompatTextView searchedProduct,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.changeSearchedProduct = changeSearchedProduct;
    this.cropImageView = cropImageView;
    this.howItsWorkLabel = howItsWorkLabel;
    this.imageLoadedContainer = imageLoadedContainer;
    this.imageRecyclerView = imageRecyclerView;
    this.noImageContainer = noImageContainer;
    this.progressbar = progressbar;
    this.resultCount = resultCount;
    this.resultEmpty = resultEmpty;
    this.resultTitle = resultTitle;
    this.scroll = scroll;
    this.searchedItemsRecyclerView = searchedItemsRecyclerView;
    this.searchedProduct = searchedProduct;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSearchByCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy unattached; with no parent, the root's layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSearchByCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done manually below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_search_by_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSearchByCameraFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order, so the first missing id here wins. If add_image_button and
      // title are both absent, only add_image_button is reported.
      id = R.id.add_image_button;
      AppCompatButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.change_searched_product;
      AppCompatTextView changeSearchedProduct = ViewBindings.findChildViewById(rootView, id);
      if (changeSearchedProduct == null) {
        break missingId;
      }

      // This id is written in camelCase where the others use underscores. The reference has to
      // match the name declared in the layout exactly.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.how_its_work_label;
      AppCompatTextView howItsWorkLabel = ViewBindings.findChildViewById(rootView, id);
      if (howItsWorkLabel == null) {
        break missingId;
      }

      id = R.id.image_loaded_container;
      ConstraintLayout imageLoadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadedContainer == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_image_container;
      ConstraintLayout noImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (noImageContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Fetched as a plain View because only its nested binding is kept. A missing view breaks out
      // with the progressbar id like any other lookup.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Runs the nested binding's own checks. Nothing here catches what that call throws, so any
      // exception leaves this bind as it is, and the lookups below never run.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.result_count;
      AppCompatTextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.result_empty;
      AppCompatTextView resultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (resultEmpty == null) {
        break missingId;
      }

      id = R.id.result_title;
      AppCompatTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // This cast does not change id, so a wrong root type gives a ClassCastException, not a
      // missing-view message. It also fires before the last three lookups, so it is reported even
      // when those views are absent.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.searched_items_recycler_view;
      RecyclerView searchedItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchedItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searched_product;
      AppCompatTextView searchedProduct = ViewBindings.findChildViewById(rootView, id);
      if (searchedProduct == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and scroll fields hold the same
      // NestedScrollView.
      return new NewDesignSearchByCameraFragmentBinding((NestedScrollView) rootView, addImageButton,
          changeSearchedProduct, cropImageView, howItsWorkLabel, imageLoadedContainer,
          imageRecyclerView, noImageContainer, binding_progressbar, resultCount, resultEmpty,
          resultTitle, scroll, searchedItemsRecyclerView, searchedProduct, title);
    }
    // Reached only through a break. If result_count is found but result_empty is not, the message
    // ends in id/result_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
