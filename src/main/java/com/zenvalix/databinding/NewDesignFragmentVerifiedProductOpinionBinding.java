/*
 * Binds the verified-product-opinion layout, rooted in a NestedScrollView, to typed fields for two
 * buttons, a rating bar, an image and three text views. Inflation passes the new root to bind.
 * bind looks up the seven children by id in a fixed order and either builds the instance through
 * the private constructor or throws with the name of the first missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Instances hold final, non-null references fixed at bind time and come only from bind.
 */
public final class NewDesignFragmentVerifiedProductOpinionBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;

@NonNull
public final AppCompatButton findOutMoreButton;

@NonNull
public final AppCompatImageView imageEkomiGold;

@NonNull
public final RatingBar ratingStars;

@NonNull
public final AppCompatButton reviewsAboutTheStoreButton;

@NonNull
public final AppCompatTextView textRating;

@NonNull
public final AppCompatTextView textShopName;

@NonNull
public final AppCompatTextView textVerifiedOpinion;

private NewDesignFragmentVerifiedProductOpinionBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton findOutMoreButton, @NonNull AppCompatImageView imageEkomiGold, @NonNull RatingBar ratingStars, @NonNull AppCompatButton reviewsAboutTheStoreButton, @NonNull AppCompatTextView textRating, @NonNull AppCompatTextView textShopName, @NonNull AppCompatTextView textVerifiedOpinion) {
    this.rootView = rootView;
    this.findOutMoreButton = findOutMoreButton;
    this.imageEkomiGold = imageEkomiGold;
    this.ratingStars = ratingStars;
    this.reviewsAboutTheStoreButton = reviewsAboutTheStoreButton;
    this.textRating = textRating;
    this.textShopName = textShopName;
    this.textVerifiedOpinion = textVerifiedOpinion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignFragmentVerifiedProductOpinionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignFragmentVerifiedProductOpinionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attaching is requested it is done below with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_design_fragment_verified_product_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignFragmentVerifiedProductOpinionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break carries control past the return to the throw, with id holding the lookup that
    // came back null.
    missingId: {
      // Order matters only for the message: find_out_more_button is checked first, so if it and
      // text_shop_name are both absent, only find_out_more_button is named.
      id = R.id.find_out_more_button;
      // A view with this id that is not an AppCompatButton fails the assignment cast with
      // ClassCastException instead of being treated as missing.
      AppCompatButton findOutMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (findOutMoreButton == null) {
        break missingId;
      }

      id = R.id.image_ekomi_gold;
      AppCompatImageView imageEkomiGold = ViewBindings.findChildViewById(rootView, id);
      if (imageEkomiGold == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.reviews_about_the_store_button;
      AppCompatButton reviewsAboutTheStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewsAboutTheStoreButton == null) {
        break missingId;
      }

      id = R.id.text_rating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_shop_name;
      AppCompatTextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.text_verified_opinion;
      AppCompatTextView textVerifiedOpinion = ViewBindings.findChildViewById(rootView, id);
      if (textVerifiedOpinion == null) {
        break missingId;
      }

      // The root is never searched for; it is only cast, so a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new NewDesignFragmentVerifiedProductOpinionBinding((NestedScrollView) rootView,
          findOutMoreButton, imageEkomiGold, ratingStars, reviewsAboutTheStoreButton, textRating,
          textShopName, textVerifiedOpinion);
    }
    // The resource name is the full package:type/entry form, ending for example in id/text_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
