/*
 * Gives typed, non-null references to the sixteen child views of the exchange_shipment_product
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and end in
 * bind, and bind can also wrap a tree built elsewhere. bind resolves the ids one at a time, in the
 * order they are listed, and only a complete set reaches the private constructor; the first
 * missing id aborts with a NullPointerException naming it. The view types are fixed here, so if a
 * view's class in the layout changes, the matching field, constructor parameter and local in bind
 * must change with it, or the assignment in bind fails with ClassCastException.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class ExchangeShipmentProductBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the view it is given, so this is the layout's top element itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewB2b buttonSizeTable;

  @NonNull
  public final LinearLayout exchangeContainer;

  @NonNull
  public final LinearLayout exchangeContainerEmpty;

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

  /**
   * Declared as a plain TextView, unlike its TextViewB2b neighbours, and bind's lookup is typed
   * the same way, so both must change together if the layout changes.
   */
  @NonNull
  public final TextView sizeDescription;

  @NonNull
  public final AppCompatSpinner sizeSpinner;

  @NonNull
  public final TextViewB2b tvChooseSize;

  @NonNull
  public final TextViewB2b tvProductCode;

  @NonNull
  public final TextViewB2b tvProductColor;

  @NonNull
  public final TextViewB2b tvProductTitle;

  @NonNull
  public final TextViewB2b unificationText;

  /**
   * Private: its arguments come only from bind, in the same order as the lookups there, so none is
   * null.
   */
  private ExchangeShipmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewB2b buttonSizeTable, @NonNull LinearLayout exchangeContainer,
      @NonNull LinearLayout exchangeContainerEmpty, @NonNull ImageView imgProduct,
      @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemSize,
      @NonNull LinearLayout productContainer, @NonNull LinearLayout productInfo,
      @NonNull TextViewB2b size, @NonNull TextView sizeDescription,
      @NonNull AppCompatSpinner sizeSpinner, @NonNull TextViewB2b tvChooseSize,
      @NonNull TextViewB2b tvProductCode, @NonNull TextViewB2b tvProductColor,
      @NonNull TextViewB2b tvProductTitle, @NonNull TextViewB2b unificationText) {
    this.rootView = rootView;
    this.buttonSizeTable = buttonSizeTable;
    this.exchangeContainer = exchangeContainer;
    this.exchangeContainerEmpty = exchangeContainerEmpty;
    this.imgProduct = imgProduct;
    this.itemInternationalSize = itemInternationalSize;
    this.itemSize = itemSize;
    this.productContainer = productContainer;
    this.productInfo = productInfo;
    this.size = size;
    this.sizeDescription = sizeDescription;
    this.sizeSpinner = sizeSpinner;
    this.tvChooseSize = tvChooseSize;
    this.tvProductCode = tvProductCode;
    this.tvProductColor = tvProductColor;
    this.tvProductTitle = tvProductTitle;
    this.unificationText = unificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view to attach when this binding
    // is shown.
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static ExchangeShipmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The caller then places the returned
    // root, whose layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static ExchangeShipmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case. A non-null parent only provides layout
    // parameters, and the attach step is done separately so the value returned by inflate is
    // always the new root.
    View root = inflater.inflate(R.layout.exchange_shipment_product, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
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
  public static ExchangeShipmentProductBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that misses breaks to the lines after this block. Success ends in the return
    // inside it, so the code after the block runs only for a missing view.
    missingId: {
      // Each step stores the id before searching, so when a break happens, id names the view that
      // was being looked for.
      id = R.id.button_size_table;
      TextViewB2b buttonSizeTable = ViewBindings.findChildViewById(rootView, id);
      if (buttonSizeTable == null) {
        break missingId;
      }

      id = R.id.exchange_container;
      LinearLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.exchange_container_empty;
      LinearLayout exchangeContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainerEmpty == null) {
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

      id = R.id.size_description;
      TextView sizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (sizeDescription == null) {
        break missingId;
      }

      id = R.id.size_spinner;
      AppCompatSpinner sizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_choose_size;
      TextViewB2b tvChooseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSize == null) {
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // though all sixteen lookups succeeded.
      return new ExchangeShipmentProductBinding((RelativeLayout) rootView, buttonSizeTable,
          exchangeContainer, exchangeContainerEmpty, imgProduct, itemInternationalSize, itemSize,
          productContainer, productInfo, size, sizeDescription, sizeSpinner, tvChooseSize,
          tvProductCode, tvProductColor, tvProductTitle, unificationText);
    }
    // Example: if size_spinner is missing, the ten lookups before it succeed and the break leaves
    // id equal to R.id.size_spinner. The message then ends with that id's resource name, ending in
    // id/size_spinner, and later ids such as tv_choose_size are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
