/*
 * Maps the views of the fragment_payment_result layout onto seventeen public fields plus a private
 * root. inflate creates the view tree and passes its root to bind; bind can also take a tree
 * inflated elsewhere. bind resolves each id in a fixed order and constructs the object only if all
 * are present; otherwise it throws with the name of the first missing id. Two different views are
 * kept: the RelativeLayout that getRoot returns, and a NestedScrollView child under the id
 * root_view, which is exposed as the public field rootView.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentPaymentResultBinding implements ViewBinding {
  /**
   * Not the same view as the public rootView field: this is the top RelativeLayout of the layout,
   * while rootView is a child found by id.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bokInfoSection;

  @NonNull
  public final ButtonB2b btnAction;

  @NonNull
  public final LinearLayout orderSummarySection;

  @NonNull
  public final ImageView piggy;

  @NonNull
  public final TextViewB2b pointsText;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextViewB2b priceText;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView promoInfo;

  @NonNull
  public final TextViewB2b rewardsInfo;

  @NonNull
  public final TextViewB2b rewardsText;

  /**
   * A NestedScrollView found under the root by R.id.root_view, not the root itself; code that
   * needs the top view must use getRoot instead.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextViewB2b statusFirstPart;

  @NonNull
  public final TextViewB2b statusLastPart;

  @NonNull
  public final TextViewB2b transactionStatusTitle;

  @NonNull
  public final TextViewB2b tvOrderedProductsCount;

  /**
   * Private, so instances come only from bind, with every view found under one root.
   */
  private FragmentPaymentResultBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bokInfoSection, @NonNull ButtonB2b btnAction,
      @NonNull LinearLayout orderSummarySection, @NonNull ImageView piggy,
      @NonNull TextViewB2b pointsText, @NonNull LinearLayout priceContainer,
      @NonNull TextViewB2b priceText, @NonNull RecyclerView productsRecycler,
      @NonNull ProgressBar progress, @NonNull RecyclerView promoInfo,
      @NonNull TextViewB2b rewardsInfo, @NonNull TextViewB2b rewardsText,
      @NonNull NestedScrollView rootView, @NonNull TextViewB2b statusFirstPart,
      @NonNull TextViewB2b statusLastPart, @NonNull TextViewB2b transactionStatusTitle,
      @NonNull TextViewB2b tvOrderedProductsCount) {
    this.root = root;
    this.bokInfoSection = bokInfoSection;
    this.btnAction = btnAction;
    this.orderSummarySection = orderSummarySection;
    this.piggy = piggy;
    this.pointsText = pointsText;
    this.priceContainer = priceContainer;
    this.priceText = priceText;
    this.productsRecycler = productsRecycler;
    this.progress = progress;
    this.promoInfo = promoInfo;
    this.rewardsInfo = rewardsInfo;
    this.rewardsText = rewardsText;
    this.rootView = rootView;
    this.statusFirstPart = statusFirstPart;
    this.statusLastPart = statusLastPart;
    this.transactionStatusTitle = transactionStatusTitle;
    this.tvOrderedProductsCount = tvOrderedProductsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is handled below, so bind receives the
    // layout's own root rather than parent, which the inflater would return if attach were true.
    View root = inflater.inflate(R.layout.fragment_payment_result, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that failed. For
    // example, if every lookup through rewards_text succeeds and status_first_part fails, id is
    // left as R.id.status_first_part.
    missingId: {
      id = R.id.bok_info_section;
      LinearLayout bokInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (bokInfoSection == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ButtonB2b btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.order_summary_section;
      LinearLayout orderSummarySection = ViewBindings.findChildViewById(rootView, id);
      if (orderSummarySection == null) {
        break missingId;
      }

      id = R.id.piggy;
      ImageView piggy = ViewBindings.findChildViewById(rootView, id);
      if (piggy == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextViewB2b pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextViewB2b priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.products_recycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promo_info;
      RecyclerView promoInfo = ViewBindings.findChildViewById(rootView, id);
      if (promoInfo == null) {
        break missingId;
      }

      id = R.id.rewards_info;
      TextViewB2b rewardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfo == null) {
        break missingId;
      }

      id = R.id.rewards_text;
      TextViewB2b rewardsText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsText == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local carries a trailing underscore because the parameter already uses the name
      // rootView. The parameter remains the search base for this lookup and for all the others.
      NestedScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.status_first_part;
      TextViewB2b statusFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (statusFirstPart == null) {
        break missingId;
      }

      id = R.id.status_last_part;
      TextViewB2b statusLastPart = ViewBindings.findChildViewById(rootView, id);
      if (statusLastPart == null) {
        break missingId;
      }

      id = R.id.transaction_status_title;
      TextViewB2b transactionStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_ordered_products_count;
      TextViewB2b tvOrderedProductsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedProductsCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException, after
      // all seventeen child lookups have passed.
      return new FragmentPaymentResultBinding((RelativeLayout) rootView, bokInfoSection, btnAction,
          orderSummarySection, piggy, pointsText, priceContainer, priceText, productsRecycler,
          progress, promoInfo, rewardsInfo, rewardsText, rootView_, statusFirstPart, statusLastPart,
          transactionStatusTitle, tvOrderedProductsCount);
    }
    // Produces a message such as "Missing required view with ID: com.zenvalix:id/root_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later views in the order are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
