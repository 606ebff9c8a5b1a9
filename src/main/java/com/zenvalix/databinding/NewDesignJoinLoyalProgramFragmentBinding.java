/*
 * Binds the loyalty program join screen, a ConstraintLayout root, to twenty-three typed child
 * views: two RecyclerViews, two AppCompatButtons, three LinearLayouts, two ConstraintLayouts and
 * fourteen AppCompatTextViews. bind finds each by id in a fixed order and throws naming the first
 * id it cannot find. The inflate overloads only create the tree and call bind. There are no nested
 * bindings, so every failure comes from this method's own checks or the final root cast.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignJoinLoyalProgramFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the children it is never looked up, only cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agreementRv;

  /**
   * One of three level label fields, each filled from an id starting zenvalix_club_level_ and
   * checked in bronze, gold, silver order.
   */
  @NonNull
  public final AppCompatTextView zenvalixClubLevelBronze;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelGold;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelSilver;

  @NonNull
  public final AppCompatTextView bronzeBottomValue;

  @NonNull
  public final LinearLayout bronzeLayout;

  @NonNull
  public final AppCompatTextView bronzeValue;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final AppCompatTextView codeDescription;

  @NonNull
  public final AppCompatTextView codeTitle;

  @NonNull
  public final AppCompatTextView goldBottomValue;

  @NonNull
  public final LinearLayout goldLayout;

  @NonNull
  public final AppCompatTextView goldValue;

  /**
   * Both buttons are plain AppCompatButton fields; no listeners are set here, so any click
   * handling has to be attached by the caller after bind returns.
   */
  @NonNull
  public final AppCompatButton joinToClubButton;

  @NonNull
  public final ConstraintLayout levelsLayout;

  @NonNull
  public final AppCompatTextView loyalJoinRt;

  @NonNull
  public final AppCompatTextView loyalSectionTitle;

  @NonNull
  public final AppCompatTextView loyalText;

  @NonNull
  public final RecyclerView segmentsRv;

  @NonNull
  public final AppCompatTextView silverBottomValue;

  @NonNull
  public final LinearLayout silverLayout;

  @NonNull
  public final AppCompatTextView silverValue;

  @NonNull
  public final AppCompatButton skipButton;

  private NewDesignJoinLoyalProgramFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agreementRv, @NonNull AppCompatTextView zenvalixClubLevelBronze,
      @NonNull AppCompatTextView zenvalixClubLevelGold,
      @NonNull AppCompatTextView zenvalixClubLevelSilver,
      @NonNull AppCompatTextView bronzeBottomValue, @NonNull LinearLayout bronzeLayout,
      @NonNull AppCompatTextView bronzeValue, @NonNull ConstraintLayout codeContainer,
      @NonNull AppCompatTextView codeDescription, @NonNull AppCompatTextView codeTitle,
      @NonNull AppCompatTextView goldBottomValue, @NonNull LinearLayout goldLayout,
      @NonNull AppCompatTextView goldValue, @NonNull AppCompatButton joinToClubButton,
      @NonNull ConstraintLayout levelsLayout, @NonNull AppCompatTextView loyalJoinRt,
      @NonNull AppCompatTextView loyalSectionTitle, @NonNull AppCompatTextView loyalText,
      @NonNull RecyclerView segmentsRv, @NonNull AppCompatTextView silverBottomValue,
      @NonNull LinearLayout silverLayout, @NonNull AppCompatTextView silverValue,
      @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.agreementRv = agreementRv;
    this.zenvalixClubLevelBronze = zenvalixClubLevelBronze;
    this.zenvalixClubLevelGold = zenvalixClubLevelGold;
    this.zenvalixClubLevelSilver = zenvalixClubLevelSilver;
    this.bronzeBottomValue = bronzeBottomValue;
    this.bronzeLayout = bronzeLayout;
    this.bronzeValue = bronzeValue;
    this.codeContainer = codeContainer;
    this.codeDescription = codeDescription;
    this.codeTitle = codeTitle;
    this.goldBottomValue = goldBottomValue;
    this.goldLayout = goldLayout;
    this.goldValue = goldValue;
    this.joinToClubButton = joinToClubButton;
    this.levelsLayout = levelsLayout;
    this.loyalJoinRt = loyalJoinRt;
    this.loyalSectionTitle = loyalSectionTitle;
    this.loyalText = loyalText;
    this.segmentsRv = segmentsRv;
    this.silverBottomValue = silverBottomValue;
    this.silverLayout = silverLayout;
    this.silverValue = silverValue;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignJoinLoyalProgramFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignJoinLoyalProgramFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the screen's own root; attaching is done by hand only
    // when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_join_loyal_program_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignJoinLoyalProgramFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The first lookup; if agreement_rv is absent nothing else is checked, and the message names
      // it even when later views are also missing.
      id = R.id.agreement_rv;
      RecyclerView agreementRv = ViewBindings.findChildViewById(rootView, id);
      if (agreementRv == null) {
        break missingId;
      }

      // Level labels are checked right after the agreement list; with only the silver label
      // missing, agreement_rv and the bronze and gold labels have already been found before the
      // throw.
      id = R.id.zenvalix_club_level_bronze;
      AppCompatTextView zenvalixClubLevelBronze = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelBronze == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_gold;
      AppCompatTextView zenvalixClubLevelGold = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelGold == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_silver;
      AppCompatTextView zenvalixClubLevelSilver = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelSilver == null) {
        break missingId;
      }

      // The bronze trio is checked as bottom value, layout, value, so if the whole bronze block is
      // gone, bronze_bottom_value is the one reported.
      id = R.id.bronze_bottom_value;
      AppCompatTextView bronzeBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBottomValue == null) {
        break missingId;
      }

      id = R.id.bronze_layout;
      LinearLayout bronzeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bronzeLayout == null) {
        break missingId;
      }

      id = R.id.bronze_value;
      AppCompatTextView bronzeValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeValue == null) {
        break missingId;
      }

      // Code container, description and title come next; a missing code_title is only reported if
      // all nine earlier ids resolved.
      id = R.id.code_container;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.code_description;
      AppCompatTextView codeDescription = ViewBindings.findChildViewById(rootView, id);
      if (codeDescription == null) {
        break missingId;
      }

      id = R.id.code_title;
      AppCompatTextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      // Gold views follow the same bottom value, layout, value order as bronze.
      id = R.id.gold_bottom_value;
      AppCompatTextView goldBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (goldBottomValue == null) {
        break missingId;
      }

      id = R.id.gold_layout;
      LinearLayout goldLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.gold_value;
      AppCompatTextView goldValue = ViewBindings.findChildViewById(rootView, id);
      if (goldValue == null) {
        break missingId;
      }

      // A missing join button is only reported after thirteen earlier lookups have succeeded.
      id = R.id.join_to_club_button;
      AppCompatButton joinToClubButton = ViewBindings.findChildViewById(rootView, id);
      if (joinToClubButton == null) {
        break missingId;
      }

      // The generic lookup takes its type from the variable, so a view of another class under
      // levels_layout would fail with ClassCastException rather than the missing-view message.
      id = R.id.levels_layout;
      ConstraintLayout levelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelsLayout == null) {
        break missingId;
      }

      // The three loyal ids are checked as loyal_join_rt, loyal_section_title, loyal_text.
      id = R.id.loyal_join_rt;
      AppCompatTextView loyalJoinRt = ViewBindings.findChildViewById(rootView, id);
      if (loyalJoinRt == null) {
        break missingId;
      }

      id = R.id.loyal_section_title;
      AppCompatTextView loyalSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyalSectionTitle == null) {
        break missingId;
      }

      id = R.id.loyal_text;
      AppCompatTextView loyalText = ViewBindings.findChildViewById(rootView, id);
      if (loyalText == null) {
        break missingId;
      }

      // segments_rv is the second RecyclerView; like agreementRv it is only found here, with no
      // adapter or layout manager set.
      id = R.id.segments_rv;
      RecyclerView segmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (segmentsRv == null) {
        break missingId;
      }

      // Silver views close out the level blocks in the same three-step order as bronze and gold.
      id = R.id.silver_bottom_value;
      AppCompatTextView silverBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (silverBottomValue == null) {
        break missingId;
      }

      id = R.id.silver_layout;
      LinearLayout silverLayout = ViewBindings.findChildViewById(rootView, id);
      if (silverLayout == null) {
        break missingId;
      }

      id = R.id.silver_value;
      AppCompatTextView silverValue = ViewBindings.findChildViewById(rootView, id);
      if (silverValue == null) {
        break missingId;
      }

      // Twenty-third and last lookup; reaching the constructor means all twenty-three children
      // were found.
      id = R.id.skip_button;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a wrong root class shows up as
      // ClassCastException only when all children exist.
      return new NewDesignJoinLoyalProgramFragmentBinding((ConstraintLayout) rootView,
          agreementRv, zenvalixClubLevelBronze, zenvalixClubLevelGold, zenvalixClubLevelSilver,
          bronzeBottomValue, bronzeLayout, bronzeValue, codeContainer, codeDescription, codeTitle,
          goldBottomValue, goldLayout, goldValue, joinToClubButton, levelsLayout, loyalJoinRt,
          loyalSectionTitle, loyalText, segmentsRv, silverBottomValue, silverLayout, silverValue,
          skipButton);
    }
    // After a break, id holds the last id assigned, which is the first missing one in lookup
    // order; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
