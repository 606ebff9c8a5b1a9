/*
 * Binds the greetings item layout: a ConstraintLayout root with a greeting text, a club level icon
 * and label, a cash label and value, and a details label. inflate builds the tree, attaches it
 * only if asked, and passes it to bind. bind finds all six children by id and builds the holder,
 * or throws naming the first one absent.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class HomeRecyclerItemGreetingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView born2bbeClubLevelIcon;

  @NonNull
  public final AppCompatTextView zenvalixClubLevel;

  @NonNull
  public final AppCompatTextView cashLabel;

  @NonNull
  public final AppCompatTextView cashValue;

  @NonNull
  public final AppCompatTextView detailsLabel;

  @NonNull
  public final AppCompatTextView greetingText;

  /**
   * Private, so instances exist only through bind, with all six views already checked non-null.
   */
  private HomeRecyclerItemGreetingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView born2bbeClubLevelIcon,
      @NonNull AppCompatTextView zenvalixClubLevel, @NonNull AppCompatTextView cashLabel,
      @NonNull AppCompatTextView cashValue, @NonNull AppCompatTextView detailsLabel,
      @NonNull AppCompatTextView greetingText) {
    this.rootView = rootView;
    this.born2bbeClubLevelIcon = born2bbeClubLevelIcon;
    this.zenvalixClubLevel = zenvalixClubLevel;
    this.cashLabel = cashLabel;
    this.cashValue = cashValue;
    this.detailsLabel = detailsLabel;
    this.greetingText = greetingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecyclerItemGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height attributes from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecyclerItemGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false keeps the XML layout params and still
    // returns the item root for bind.
    View root = inflater.inflate(R.layout.home_recycler_item_greetings, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecyclerItemGreetingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Lookups go icon, club level, cash label, cash value, details label, greeting text. A missing
    // cash_value, for instance, stops after three successes with id set to cash_value.
    missingId: {
      id = R.id.born2bbe_club_level_icon;
      AppCompatImageView born2bbeClubLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (born2bbeClubLevelIcon == null) {
        break missingId;
      }

      id = R.id.zenvalix_club_level;
      AppCompatTextView zenvalixClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (zenvalixClubLevel == null) {
        break missingId;
      }

      id = R.id.cash_label;
      AppCompatTextView cashLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashLabel == null) {
        break missingId;
      }

      id = R.id.cash_value;
      AppCompatTextView cashValue = ViewBindings.findChildViewById(rootView, id);
      if (cashValue == null) {
        break missingId;
      }

      id = R.id.details_label;
      AppCompatTextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.greeting_text;
      AppCompatTextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of the layout.
      return new HomeRecyclerItemGreetingsBinding((ConstraintLayout) rootView,
          born2bbeClubLevelIcon, zenvalixClubLevel, cashLabel, cashValue, detailsLabel, greetingText);
    }
    // The name is built from the last id assigned before the break, so only the first missing view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
