/*
 * Wraps the item_cookie_agreement layout so callers get its LinearLayout root and four child views
 * as typed fields instead of repeated lookups. Either inflate overload reads the layout and hands
 * the new root to bind. bind looks up cb_agreement, container, desc and title in that order and
 * builds the binding only when all four are found. The first missing child stops the search with a
 * NullPointerException naming that id's resource. Since the fields are final, a binding keeps the
 * views found at bind time for its whole life.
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
import com.zenvalix.util.ui.checkbox.CheckBoxB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ItemCookieAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxB2b cbAgreement;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewB2b desc;

  @NonNull
  public final TextViewB2b title;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private ItemCookieAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxB2b cbAgreement, @NonNull LinearLayout container,
      @NonNull TextViewB2b desc, @NonNull TextViewB2b title) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCookieAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCookieAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; the add happens just below, only when asked.
    View root = inflater.inflate(R.layout.item_cookie_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCookieAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if cb_agreement is found but container is not, id still holds R.id.container when
    // the break runs, so the exception names the container resource and desc and title are never
    // looked up.
    missingId: {
      id = R.id.cb_agreement;
      CheckBoxB2b cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ItemCookieAgreementBinding((LinearLayout) rootView, cbAgreement, container, desc,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
