/*
 * Wraps an info banner layout whose root is a CardView and holds typed references to three of its
 * child views. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. It looks each child up by id and builds the binding only when all three are found, so
 * every public field is non-null once an instance exists.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignInfoBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerInformationSelectDelivery;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final AppCompatTextView text;

  private NewDesignInfoBannerBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerInformationSelectDelivery, @NonNull ImageView iconInfo,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.containerInformationSelectDelivery = containerInformationSelectDelivery;
    this.iconInfo = iconInfo;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it for layout params without
    // attaching; attaching happens below, and asking for it needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignInfoBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup so the message names the failing view; with icon_info
      // and text both absent, the search stops at icon_info and reports only that one.
      id = R.id.container_information_select_delivery;
      LinearLayout containerInformationSelectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerInformationSelectDelivery == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and throws ClassCastException if
      // the root is not a CardView.
      return new NewDesignInfoBannerBinding((CardView) rootView,
          containerInformationSelectDelivery, iconInfo, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
