/*
 * Binds a layout rooted in a LinearLayout that shows three tiers: bronze, silver and gold. Each
 * tier is an image plus two text views, and there is also a button and one more text view. inflate
 * builds the tree and passes the root to bind, which resolves eleven ids and throws naming the
 * first absent one. Text and button fields use the project's TextViewB2b and ButtonB2b types. A
 * view of another class under one of those ids makes bind throw ClassCastException at that lookup.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class NotMemberItemBinding implements ViewBinding {
  /**
   * Top element returned by getRoot. bind casts the given view to LinearLayout only after all
   * eleven lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tier has the same three fields: an ImageView plus a value text view and a bottom-value
   * text view.
   */
  @NonNull
  public final ImageView bronze;

  @NonNull
  public final TextViewB2b bronzeBottomValue;

  @NonNull
  public final TextViewB2b bronzeValue;

  @NonNull
  public final ImageView gold;

  @NonNull
  public final TextViewB2b goldBottomValue;

  @NonNull
  public final TextViewB2b goldValue;

  /**
   * The only button in the binding, found by the id join_loyal as a ButtonB2b.
   */
  @NonNull
  public final ButtonB2b joinLoyal;

  @NonNull
  public final TextViewB2b loyalJoinRt;

  @NonNull
  public final ImageView silver;

  @NonNull
  public final TextViewB2b silverBottomValue;

  @NonNull
  public final TextViewB2b silverValue;

  private NotMemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bronze,
      @NonNull TextViewB2b bronzeBottomValue, @NonNull TextViewB2b bronzeValue,
      @NonNull ImageView gold, @NonNull TextViewB2b goldBottomValue,
      @NonNull TextViewB2b goldValue, @NonNull ButtonB2b joinLoyal,
      @NonNull TextViewB2b loyalJoinRt, @NonNull ImageView silver,
      @NonNull TextViewB2b silverBottomValue, @NonNull TextViewB2b silverValue) {
    this.rootView = rootView;
    this.bronze = bronze;
    this.bronzeBottomValue = bronzeBottomValue;
    this.bronzeValue = bronzeValue;
    this.gold = gold;
    this.goldBottomValue = goldBottomValue;
    this.goldValue = goldValue;
    this.joinLoyal = joinLoyal;
    this.loyalJoinRt = loyalJoinRt;
    this.silver = silver;
    this.silverBottomValue = silverBottomValue;
    this.silverValue = silverValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does so only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.not_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Lookups run in this order: bronze's three ids, then gold's, then join_loyal and
    // loyal_join_rt, then silver's. For example, if both gold_value and silver are missing, the
    // search stops at gold_value and only that id is reported.
    missingId: {
      id = R.id.bronze;
      ImageView bronze = ViewBindings.findChildViewById(rootView, id);
      if (bronze == null) {
        break missingId;
      }

      id = R.id.bronze_bottom_value;
      TextViewB2b bronzeBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBottomValue == null) {
        break missingId;
      }

      id = R.id.bronze_value;
      TextViewB2b bronzeValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeValue == null) {
        break missingId;
      }

      id = R.id.gold;
      ImageView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.gold_bottom_value;
      TextViewB2b goldBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (goldBottomValue == null) {
        break missingId;
      }

      id = R.id.gold_value;
      TextViewB2b goldValue = ViewBindings.findChildViewById(rootView, id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.join_loyal;
      ButtonB2b joinLoyal = ViewBindings.findChildViewById(rootView, id);
      if (joinLoyal == null) {
        break missingId;
      }

      id = R.id.loyal_join_rt;
      TextViewB2b loyalJoinRt = ViewBindings.findChildViewById(rootView, id);
      if (loyalJoinRt == null) {
        break missingId;
      }

      id = R.id.silver;
      ImageView silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.silver_bottom_value;
      TextViewB2b silverBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (silverBottomValue == null) {
        break missingId;
      }

      id = R.id.silver_value;
      TextViewB2b silverValue = ViewBindings.findChildViewById(rootView, id);
      if (silverValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast comes last, so a root of
      // the wrong class fails here with ClassCastException.
      return new NotMemberItemBinding((LinearLayout) rootView, bronze, bronzeBottomValue,
          bronzeValue, gold, goldBottomValue, goldValue, joinLoyal, loyalJoinRt, silver,
          silverBottomValue, silverValue);
    }
    // Converts the failed numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
