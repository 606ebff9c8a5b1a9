/*
 * Connects the views of the my-points screen layout to typed, non-null fields so screen code can
 * use them without searching by id itself. Either inflate method builds the view tree from
 * R.layout.fragment_my_points and then passes its root to bind. bind looks up each required child
 * by id in a fixed order and stops at the first one it cannot find. If every lookup succeeds, the
 * private constructor stores the root and all 33 children. If one fails, bind throws a
 * NullPointerException that names the missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Holds one bound view tree; each instance refers to the views of exactly one inflated or bound
 * layout, and getRoot returns that layout's outer RelativeLayout.
 */
public final class FragmentMyPointsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as the RelativeLayout
   * type that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and, because bind checks each lookup for null before building the
   * instance, none of them is ever null on a constructed binding.
   */
  @NonNull
  public final ButtonB2b activePoints;

  @NonNull
  public final LinearLayout bars;

  @NonNull
  public final TextViewB2b bottomLink;

  @NonNull
  public final TextViewB2b bronze;

  @NonNull
  public final ImageView bronzeCheck;

  @NonNull
  public final ImageView bronzePiggy;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextViewB2b discountTv;

  @NonNull
  public final TextViewB2b gold;

  @NonNull
  public final ImageView goldCheck;

  /**
   * Typed as plain View, so only View methods such as visibility and layout changes are available
   * on it without a cast; silverLine is the same.
   */
  @NonNull
  public final View goldLine;

  @NonNull
  public final ImageView goldPiggy;

  @NonNull
  public final ButtonB2b inactivePoints;

  @NonNull
  public final TextViewB2b infoRt;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextViewB2b nearlyExpiredPoints;

  @NonNull
  public final ImageView piggy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RecyclerView rvPointsHistory;

  @NonNull
  public final LinearLayout segmentContainer;

  @NonNull
  public final TextViewB2b segmentName;

  @NonNull
  public final TextViewB2b showDetails;

  @NonNull
  public final ButtonB2b showNew;

  @NonNull
  public final TextViewB2b silver;

  @NonNull
  public final ImageView silverCheck;

  @NonNull
  public final View silverLine;

  @NonNull
  public final ImageView silverPiggy;

  @NonNull
  public final TextView startValue;

  @NonNull
  public final TextViewB2b successRT;

  @NonNull
  public final TextViewB2b toVerifyPoints;

  @NonNull
  public final TextViewB2b warningRT;

  /**
   * Private, so bind is the only place an instance is made and the null checks there cannot be
   * skipped; the arguments must stay in the same order as the call at the end of bind.
   */
  private FragmentMyPointsBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonB2b activePoints, @NonNull LinearLayout bars,
      @NonNull TextViewB2b bottomLink, @NonNull TextViewB2b bronze, @NonNull ImageView bronzeCheck,
      @NonNull ImageView bronzePiggy, @NonNull LinearLayout container,
      @NonNull TextView currentValue, @NonNull TextViewB2b discountTv, @NonNull TextViewB2b gold,
      @NonNull ImageView goldCheck, @NonNull View goldLine, @NonNull ImageView goldPiggy,
      @NonNull ButtonB2b inactivePoints, @NonNull TextViewB2b infoRt,
      @NonNull ProgressBar loadingView, @NonNull TextViewB2b nearlyExpiredPoints,
      @NonNull ImageView piggy, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull RecyclerView rvPointsHistory,
      @NonNull LinearLayout segmentContainer, @NonNull TextViewB2b segmentName,
      @NonNull TextViewB2b showDetails, @NonNull ButtonB2b showNew, @NonNull TextViewB2b silver,
      @NonNull ImageView silverCheck, @NonNull View silverLine, @NonNull ImageView silverPiggy,
      @NonNull TextView startValue, @NonNull TextViewB2b successRT,
      @NonNull TextViewB2b toVerifyPoints, @NonNull TextViewB2b warningRT) {
    this.rootView = rootView;
    this.activePoints = activePoints;
    this.bars = bars;
    this.bottomLink = bottomLink;
    this.bronze = bronze;
    this.bronzeCheck = bronzeCheck;
    this.bronzePiggy = bronzePiggy;
    this.container = container;
    this.currentValue = currentValue;
    this.discountTv = discountTv;
    this.gold = gold;
    this.goldCheck = goldCheck;
    this.goldLine = goldLine;
    this.goldPiggy = goldPiggy;
    this.inactivePoints = inactivePoints;
    this.infoRt = infoRt;
    this.loadingView = loadingView;
    this.nearlyExpiredPoints = nearlyExpiredPoints;
    this.piggy = piggy;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.rvPointsHistory = rvPointsHistory;
    this.segmentContainer = segmentContainer;
    this.segmentName = segmentName;
    this.showDetails = showDetails;
    this.showNew = showNew;
    this.silver = silver;
    this.silverCheck = silverCheck;
    this.silverLine = silverLine;
    this.silverPiggy = silverPiggy;
    this.startValue = startValue;
    this.successRT = successRT;
    this.toVerifyPoints = toVerifyPoints;
    this.warningRT = warningRT;
  }

  /**
   * Returns the same root each time without inflating again; this is the view a fragment would
   * hand back as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root has no
   * parent and no layout params taken from one.
   */
  @NonNull
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional, but when attachToParent is true it must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can use it for the root's layout params, but always passes
    // false for attaching; attaching is then done separately so bind still receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_points, parent, false);
    // Adds the root as the parent's last child only when asked; otherwise the caller, for example
    // a fragment returning getRoot, is expected to place it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated, so it can also be used on a layout inflated
   * elsewhere; the root must be a RelativeLayout or the final cast fails with a
   * ClassCastException.
   */
  @NonNull
  public static FragmentMyPointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first sets id, then breaks out if the view is absent. After the block, id
    // therefore holds the failing id, which avoids a separate variable for the error path.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, only the first one
      // in this sequence is reported.
      id = R.id.activePoints;
      ButtonB2b activePoints = ViewBindings.findChildViewById(rootView, id);
      if (activePoints == null) {
        break missingId;
      }

      // For example, if activePoints is found but bars is absent, the break leaves id equal to
      // R.id.bars and the exception names bars.
      id = R.id.bars;
      LinearLayout bars = ViewBindings.findChildViewById(rootView, id);
      if (bars == null) {
        break missingId;
      }

      id = R.id.bottom_link;
      TextViewB2b bottomLink = ViewBindings.findChildViewById(rootView, id);
      if (bottomLink == null) {
        break missingId;
      }

      id = R.id.bronze;
      TextViewB2b bronze = ViewBindings.findChildViewById(rootView, id);
      if (bronze == null) {
        break missingId;
      }

      id = R.id.bronze_check;
      ImageView bronzeCheck = ViewBindings.findChildViewById(rootView, id);
      if (bronzeCheck == null) {
        break missingId;
      }

      id = R.id.bronze_piggy;
      ImageView bronzePiggy = ViewBindings.findChildViewById(rootView, id);
      if (bronzePiggy == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextViewB2b discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.gold;
      TextViewB2b gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.gold_check;
      ImageView goldCheck = ViewBindings.findChildViewById(rootView, id);
      if (goldCheck == null) {
        break missingId;
      }

      id = R.id.gold_line;
      View goldLine = ViewBindings.findChildViewById(rootView, id);
      if (goldLine == null) {
        break missingId;
      }

      id = R.id.gold_piggy;
      ImageView goldPiggy = ViewBindings.findChildViewById(rootView, id);
      if (goldPiggy == null) {
        break missingId;
      }

      id = R.id.inactivePoints;
      ButtonB2b inactivePoints = ViewBindings.findChildViewById(rootView, id);
      if (inactivePoints == null) {
        break missingId;
      }

      id = R.id.info_rt;
      TextViewB2b infoRt = ViewBindings.findChildViewById(rootView, id);
      if (infoRt == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nearly_expired_points;
      TextViewB2b nearlyExpiredPoints = ViewBindings.findChildViewById(rootView, id);
      if (nearlyExpiredPoints == null) {
        break missingId;
      }

      id = R.id.piggy;
      ImageView piggy = ViewBindings.findChildViewById(rootView, id);
      if (piggy == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rv_points_history;
      RecyclerView rvPointsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPointsHistory == null) {
        break missingId;
      }

      id = R.id.segment_container;
      LinearLayout segmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentContainer == null) {
        break missingId;
      }

      id = R.id.segment_name;
      TextViewB2b segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      id = R.id.show_details;
      TextViewB2b showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.show_new;
      ButtonB2b showNew = ViewBindings.findChildViewById(rootView, id);
      if (showNew == null) {
        break missingId;
      }

      id = R.id.silver;
      TextViewB2b silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.silver_check;
      ImageView silverCheck = ViewBindings.findChildViewById(rootView, id);
      if (silverCheck == null) {
        break missingId;
      }

      id = R.id.silver_line;
      View silverLine = ViewBindings.findChildViewById(rootView, id);
      if (silverLine == null) {
        break missingId;
      }

      id = R.id.silver_piggy;
      ImageView silverPiggy = ViewBindings.findChildViewById(rootView, id);
      if (silverPiggy == null) {
        break missingId;
      }

      id = R.id.start_value;
      TextView startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      id = R.id.successRT;
      TextViewB2b successRT = ViewBindings.findChildViewById(rootView, id);
      if (successRT == null) {
        break missingId;
      }

      id = R.id.to_verify_points;
      TextViewB2b toVerifyPoints = ViewBindings.findChildViewById(rootView, id);
      if (toVerifyPoints == null) {
        break missingId;
      }

      id = R.id.warningRT;
      TextViewB2b warningRT = ViewBindings.findChildViewById(rootView, id);
      if (warningRT == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views; the cast ties this binding to
      // layouts whose root is a RelativeLayout.
      return new FragmentMyPointsBinding((RelativeLayout) rootView, activePoints, bars, bottomLink,
          bronze, bronzeCheck, bronzePiggy, container, currentValue, discountTv, gold, goldCheck,
          goldLine, goldPiggy, inactivePoints, infoRt, loadingView, nearlyExpiredPoints, piggy,
          progressBar, progressContainer, rvPointsHistory, segmentContainer, segmentName,
          showDetails, showNew, silver, silverCheck, silverLine, silverPiggy, startValue,
          successRT, toVerifyPoints, warningRT);
    }
    // Converts the numeric id into its resource name, of the form package:id/bars, so the message
    // is readable; an id with no resource name would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, giving one clear failure at bind time
    // instead of null fields discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
