/*
 * Wraps the view tree of the new_design_profile_fragment layout in one object whose final fields
 * point at each required child view, so callers can reach them without repeated lookups. Both
 * inflate overloads create the tree and hand its root to bind, which is the only path to the
 * private constructor. bind resolves each id in a fixed order, stops at the first id it cannot
 * find, and throws, so any instance that exists holds a non-null reference in every field. Two
 * children, progressbar and ratingStars, are not plain views but nested bindings built from
 * included sub-layouts.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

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

/**
 * Instances are immutable holders: every field is assigned once in the constructor and never
 * reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class NewDesignProfileFragmentBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; it is private and exposed only through
   * getRoot, so callers reach the whole tree through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is found by the snake_case id that matches its name, e.g.
   * zenvalixClubLevelGoldTopValue comes from R.id.zenvalix_club_level_gold_top_value, so renaming
   * either side breaks the pairing.
   */
  @NonNull
  public final AppCompatTextView zenvalixClubContent;

  @NonNull
  public final AppCompatTextView zenvalixClubInfo;

  @NonNull
  public final AppCompatTextView zenvalixClubInfoLevelEndText;

  @NonNull
  public final AppCompatTextView zenvalixClubInfoLevelStartText;

  @NonNull
  public final AppCompatTextView zenvalixClubInfoLevelTitle;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelActivePointLabel;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelActivePointValue;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelBronze;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelBronzeTopValue;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelGold;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelGoldTopValue;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelInfo;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelLabel;

  /**
   * This is the only ProgressBar held directly; if the view at its id has some other class, the
   * assignment in bind fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final ProgressBar zenvalixClubLevelProgressBar;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelSilver;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelSilverTopValue;

  @NonNull
  public final AppCompatTextView zenvalixClubLevelTitle;

  @NonNull
  public final AppCompatTextView zenvalixClubTitle;

  @NonNull
  public final AppCompatTextView bronzeBottomValue;

  /**
   * Containers such as this one are typed as ConstraintLayout, so the layout must declare them
   * with that class for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clubInfo;

  @NonNull
  public final AppCompatImageView goToPointsImage;

  @NonNull
  public final AppCompatTextView goldBottomValue;

  @NonNull
  public final AppCompatImageView imageEkomiGold;

  @NonNull
  public final ConstraintLayout joinToClub;

  @NonNull
  public final AppCompatButton joinToClubButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final ConstraintLayout mainConstraint;

  /**
   * No adapter or layout manager is set here, so the owning code must supply both before any menu
   * items appear.
   */
  @NonNull
  public final RecyclerView menuRecyclerview;

  /**
   * This is a binding, not a view: bind passes the view found at R.id.progressbar to
   * NewDesignProgressbarBinding.bind, which requires that view to be a ConstraintLayout holding
   * R.id.progress_bar.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  /**
   * Also a nested binding, built from the view at R.id.rating_stars through
   * NewDesignRatingBarBinding.bind, so failures inside that sub-layout are raised by that bind.
   */
  @NonNull
  public final NewDesignRatingBarBinding ratingStars;

  @NonNull
  public final ConstraintLayout ratingView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView silverBottomValue;

  @NonNull
  public final AppCompatTextView textRating;

  @NonNull
  public final AppCompatTextView textVerifiedOpinion;

  /**
   * Private, so instances come only from bind, which passes its arguments in field order; because
   * most arguments share one type, swapping two AppCompatTextView arguments would still compile
   * and silently mislabel views.
   */
  private NewDesignProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView zenvalixClubContent, @NonNull AppCompatTextView zenvalixClubInfo,
      @NonNull AppCompatTextView zenvalixClubInfoLevelEndText,
      @NonNull AppCompatTextView zenvalixClubInfoLevelStartText,
      @NonNull AppCompatTextView zenvalixClubInfoLevelTitle,
      @NonNull AppCompatTextView zenvalixClubLevelActivePointLabel,
      @NonNull AppCompatTextView zenvalixClubLevelActivePointValue,
      @NonNull AppCompatTextView zenvalixClubLevelBronze,
      @NonNull AppCompatTextView zenvalixClubLevelBronzeTopValue,
      @NonNull AppCompatTextView zenvalixClubLevelGold,
      @NonNull AppCompatTextView zenvalixClubLevelGoldTopValue,
      @NonNull AppCompatTextView zenvalixClubLevelInfo, @NonNull AppCompatTextView zenvalixClubLevelLabel,
      @NonNull ProgressBar zenvalixClubLevelProgressBar,
      @NonNull AppCompatTextView zenvalixClubLevelSilver,
      @NonNull AppCompatTextView zenvalixClubLevelSilverTopValue,
      @NonNull AppCompatTextView zenvalixClubLevelTitle, @NonNull AppCompatTextView zenvalixClubTitle,
      @NonNull AppCompatTextView bronzeBottomValue, @NonNull ConstraintLayout clubInfo,
      @NonNull AppCompatImageView goToPointsImage, @NonNull AppCompatTextView goldBottomValue,
      @NonNull AppCompatImageView imageEkomiGold, @NonNull ConstraintLayout joinToClub,
      @NonNull AppCompatButton joinToClubButton, @NonNull AppCompatButton loginButton,
      @NonNull AppCompatButton logoutButton, @NonNull ConstraintLayout mainConstraint,
      @NonNull RecyclerView menuRecyclerview, @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull NewDesignRatingBarBinding ratingStars, @NonNull ConstraintLayout ratingView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView silverBottomValue,
      @NonNull AppCompatTextView textRating, @NonNull AppCompatTextView textVerifiedOpinion) {
    // These are plain one-to-one assignments: no view is modified or given a listener, so the
    // binding holds the same objects that live in the tree.
    this.rootView = rootView;
    this.zenvalixClubContent = zenvalixClubContent;
    this.zenvalixClubInfo = zenvalixClubInfo;
    this.zenvalixClubInfoLevelEndText = zenvalixClubInfoLevelEndText;
    this.zenvalixClubInfoLevelStartText = zenvalixClubInfoLevelStartText;
    this.zenvalixClubInfoLevelTitle = zenvalixClubInfoLevelTitle;
    this.zenvalixClubLevelActivePointLabel = zenvalixClubLevelActivePointLabel;
    this.zenvalixClubLevelActivePointValue = zenvalixClubLevelActivePointValue;
    this.zenvalixClubLevelBronze = zenvalixClubLevelBronze;
    this.zenvalixClubLevelBronzeTopValue = zenvalixClubLevelBronzeTopValue;
    this.zenvalixClubLevelGold = zenvalixClubLevelGold;
    this.zenvalixClubLevelGoldTopValue = zenvalixClubLevelGoldTopValue;
    this.zenvalixClubLevelInfo = zenvalixClubLevelInfo;
    this.zenvalixClubLevelLabel = zenvalixClubLevelLabel;
    this.zenvalixClubLevelProgressBar = zenvalixClubLevelProgressBar;
    this.zenvalixClubLevelSilver = zenvalixClubLevelSilver;
    this.zenvalixClubLevelSilverTopValue = zenvalixClubLevelSilverTopValue;
    this.zenvalixClubLevelTitle = zenvalixClubLevelTitle;
    this.zenvalixClubTitle = zenvalixClubTitle;
    this.bronzeBottomValue = bronzeBottomValue;
    this.clubInfo = clubInfo;
    this.goToPointsImage = goToPointsImage;
    this.goldBottomValue = goldBottomValue;
    this.imageEkomiGold = imageEkomiGold;
    this.joinToClub = joinToClub;
    this.joinToClubButton = joinToClubButton;
    this.loginButton = loginButton;
    this.logoutButton = logoutButton;
    this.mainConstraint = mainConstraint;
    this.menuRecyclerview = menuRecyclerview;
    this.progressbar = progressbar;
    this.ratingStars = ratingStars;
    this.ratingView = ratingView;
    this.scrollView = scrollView;
    this.silverBottomValue = silverBottomValue;
    this.textRating = textRating;
    this.textVerifiedOpinion = textVerifiedOpinion;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes have no container to resolve against, and the
   * caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static NewDesignProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static NewDesignProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build LayoutParams and
    // returns the layout's own root, which bind needs; attaching by hand below keeps that root as
    // the value passed on.
    View root = inflater.inflate(R.layout.new_design_profile_fragment, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if a required view is missing, the exception is thrown
      // after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries the expected ids, not only one produced by inflate;
   * rootView must itself be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static NewDesignProfileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a jump target: each lookup that yields null breaks out to the code
    // after it, and id still holds the failing id because each step assigns id before searching.
    missingId: {
      // Lookups run in field order and the first absent id wins, so if both login_button and
      // logout_button were missing, the error names login_button only.
      id = R.id.zenvalix_club_content;
      AppCompatTextView zenvalixClubContent = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubContent == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info;
      AppCompatTextView zenvalixClubInfo = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfo == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info_level_end_text;
      AppCompatTextView zenvalixClubInfoLevelEndText = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfoLevelEndText == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info_level_start_text;
      AppCompatTextView zenvalixClubInfoLevelStartText = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfoLevelStartText == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_info_level_title;
      AppCompatTextView zenvalixClubInfoLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubInfoLevelTitle == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_active_point_label;
      AppCompatTextView zenvalixClubLevelActivePointLabel = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelActivePointLabel == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_active_point_value;
      AppCompatTextView zenvalixClubLevelActivePointValue = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelActivePointValue == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_bronze;
      AppCompatTextView zenvalixClubLevelBronze = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelBronze == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_bronze_top_value;
      AppCompatTextView zenvalixClubLevelBronzeTopValue = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelBronzeTopValue == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_gold;
      AppCompatTextView zenvalixClubLevelGold = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelGold == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_gold_top_value;
      AppCompatTextView zenvalixClubLevelGoldTopValue = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelGoldTopValue == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_info;
      AppCompatTextView zenvalixClubLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelInfo == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_label;
      AppCompatTextView zenvalixClubLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelLabel == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_progress_bar;
      ProgressBar zenvalixClubLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_silver;
      AppCompatTextView zenvalixClubLevelSilver = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelSilver == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_silver_top_value;
      AppCompatTextView zenvalixClubLevelSilverTopValue = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelSilverTopValue == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level_title;
      AppCompatTextView zenvalixClubLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevelTitle == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_title;
      AppCompatTextView zenvalixClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubTitle == null) {
        break missingId;
      }

      id = R.id.bronze_bottom_value;
      AppCompatTextView bronzeBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBottomValue == null) {
        break missingId;
      }

      id = R.id.club_info;
      ConstraintLayout clubInfo = ViewBindings.findChildViewById(rootView, id);
      if (clubInfo == null) {
        break missingId;
      }

      id = R.id.go_to_points_image;
      AppCompatImageView goToPointsImage = ViewBindings.findChildViewById(rootView, id);
      if (goToPointsImage == null) {
        break missingId;
      }

      id = R.id.gold_bottom_value;
      AppCompatTextView goldBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (goldBottomValue == null) {
        break missingId;
      }

      id = R.id.image_ekomi_gold;
      AppCompatImageView imageEkomiGold = ViewBindings.findChildViewById(rootView, id);
      if (imageEkomiGold == null) {
        break missingId;
      }

      id = R.id.join_to_club;
      ConstraintLayout joinToClub = ViewBindings.findChildViewById(rootView, id);
      if (joinToClub == null) {
        break missingId;
      }

      id = R.id.join_to_club_button;
      AppCompatButton joinToClubButton = ViewBindings.findChildViewById(rootView, id);
      if (joinToClubButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.main_constraint;
      ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      id = R.id.menu_recyclerview;
      RecyclerView menuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Found as a plain View because its real type comes from the included layout's root, which
      // the nested bind casts for itself.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Validation is delegated: if the included layout lacks R.id.progress_bar or its root is not
      // a ConstraintLayout, that bind throws here and the remaining lookups never run.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.rating_stars;
      View ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }
      NewDesignRatingBarBinding binding_ratingStars = NewDesignRatingBarBinding.bind(ratingStars);

      id = R.id.rating_view;
      ConstraintLayout ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.silver_bottom_value;
      AppCompatTextView silverBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (silverBottomValue == null) {
        break missingId;
      }

      id = R.id.text_rating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_verified_opinion;
      AppCompatTextView textVerifiedOpinion = ViewBindings.findChildViewById(rootView, id);
      if (textVerifiedOpinion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if
      // rootView is some other view type, even though all children were found.
      return new NewDesignProfileFragmentBinding((ConstraintLayout) rootView, zenvalixClubContent,
          zenvalixClubInfo, zenvalixClubInfoLevelEndText, zenvalixClubInfoLevelStartText,
          zenvalixClubInfoLevelTitle, zenvalixClubLevelActivePointLabel,
          zenvalixClubLevelActivePointValue, zenvalixClubLevelBronze, zenvalixClubLevelBronzeTopValue,
          zenvalixClubLevelGold, zenvalixClubLevelGoldTopValue, zenvalixClubLevelInfo,
          zenvalixClubLevelLabel, zenvalixClubLevelProgressBar, zenvalixClubLevelSilver,
          zenvalixClubLevelSilverTopValue, zenvalixClubLevelTitle, zenvalixClubTitle,
          bronzeBottomValue, clubInfo, goToPointsImage, goldBottomValue, imageEkomiGold, joinToClub,
          joinToClubButton, loginButton, logoutButton, mainConstraint, menuRecyclerview,
          binding_progressbar, binding_ratingStars, ratingView, scrollView, silverBottomValue,
          textRating, textVerifiedOpinion);
    }
    // Turns the integer id of the failed lookup into its resource name in package:type/entry form,
    // so the message names the view, e.g. ending in id/logout_button when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
