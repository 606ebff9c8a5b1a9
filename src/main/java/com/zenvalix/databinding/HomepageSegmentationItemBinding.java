/*
 * Binds the segmentation item layout: a LinearLayout root holding a segment name, club level and
 * funds labels, a points text, a RelativeLayout points container and a piggy image. bind finds all
 * six children by id and returns the holder, or throws naming the first one missing. inflate
 * creates the tree, attaches it only if asked, and delegates to bind.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class HomepageSegmentationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView clubLevelLabel;

  @NonNull
  public final AppCompatTextView fundsInClubLabel;

  @NonNull
  public final AppCompatImageView piggy;

  @NonNull
  public final AppCompatTextView points;

  @NonNull
  public final RelativeLayout pointsContainer;

  @NonNull
  public final AppCompatTextView segmentName;

  /**
   * Only bind reaches this constructor, so every field is checked non-null first.
   */
  private HomepageSegmentationItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView clubLevelLabel, @NonNull AppCompatTextView fundsInClubLabel,
      @NonNull AppCompatImageView piggy, @NonNull AppCompatTextView points,
      @NonNull RelativeLayout pointsContainer, @NonNull AppCompatTextView segmentName) {
    this.rootView = rootView;
    this.clubLevelLabel = clubLevelLabel;
    this.fundsInClubLabel = fundsInClubLabel;
    this.piggy = piggy;
    this.points = points;
    this.pointsContainer = pointsContainer;
    this.segmentName = segmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageSegmentationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageSegmentationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; the next step adds the root to the parent only if asked, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.homepage_segmentation_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageSegmentationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run club_level_label, funds_in_club_label, piggy, points, points_container,
    // segment_name. A missing piggy leaves id at piggy after two successful lookups.
    missingId: {
      id = R.id.club_level_label;
      AppCompatTextView clubLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (clubLevelLabel == null) {
        break missingId;
      }

      id = R.id.funds_in_club_label;
      AppCompatTextView fundsInClubLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsInClubLabel == null) {
        break missingId;
      }

      id = R.id.piggy;
      AppCompatImageView piggy = ViewBindings.findChildViewById(rootView, id);
      if (piggy == null) {
        break missingId;
      }

      id = R.id.points;
      AppCompatTextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_container;
      RelativeLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.segment_name;
      AppCompatTextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      // A root type other than LinearLayout throws ClassCastException at this cast.
      return new HomepageSegmentationItemBinding((LinearLayout) rootView, clubLevelLabel,
          fundsInClubLabel, piggy, points, pointsContainer, segmentName);
    }
    // The resource name in the message points to the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
