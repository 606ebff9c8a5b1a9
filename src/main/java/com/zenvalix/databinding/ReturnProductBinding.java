/*
 * Builds a typed holder for the return_product layout, with final references to its eighteen child
 * views plus the RelativeLayout root. Either inflate overload loads the layout and passes the
 * resulting root to bind. bind looks up each child by resource ID in a fixed order and hands them
 * all to the private constructor, so bind is the only way to get an instance. If any child is
 * absent, bind throws, naming the first missing ID, and never returns a partly filled object.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ReturnProductBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it stays private and is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextViewB2b count;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final TextViewB2b descriptionText;

  @NonNull
  public final TextViewB2b editBtn;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextViewB2b itemInternationalSize;

  @NonNull
  public final TextViewB2b itemSize;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final TextViewB2b size;

  @NonNull
  public final RelativeLayout spinner;

  @NonNull
  public final TextViewB2b spinnerText;

  @NonNull
  public final TextViewB2b tvPrice;

  @NonNull
  public final TextViewB2b tvProductCode;

  @NonNull
  public final TextViewB2b tvProductColor;

  @NonNull
  public final TextViewB2b tvProductTitle;

  private ReturnProductBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView chevron, @NonNull TextViewB2b count,
      @NonNull RelativeLayout descriptionContainer, @NonNull TextViewB2b descriptionText,
      @NonNull TextViewB2b editBtn, @NonNull ImageView imgProduct,
      @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemSize,
      @NonNull LinearLayout productContainer, @NonNull LinearLayout productInfo,
      @NonNull TextViewB2b size, @NonNull RelativeLayout spinner,
      @NonNull TextViewB2b spinnerText, @NonNull TextViewB2b tvPrice,
      @NonNull TextViewB2b tvProductCode, @NonNull TextViewB2b tvProductColor,
      @NonNull TextViewB2b tvProductTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.chevron = chevron;
    this.count = count;
    this.descriptionContainer = descriptionContainer;
    this.descriptionText = descriptionText;
    this.editBtn = editBtn;
    this.imgProduct = imgProduct;
    this.itemInternationalSize = itemInternationalSize;
    this.itemSize = itemSize;
    this.productContainer = productContainer;
    this.productInfo = productInfo;
    this.size = size;
    this.spinner = spinner;
    this.spinnerText = spinnerText;
    this.tvPrice = tvPrice;
    this.tvProductCode = tvProductCode;
    this.tvProductColor = tvProductColor;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object given to bind. For a binding from inflate, that is the freshly inflated
    // layout root, which sits in the parent only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ReturnProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container generates LayoutParams for the root, and the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // while still returning the inflated root. With true it would return parent instead, and bind
    // would search from the wrong view. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.return_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result breaks out of this block with id still
    // holding the ID that failed. The checks run in field order, so only the first absent view is
    // reported. For example, if checkbox and chevron are found but count is not, the break leaves
    // id equal to R.id.count.
    missingId: {
      id = R.id.checkbox;
      // The lookup searches beneath rootView and returns the view typed as the declared variable.
      // A view of another class under this ID fails with ClassCastException on assignment rather
      // than coming back as null.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.count;
      TextViewB2b count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description_container;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextViewB2b descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextViewB2b editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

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

      id = R.id.spinner;
      RelativeLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      TextViewB2b spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextViewB2b tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      // The cast assumes the layout root is a RelativeLayout. Any other root class throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ReturnProductBinding((RelativeLayout) rootView, checkbox, chevron, count,
          descriptionContainer, descriptionText, editBtn, imgProduct, itemInternationalSize,
          itemSize, productContainer, productInfo, size, spinner, spinnerText, tvPrice,
          tvProductCode, tvProductColor, tvProductTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows the view's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
