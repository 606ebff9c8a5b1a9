/*
 * Maps the views of the fragment_return_map layout onto eight typed fields under a LinearLayout
 * root. A caller gets an instance either through inflate, which builds the tree and forwards its
 * root, or by calling bind on an existing tree. bind resolves the ids in a fixed order and returns
 * a binding only when every view is present. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentReturnMapBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout, returned by getRoot; every field is found among its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewB2b address;

  @NonNull
  public final ImageView arrowBack;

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

  /**
   * Private, so instances come only from bind, with all eight views already found.
   */
  private FragmentReturnMapBinding(@NonNull LinearLayout rootView, @NonNull TextViewB2b address,
      @NonNull ImageView arrowBack, @NonNull ProgressBar loader, @NonNull TextViewB2b name,
      @NonNull TextViewB2b openingHours, @NonNull TextViewB2b price,
      @NonNull LinearLayout selectPointContainer, @NonNull ButtonB2b selectedBtn) {
    this.rootView = rootView;
    this.address = address;
    this.arrowBack = arrowBack;
    this.loader = loader;
    this.name = name;
    this.openingHours = openingHours;
    this.price = price;
    this.selectPointContainer = selectPointContainer;
    this.selectedBtn = selectedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below so that bind gets this
    // layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_return_map, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so that, after a break, id names the failing view. For
    // example, a missing arrow_back leaves id as R.id.arrow_back, and later lookups never run.
    missingId: {
      id = R.id.address;
      TextViewB2b address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      // R.id.loader is also used by another layout, but the search is limited to this rootView's
      // descendants, so only this layout's loader can match.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have passed.
      return new FragmentReturnMapBinding((LinearLayout) rootView, address, arrowBack, loader, name,
          openingHours, price, selectPointContainer, selectedBtn);
    }
    // Produces a message such as "Missing required view with ID: com.zenvalix:id/selectedBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
