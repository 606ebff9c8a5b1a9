/*
 * Gives typed access to the new_design_order_item layout, a ConstraintLayout root with thirteen
 * required children: two AppCompatImageViews, seven AppCompatTextViews, a plain View, a
 * TextViewB2b, a RecyclerView and an AppCompatButton. inflate turns the layout into a view tree
 * and passes it to bind. bind resolves the children in a fixed order and hands all thirteen to the
 * private constructor in one call. A single missing child aborts the whole bind, so the layout
 * file and this class must use the same IDs and compatible types. The nested RecyclerView is
 * exposed as it is, with nothing configured on it here.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class NewDesignOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup uses R.id.appCompatImageView exactly as spelled, so the XML ID must match that
   * camel-case name.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView dateValue;

  /**
   * Bound as plain View, so the XML element with this ID may be any view type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView orderIdTitle;

  @NonNull
  public final AppCompatTextView orderIdValue;

  /**
   * The XML element with ID order_month must be a TextViewB2b or a subclass. Any other widget type
   * fails with a ClassCastException during bind.
   */
  @NonNull
  public final TextViewB2b orderMonth;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView priceTitle;

  /**
   * Only the view reference is held here. An adapter, layout manager or any other setup must be
   * applied by the caller after bind.
   */
  @NonNull
  public final RecyclerView productInOrderRecyclerView;

  @NonNull
  public final AppCompatButton showDetailsButton;

  @NonNull
  public final AppCompatTextView statusTitle;

  @NonNull
  public final AppCompatTextView statusValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NewDesignOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView chevron,
      @NonNull AppCompatTextView dateValue, @NonNull View line,
      @NonNull AppCompatTextView orderIdTitle, @NonNull AppCompatTextView orderIdValue,
      @NonNull TextViewB2b orderMonth, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView priceTitle, @NonNull RecyclerView productInOrderRecyclerView,
      @NonNull AppCompatButton showDetailsButton, @NonNull AppCompatTextView statusTitle,
      @NonNull AppCompatTextView statusValue) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.chevron = chevron;
    this.dateValue = dateValue;
    this.line = line;
    this.orderIdTitle = orderIdTitle;
    this.orderIdValue = orderIdValue;
    this.orderMonth = orderMonth;
    this.price = price;
    this.priceTitle = priceTitle;
    this.productInOrderRecyclerView = productInOrderRecyclerView;
    this.showDetailsButton = showDetailsButton;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout params are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching below needs a non-null
    // parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_design_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignOrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in ID alphabetical order. When several children are missing, only the first in
      // that order is reported; for example, if both chevron and line are absent, only chevron is
      // named.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.date_value;
      AppCompatTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_id_title;
      AppCompatTextView orderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.id.order_id_value;
      AppCompatTextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.order_month;
      // The generic lookup casts to TextViewB2b on assignment, so a plain TextView with this ID
      // throws a ClassCastException here and never reaches the missing-view message.
      TextViewB2b orderMonth = ViewBindings.findChildViewById(rootView, id);
      if (orderMonth == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_title;
      AppCompatTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.product_in_order_recycler_view;
      // Found like any other child. The search stops at this view's ID, so the RecyclerView's own
      // item views are not looked into.
      RecyclerView productInOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productInOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_details_button;
      AppCompatButton showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      id = R.id.status_title;
      AppCompatTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_value;
      AppCompatTextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Seven of them share the type
      // AppCompatTextView, so swapping, say, price and priceTitle would still compile but bind
      // each field to the other view.
      return new NewDesignOrderItemBinding((ConstraintLayout) rootView, appCompatImageView, chevron,
          dateValue, line, orderIdTitle, orderIdValue, orderMonth, price, priceTitle,
          productInOrderRecyclerView, showDetailsButton, statusTitle, statusValue);
    }
    // id is the last ID assigned before the break. For example, if show_details_button is missing,
    // the eleven earlier lookups succeeded and the message names show_details_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
