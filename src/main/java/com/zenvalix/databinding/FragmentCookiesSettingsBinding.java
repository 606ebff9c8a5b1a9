/*
 * Binds the fragment_cookies_settings layout, rooted at a RelativeLayout, to six required
 * children: a ScrollView container, desc, a ProgressBar, a RecyclerView, save and title. Both
 * inflate overloads route through bind, which looks the children up in that order. It constructs
 * the binding only when every child is found; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentCookiesSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextViewB2b desc;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only stores this RecyclerView and attaches no adapter, so the list stays empty until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerViewAgreements;

  @NonNull
  public final ButtonB2b save;

  @NonNull
  public final TextView title;

  private FragmentCookiesSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView container, @NonNull TextViewB2b desc, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewAgreements, @NonNull ButtonB2b save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.desc = desc;
    this.progressBar = progressBar;
    this.recyclerViewAgreements = recyclerViewAgreements;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookiesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached; the
    // three-argument form is needed for either.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookiesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cookies_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookiesSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // container is looked up first. If it is missing, id is R.id.container at the break and none
    // of the other five views are searched for.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc;
      TextViewB2b desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewAgreements;
      RecyclerView recyclerViewAgreements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAgreements == null) {
        break missingId;
      }

      id = R.id.save;
      ButtonB2b save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens last, so a wrong root type surfaces as
      // ClassCastException only when all six children exist.
      return new FragmentCookiesSettingsBinding((RelativeLayout) rootView, container, desc,
          progressBar, recyclerViewAgreements, save, title);
    }
    // The id from the last assignment before the break is the one converted to a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
