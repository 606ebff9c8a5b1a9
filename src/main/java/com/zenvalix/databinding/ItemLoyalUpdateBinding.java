/*
 * Binds the item_loyal_update layout, exposing its LinearLayout root and the desc and title text
 * views as final fields. inflate reads the layout, adds it to parent only when asked, then calls
 * bind. bind checks desc and then title, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ItemLoyalUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewB2b desc;

  @NonNull
  public final TextViewB2b title;

  /**
   * Private; bind supplies both views after checking them, so the fields are never null.
   */
  private ItemLoyalUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextViewB2b desc,
      @NonNull TextViewB2b title) {
    this.rootView = rootView;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyalUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind runs on the layout's own root; passing parent still lets
    // its layout params apply.
    View root = inflater.inflate(R.layout.item_loyal_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyalUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if desc is present but title is missing, id is R.id.title at the break and the
    // message names title's resource.
    missingId: {
      id = R.id.desc;
      TextViewB2b desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewB2b title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new ItemLoyalUpdateBinding((LinearLayout) rootView, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
