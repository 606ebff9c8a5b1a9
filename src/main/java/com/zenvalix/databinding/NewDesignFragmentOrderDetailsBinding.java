/*
 * Wraps the inflated order-details layout in typed references to its buttons, text views, lists,
 * scroll view and a nested progress-bar binding. Either inflate overload turns the layout resource
 * into a view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and builds the instance through the private constructor. If a child is absent, bind throws
 * with that id's resource name instead of returning a partly filled binding.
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

/**
 * Immutable holder of the views found in the order-details layout; instances come only from bind,
 * because the constructor is private.
 */
public final class NewDesignFragmentOrderDetailsBinding implements ViewBinding {
/**
 * The top of the bound tree, kept private and exposed through getRoot; bind casts the passed view
 * to ConstraintLayout, so the layout's root must be of that type.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatButton buyAgainButton;

@NonNull
public final AppCompatButton cancelOrderButton;

@NonNull
public final AppCompatButton correctionButton;

@NonNull
public final AppCompatTextView dateValue;

@NonNull
public final AppCompatTextView expectedDateTitle;

@NonNull
public final AppCompatTextView expectedDateValue;

@NonNull
public final AppCompatButton followOrderButton;

@NonNull
public final AppCompatButton fvButton;

@NonNull
public final View line1;

@NonNull
public final RecyclerView orderDetailsRv;

@NonNull
public final AppCompatTextView orderIdTitle;

@NonNull
public final AppCompatTextView orderIdValue;

@NonNull
public final RecyclerView productInOrderRecyclerView;

@NonNull
public final RecyclerView progressRecyclerView;

/**
 * This is a nested binding built from the child with id progressbar, not a raw view, so that
 * layout's own children are reached through this object.
 */
@NonNull
public final NewDesignProgressbarBinding progressbar;

@NonNull
public final AppCompatButton returnOrderButton;

@NonNull
public final NestedScrollView scroll;

@NonNull
public final AppCompatTextView statusDescription;

@NonNull
public final AppCompatTextView statusTitle;

@NonNull
public final AppCompatTextView statusValue;

@NonNull
public final RecyclerView summaryRV;

@NonNull
public final AppCompatTextView titleDetails;

/**
 * Only assigns the references; bind does all lookup and null checking before this runs, so each
 * field is non-null once the object is built.
 */
private NewDesignFragmentOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buyAgainButton, @NonNull AppCompatButton cancelOrderButton, @NonNull AppCompatButton correctionButton, @NonNull AppCompatTextView dateValue, @NonNull AppCompatTextView expectedDateTitle, @NonNull AppCompatTextView expectedDateValue, @NonNull AppCompatButton followOrderButton, @NonNull AppCompatButton fvButton, @NonNull View line1, @NonNull RecyclerView orderDetailsRv, @NonNull AppCompatTextView orderIdTitle, @NonNull AppCompatTextView orderIdValue, @NonNull RecyclerView productInOrderRecyclerView, @NonNull RecyclerView progressRecyclerView, @NonNull NewDesignProgressbarBinding progressbar, @NonNull AppCompatButton returnOrderButton, @NonNull NestedScrollView scroll, @NonNull AppCompatTextView statusDescription, @NonNull AppCompatTextView statusTitle, @NonNull AppCompatTextView statusValue, @NonNull RecyclerView summaryRV, @NonNull AppCompatTextView titleDetails) {
    this.rootView = rootView;
    this.buyAgainButton = buyAgainButton;
    this.cancelOrderButton = cancelOrderButton;
    this.correctionButton = correctionButton;
    this.dateValue = dateValue;
    this.expectedDateTitle = expectedDateTitle;
    this.expectedDateValue = expectedDateValue;
    this.followOrderButton = followOrderButton;
    this.fvButton = fvButton;
    this.line1 = line1;
    this.orderDetailsRv = orderDetailsRv;
    this.orderIdTitle = orderIdTitle;
    this.orderIdValue = orderIdValue;
    this.productInOrderRecyclerView = productInOrderRecyclerView;
    this.progressRecyclerView = progressRecyclerView;
    this.progressbar = progressbar;
    this.returnOrderButton = returnOrderButton;
    this.scroll = scroll;
    this.statusDescription = statusDescription;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
    this.summaryRV = summaryRV;
    this.titleDetails = titleDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: the parent, when given, only supplies layout params
    // for the root. Attaching is done separately below so that the root of the new layout, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.new_design_fragment_order_details, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is this inflated view, never the parent, even when it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static NewDesignFragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // In this labeled block, each failed lookup breaks out to the throw below with id still
    // holding the id that was just searched. A full run returns from inside the block and never
    // reaches the throw.
    missingId: {
      // Lookups run in field order and stop at the first gap. For example, if only
      // cancel_order_button and title_details are absent, the break happens at
      // cancel_order_button, so that is the one named and title_details is never searched.
      id = R.id.buy_again_button;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // class fails with ClassCastException rather than reaching the null check.
      AppCompatButton buyAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      id = R.id.cancel_order_button;
      AppCompatButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.correction_button;
      AppCompatButton correctionButton = ViewBindings.findChildViewById(rootView, id);
      if (correctionButton == null) {
        break missingId;
      }

      id = R.id.date_value;
      AppCompatTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.expected_date_title;
      AppCompatTextView expectedDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expectedDateTitle == null) {
        break missingId;
      }

      id = R.id.expected_date_value;
      AppCompatTextView expectedDateValue = ViewBindings.findChildViewById(rootView, id);
      if (expectedDateValue == null) {
        break missingId;
      }

      id = R.id.follow_order_button;
      AppCompatButton followOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (followOrderButton == null) {
        break missingId;
      }

      id = R.id.fv_button;
      AppCompatButton fvButton = ViewBindings.findChildViewById(rootView, id);
      if (fvButton == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id passes.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.order_details_rv;
      RecyclerView orderDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRv == null) {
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

      id = R.id.product_in_order_recycler_view;
      RecyclerView productInOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productInOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressRecyclerView;
      RecyclerView progressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (progressRecyclerView == null) {
        break missingId;
      }

      // Found as a plain View first, and its presence is checked here before the nested binding is
      // made from it.
      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding type; checks on that layout's inner
      // children belong to NewDesignProgressbarBinding.bind.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.return_order_button;
      AppCompatButton returnOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (returnOrderButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status_description;
      AppCompatTextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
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

      id = R.id.summaryRV;
      RecyclerView summaryRV = ViewBindings.findChildViewById(rootView, id);
      if (summaryRV == null) {
        break missingId;
      }

      id = R.id.title_details;
      AppCompatTextView titleDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleDetails == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout here, so a
      // root of another type fails with ClassCastException.
      return new NewDesignFragmentOrderDetailsBinding((ConstraintLayout) rootView, buyAgainButton,
          cancelOrderButton, correctionButton, dateValue, expectedDateTitle, expectedDateValue,
          followOrderButton, fvButton, line1, orderDetailsRv, orderIdTitle, orderIdValue,
          productInOrderRecyclerView, progressRecyclerView, binding_progressbar,
          returnOrderButton, scroll, statusDescription, statusTitle, statusValue, summaryRV,
          titleDetails);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/cancel_order_button, which is clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported by throwing, never by returning null, which keeps
    // bind's result non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
