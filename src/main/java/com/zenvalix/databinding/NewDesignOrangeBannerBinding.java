/*
 * Gives typed access to the views of the new_design_orange_banner layout: a CardView root holding
 * a LinearLayout, an ImageView and two AppCompatTextViews. Both inflate overloads build the view
 * tree and end in bind. bind looks up every child once and creates the instance through the
 * private constructor, so every child field of a finished binding is non-null. Callers inflate or
 * bind once, then read the public final fields and use getRoot() wherever the banner is placed.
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

public final class NewDesignOrangeBannerBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to CardView, so if the layout's root is another
   * type, bind fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerInformationSelectDelivery;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private NewDesignOrangeBannerBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerInformationSelectDelivery, @NonNull ImageView icon,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.containerInformationSelectDelivery = containerInformationSelectDelivery;
    this.icon = icon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * There is no parent here, so the root element's layout_ attributes from the XML cannot become
   * layout params and are dropped.
   */
  @NonNull
  public static NewDesignOrangeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignOrangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it builds the root's layout params
    // while the view stays detached. Adding is done below only on request, and that needs a
    // non-null parent, since addView on a null parent throws.
    View root = inflater.inflate(R.layout.new_design_orange_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree that was inflated elsewhere, as long as that tree comes from this layout and
   * has a CardView root.
   */
  @NonNull
  public static NewDesignOrangeBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container_information_select_delivery;
      LinearLayout containerInformationSelectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerInformationSelectDelivery == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewDesignOrangeBannerBinding((CardView) rootView,
          containerInformationSelectDelivery, icon, text, title);
    }
    // Only a break reaches this point, and id still holds the ID that failed. For example, a
    // missing icon yields the resource name in package:id/icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
