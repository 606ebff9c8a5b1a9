/*
 * Binds the help overlay layout: a ConstraintLayout root holding a SpotlightOverlayView mask, a
 * helpCard ConstraintLayout, and title and desc texts. bind looks up four children by id and
 * exposes the root itself twice, through getRoot and as rootOverlay. Any missing child stops
 * construction with an exception naming its id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.helper.SpotlightOverlayView;

public final class HelpOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ConstraintLayout helpCard;

  @NonNull
  public final SpotlightOverlayView mask;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout rootOverlay;

  @NonNull
  public final AppCompatTextView title;

  private HelpOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView desc,
      @NonNull ConstraintLayout helpCard, @NonNull SpotlightOverlayView mask,
      @NonNull ConstraintLayout rootOverlay, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.helpCard = helpCard;
    this.mask = mask;
    this.rootOverlay = rootOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the overlay root; joining the parent is done
    // separately.
    View root = inflater.inflate(R.layout.help_overlay, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.helpCard;
      ConstraintLayout helpCard = ViewBindings.findChildViewById(rootView, id);
      if (helpCard == null) {
        break missingId;
      }

      id = R.id.mask;
      SpotlightOverlayView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is needed and no missing-id failure can come
      // from it. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootOverlay = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootOverlay are the same reference, so getRoot and the rootOverlay field
      // return one view.
      return new HelpOverlayBinding((ConstraintLayout) rootView, desc, helpCard, mask, rootOverlay,
          title);
    }
    // A layout without title passes the desc, helpCard and mask lookups, then reports the title
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
