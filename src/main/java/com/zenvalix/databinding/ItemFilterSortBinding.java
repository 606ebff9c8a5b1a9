/*
 * Binds the item_filter_sort layout: a RelativeLayout root holding a title text, a FlexboxLayout
 * and six buttons named defaults, newest, popularity, priceFromHigh, priceFromLow and sales.
 * inflate reads the layout and passes the root to bind. bind looks up the eight children in
 * alphabetical id order and returns the binding only if each lookup succeeds. The first null
 * lookup stops the search and throws a NullPointerException carrying that view's resource name, so
 * later views are never checked. Callers keep the binding, reach views through its public final
 * fields and use getRoot to place the whole layout.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemFilterSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton defaults;

  @NonNull
  public final FlexboxLayout flex;

  @NonNull
  public final AppCompatButton newest;

  @NonNull
  public final AppCompatButton popularity;

  @NonNull
  public final AppCompatButton priceFromHigh;

  @NonNull
  public final AppCompatButton priceFromLow;

  @NonNull
  public final AppCompatButton sales;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, in field
   * order.
   */
  private ItemFilterSortBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton defaults, @NonNull FlexboxLayout flex,
      @NonNull AppCompatButton newest, @NonNull AppCompatButton popularity,
      @NonNull AppCompatButton priceFromHigh, @NonNull AppCompatButton priceFromLow,
      @NonNull AppCompatButton sales, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.defaults = defaults;
    this.flex = flex;
    this.newest = newest;
    this.popularity = popularity;
    this.priceFromHigh = priceFromHigh;
    this.priceFromLow = priceFromLow;
    this.sales = sales;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // while leaving the add to the check below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: with defaults and flex present but newest absent, the third check breaks with id =
    // R.id.newest; popularity through title are never looked up, and the message ends with
    // newest's resource name.
    missingId: {
      id = R.id.defaults;
      AppCompatButton defaults = ViewBindings.findChildViewById(rootView, id);
      if (defaults == null) {
        break missingId;
      }

      id = R.id.flex;
      FlexboxLayout flex = ViewBindings.findChildViewById(rootView, id);
      if (flex == null) {
        break missingId;
      }

      id = R.id.newest;
      AppCompatButton newest = ViewBindings.findChildViewById(rootView, id);
      if (newest == null) {
        break missingId;
      }

      id = R.id.popularity;
      AppCompatButton popularity = ViewBindings.findChildViewById(rootView, id);
      if (popularity == null) {
        break missingId;
      }

      id = R.id.price_from_high;
      AppCompatButton priceFromHigh = ViewBindings.findChildViewById(rootView, id);
      if (priceFromHigh == null) {
        break missingId;
      }

      id = R.id.price_from_low;
      AppCompatButton priceFromLow = ViewBindings.findChildViewById(rootView, id);
      if (priceFromLow == null) {
        break missingId;
      }

      id = R.id.sales;
      AppCompatButton sales = ViewBindings.findChildViewById(rootView, id);
      if (sales == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new ItemFilterSortBinding((RelativeLayout) rootView, defaults, flex, newest, popularity,
          priceFromHigh, priceFromLow, sales, title);
    }
    // getResourceName turns the numeric id left by the failed check into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
