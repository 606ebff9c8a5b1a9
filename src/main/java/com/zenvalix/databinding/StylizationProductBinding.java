/*
 * Keeps typed references to a stylization product layout: a RelativeLayout root and seven
 * children, among them an add-to-cart ButtonB2b, an image, a container and four text views.
 * inflate creates the layout and hands it to bind. bind finds each child by id and builds the
 * binding when all seven are present; otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class StylizationProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonB2b btnAddToCartStylizationProduct;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgStylizationProduct;

  @NonNull
  public final TextViewB2b omnibus;

  @NonNull
  public final TextViewB2b tvOldPriceStylizationProduct;

  @NonNull
  public final TextViewB2b tvPriceStylizationProduct;

  @NonNull
  public final TextViewB2b tvProductName;

  /**
   * Private, and bind is its only caller, so each argument has passed a null check before it is
   * stored.
   */
  private StylizationProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonB2b btnAddToCartStylizationProduct, @NonNull LinearLayout container,
      @NonNull ImageView imgStylizationProduct, @NonNull TextViewB2b omnibus,
      @NonNull TextViewB2b tvOldPriceStylizationProduct,
      @NonNull TextViewB2b tvPriceStylizationProduct, @NonNull TextViewB2b tvProductName) {
    this.rootView = rootView;
    this.btnAddToCartStylizationProduct = btnAddToCartStylizationProduct;
    this.container = container;
    this.imgStylizationProduct = imgStylizationProduct;
    this.omnibus = omnibus;
    this.tvOldPriceStylizationProduct = tvOldPriceStylizationProduct;
    this.tvPriceStylizationProduct = tvPriceStylizationProduct;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StylizationProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches the root nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StylizationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the product root for bind instead of the
    // parent. Attaching is done through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stylization_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException once
   * all seven lookups succeed.
   */
  @NonNull
  public static StylizationProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Example: if the button, container and image are found but omnibus is not, id is R.id.omnibus
    // when the break jumps to the throw.
    missingId: {
      id = R.id.btn_add_to_cart_stylization_product;
      ButtonB2b btnAddToCartStylizationProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartStylizationProduct == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_stylization_product;
      ImageView imgStylizationProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgStylizationProduct == null) {
        break missingId;
      }

      id = R.id.omnibus;
      TextViewB2b omnibus = ViewBindings.findChildViewById(rootView, id);
      if (omnibus == null) {
        break missingId;
      }

      id = R.id.tv_old_price_stylization_product;
      TextViewB2b tvOldPriceStylizationProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceStylizationProduct == null) {
        break missingId;
      }

      id = R.id.tv_price_stylization_product;
      TextViewB2b tvPriceStylizationProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStylizationProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextViewB2b tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new StylizationProductBinding((RelativeLayout) rootView, btnAddToCartStylizationProduct,
          container, imgStylizationProduct, omnibus, tvOldPriceStylizationProduct,
          tvPriceStylizationProduct, tvProductName);
    }
    // A caller that wants to catch this failure must catch NullPointerException, the type thrown
    // for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
