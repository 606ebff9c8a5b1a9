/*
 * Holds references to the seven child views of R.layout.fragment_checkout_map, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind looks up each view
 * by id, throws NullPointerException naming the first absent one, and otherwise calls the private
 * constructor, so every field of a built instance is non-null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentCheckoutMapBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewB2b address;

  /**
   * A platform ProgressBar that is only located here; its visibility stays as the layout declares
   * it.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextViewB2b name;

  @NonNull
  public final TextViewB2b openingHours;

  @NonNull
  public final TextViewB2b price;

  @NonNull
  public final LinearLayout selectPointContainer;

  @NonNull
  public final ButtonB2b selectedBtn;

  private FragmentCheckoutMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewB2b address, @NonNull ProgressBar loader, @NonNull TextViewB2b name,
      @NonNull TextViewB2b openingHours, @NonNull TextViewB2b price,
      @NonNull LinearLayout selectPointContainer, @NonNull ButtonB2b selectedBtn) {
    this.rootView = rootView;
    this.address = address;
    this.loader = loader;
    this.name = name;
    this.openingHours = openingHours;
    this.price = price;
    this.selectPointContainer = selectPointContainer;
    this.selectedBtn = selectedBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams without attaching it; attaching happens next so that
    // bind receives the layout root rather than parent, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_checkout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutMapBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view; lookups run from
    // address down to selectedBtn and only the first absent one is reported.
    missingId: {
      id = R.id.address;
      TextViewB2b address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewB2b name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openingHours;
      TextViewB2b openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewB2b price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectPointContainer;
      LinearLayout selectPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPointContainer == null) {
        break missingId;
      }

      id = R.id.selectedBtn;
      ButtonB2b selectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedBtn == null) {
        break missingId;
      }

      // The cast is checked only here, so a root that is not a RelativeLayout throws
      // ClassCastException after all seven views were found.
      return new FragmentCheckoutMapBinding((RelativeLayout) rootView, address, loader, name,
          openingHours, price, selectPointContainer, selectedBtn);
    }
    // Converts the stored id to its package:type/entry name so the message names the view instead
    // of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
