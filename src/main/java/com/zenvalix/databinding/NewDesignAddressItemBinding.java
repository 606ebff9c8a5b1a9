/*
 * Holds the views of the new_design_address_item layout, whose root is a CardView, and exposes
 * eight children as public final fields. inflate creates the view tree, adds it to a parent if
 * asked, and hands it to bind. bind resolves every child by id in declaration order. It then
 * either calls the private constructor with all of them or throws for the first id it cannot find.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignAddressItemBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final AppCompatTextView city;

  @NonNull
  public final AppCompatTextView edit;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView remove;

  @NonNull
  public final LinearLayout selector;

  @NonNull
  public final AppCompatTextView street;

  /**
   * Private, so instances come only from bind, which ensures all nine arguments are non-null.
   */
  private NewDesignAddressItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout addressContainer, @NonNull AppCompatTextView city,
      @NonNull AppCompatTextView edit, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView phone, @NonNull AppCompatTextView remove,
      @NonNull LinearLayout selector, @NonNull AppCompatTextView street) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.city = city;
    this.edit = edit;
    this.name = name;
    this.phone = phone;
    this.remove = remove;
    this.selector = selector;
    this.street = street;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static NewDesignAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. That way the inflater returns the CardView
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.new_design_address_item, parent, false);
    // When true, parent must not be null; addView appends the card after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignAddressItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup jumps straight to the throw with id set to that lookup. For example, a
    // layout missing only phone passes addressContainer through name and then reports the resource
    // name of R.id.phone.
    missingId: {
      id = R.id.addressContainer;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.city;
      AppCompatTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatTextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.selector;
      LinearLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.street;
      AppCompatTextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // Only reachable when all eight views were found. Casting rootView throws ClassCastException
      // if the root is not a CardView.
      return new NewDesignAddressItemBinding((CardView) rootView, addressContainer, city, edit,
          name, phone, remove, selector, street);
    }
    // getResourceName turns the int id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
