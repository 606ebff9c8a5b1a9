/*
 * Holds non-null references to the root CardView of coupon_item and four views in it: two
 * AppCompatImageView and two AppCompatTextView. inflate creates the tree and bind looks each view
 * up once, so holders of the binding get typed access to these views without further searches.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binds coupon_item, one coupon of the promotion list.
 */
public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageViewCoupon;

  @NonNull
  public final AppCompatImageView piggy;

  @NonNull
  public final AppCompatTextView segmentName;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Private; bind creates it only after all four lookups succeed.
   */
  private CouponItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageViewCoupon, @NonNull AppCompatImageView piggy, @NonNull AppCompatTextView segmentName, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCoupon = imageViewCoupon;
    this.piggy = piggy;
    this.segmentName = segmentName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is left detached and its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which addView then
    // attaches. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_view_coupon, piggy, segment_name, text_view_title, and id
    // tracks the current one. With piggy and segment_name both absent, the message names piggy.
    missingId: {
      id = R.id.image_view_coupon;
      AppCompatImageView imageViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoupon == null) {
        break missingId;
      }

      id = R.id.piggy;
      AppCompatImageView piggy = ViewBindings.findChildViewById(rootView, id);
      if (piggy == null) {
        break missingId;
      }

      id = R.id.segment_name;
      AppCompatTextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new CouponItemBinding((CardView) rootView, imageViewCoupon, piggy, segmentName, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
