/*
 * Inflates complaint_shipment_product and binds its RelativeLayout root to seventeen children. The
 * children include product text fields, an EditText for a description with a character-count view
 * and an error view, an add-photo container with a plus icon, and a RecyclerView of photos. Both
 * inflate overloads lead into bind, which finds every child by ID in one fixed sequence. bind
 * builds the binding only when all seventeen are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * View binding for the {@code complaint_shipment_product} layout.
 */
public final class ComplaintShipmentProductBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout; the add-photo child below is a separate
   * RelativeLayout with its own ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a RelativeLayout container rather than a button, so only View and ViewGroup methods
   * are reachable without a cast.
   */
  @NonNull
  public final RelativeLayout addPhoto;

  /**
   * charCount, description and descriptionError are platform widgets, unlike the TextViewB2b
   * fields, so only standard TextView and EditText methods apply to them.
   */
  @NonNull
  public final TextView charCount;

  @NonNull
  public final LinearLayout complaintContainer;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionError;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextViewB2b itemInternationalSize;

  @NonNull
  public final TextViewB2b itemSize;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView, and a
   * RecyclerView shows nothing until both are supplied.
   */
  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final LinearLayout productInfo;

  /**
   * size, itemSize and itemInternationalSize are three separate views with distinct IDs, each
   * bound on its own.
   */
  @NonNull
  public final TextViewB2b size;

  @NonNull
  public final TextViewB2b tvProductCode;

  @NonNull
  public final TextViewB2b tvProductColor;

  @NonNull
  public final TextViewB2b tvProductTitle;

  @NonNull
  public final TextViewB2b unificationText;

  /**
   * Many parameters share the TextViewB2b type, so swapping two arguments in the call from bind
   * still compiles but would wire fields to the wrong views. The argument order there must match
   * this list.
   */
  private ComplaintShipmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPhoto, @NonNull TextView charCount,
      @NonNull LinearLayout complaintContainer, @NonNull EditText description,
      @NonNull TextView descriptionError, @NonNull ImageView imgProduct,
      @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemSize,
      @NonNull RecyclerView photoRecycler, @NonNull ImageView plusIcon,
      @NonNull LinearLayout productContainer, @NonNull LinearLayout productInfo,
      @NonNull TextViewB2b size, @NonNull TextViewB2b tvProductCode,
      @NonNull TextViewB2b tvProductColor, @NonNull TextViewB2b tvProductTitle,
      @NonNull TextViewB2b unificationText) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.charCount = charCount;
    this.complaintContainer = complaintContainer;
    this.description = description;
    this.descriptionError = descriptionError;
    this.imgProduct = imgProduct;
    this.itemInternationalSize = itemInternationalSize;
    this.itemSize = itemSize;
    this.photoRecycler = photoRecycler;
    this.plusIcon = plusIcon;
    this.productContainer = productContainer;
    this.productInfo = productInfo;
    this.size = size;
    this.tvProductCode = tvProductCode;
    this.tvProductColor = tvProductColor;
    this.tvProductTitle = tvProductTitle;
    this.unificationText = unificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintShipmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintShipmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater builds layout params suited to it; false leaves attaching to the
    // addView below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.complaint_shipment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintShipmentProductBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // All seventeen lookups must succeed to reach the return. For example, if only photo_recycler
    // is absent, eight views are found, then id becomes R.id.photo_recycler and the break skips
    // the remaining eight lookups and goes to the throw.
    missingId: {
      id = R.id.add_photo;
      RelativeLayout addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.char_count;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.complaint_container;
      LinearLayout complaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (complaintContainer == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_error;
      TextView descriptionError = ViewBindings.findChildViewById(rootView, id);
      if (descriptionError == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // These two IDs are camelCase while the others here are snake_case; the lookup uses the
      // exact resource name, so a layout rename must match.
      id = R.id.itemInternationalSize;
      TextViewB2b itemInternationalSize = ViewBindings.findChildViewById(rootView, id);
      if (itemInternationalSize == null) {
        break missingId;
      }

      id = R.id.itemSize;
      TextViewB2b itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.photo_recycler;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.product_container;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.product_info;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.size;
      TextViewB2b size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextViewB2b tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_color;
      TextViewB2b tvProductColor = ViewBindings.findChildViewById(rootView, id);
      if (tvProductColor == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextViewB2b tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.unification_text;
      TextViewB2b unificationText = ViewBindings.findChildViewById(rootView, id);
      if (unificationText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it fails with
      // ClassCastException.
      return new ComplaintShipmentProductBinding((RelativeLayout) rootView, addPhoto, charCount,
          complaintContainer, description, descriptionError, imgProduct, itemInternationalSize,
          itemSize, photoRecycler, plusIcon, productContainer, productInfo, size, tvProductCode,
          tvProductColor, tvProductTitle, unificationText);
    }
    // Only one ID is ever named: the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
