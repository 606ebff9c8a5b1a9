/*
 * Wraps an inflated loyal_member_item layout and exposes its seven child views as public final
 * fields, so callers do not have to look them up again. Both inflate overloads pass the new tree
 * to bind. bind finds each child by id in a fixed order, then either builds the binding through
 * the private constructor or throws naming the first view it could not find. The root must be a
 * RelativeLayout because bind casts it without checking, and getRoot returns that same instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class LoyalMemberItemBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextViewB2b infoRt;

  @NonNull
  public final ImageView piggy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout segmentContainer;

  @NonNull
  public final TextViewB2b segmentName;

  @NonNull
  public final TextView startValue;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is ever null.
   */
  private LoyalMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentValue,
      @NonNull TextViewB2b infoRt, @NonNull ImageView piggy, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout segmentContainer, @NonNull TextViewB2b segmentName,
      @NonNull TextView startValue) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.infoRt = infoRt;
    this.piggy = piggy;
    this.progressBar = progressBar;
    this.segmentContainer = segmentContainer;
    this.segmentName = segmentName;
    this.startValue = startValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout width and height attributes have no parent to
   * build LayoutParams from, and the view stays detached.
   */
  @NonNull
  public static LoyalMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyalMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is left
    // to the next step so that the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.loyal_member_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyalMemberItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every failed lookup breaks to just after this block, with id still holding the id being
    // searched. For example, if info_rt is absent, current_value has already been found and the
    // throw reports the name of R.id.info_rt.
    missingId: {
      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.info_rt;
      TextViewB2b infoRt = ViewBindings.findChildViewById(rootView, id);
      if (infoRt == null) {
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

      id = R.id.start_value;
      TextView startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LoyalMemberItemBinding((RelativeLayout) rootView, currentValue, infoRt, piggy,
          progressBar, segmentContainer, segmentName, startValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
