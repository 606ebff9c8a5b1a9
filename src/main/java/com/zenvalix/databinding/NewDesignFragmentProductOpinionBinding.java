/*
 * Binds the product-opinion layout, whose root is a NestedScrollView, to typed fields for its
 * rating widgets, list, text views and a nested size-opinion binding. The inflate overloads build
 * the view tree from the layout resource and pass it to bind. bind checks the required children in
 * order and either constructs the instance or throws, naming the first missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Created only through bind; it holds final references, so each lookup happens once per binding.
 */
public final class NewDesignFragmentProductOpinionBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;

@NonNull
public final AppCompatImageView imageEkomiGold;

@NonNull
public final RecyclerView list;

@NonNull
public final RatingBar ratingStars;

@NonNull
public final View ratingView;

/**
 * Refers to the same object as rootView; bind gets it by casting the root instead of searching for
 * it.
 */
@NonNull
public final NestedScrollView scrollView;

/**
 * Holds a nested binding built from the size_opinion_view child, not that child view itself.
 */
@NonNull
public final NewDesignSizeOpinionViewBinding sizeOpinionView;

@NonNull
public final AppCompatTextView textAverage;

@NonNull
public final AppCompatTextView textRating;

@NonNull
public final AppCompatTextView textVerifiedOpinion;

private NewDesignFragmentProductOpinionBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView imageEkomiGold, @NonNull RecyclerView list, @NonNull RatingBar ratingStars, @NonNull View ratingView, @NonNull NestedScrollView scrollView, @NonNull NewDesignSizeOpinionViewBinding sizeOpinionView, @NonNull AppCompatTextView textAverage, @NonNull AppCompatTextView textRating, @NonNull AppCompatTextView textVerifiedOpinion) {
    this.rootView = rootView;
    this.imageEkomiGold = imageEkomiGold;
    this.list = list;
    this.ratingStars = ratingStars;
    this.ratingView = ratingView;
    this.scrollView = scrollView;
    this.sizeOpinionView = sizeOpinionView;
    this.textAverage = textAverage;
    this.textRating = textRating;
    this.textVerifiedOpinion = textVerifiedOpinion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignFragmentProductOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignFragmentProductOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only shapes the root's layout params. Attaching is done
    // separately so that bind receives the inflated root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_design_fragment_product_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignFragmentProductOpinionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks to the throw after the block with id set to the id just searched;
    // success returns from inside.
    missingId: {
      id = R.id.image_ekomi_gold;
      AppCompatImageView imageEkomiGold = ViewBindings.findChildViewById(rootView, id);
      if (imageEkomiGold == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.rating_view;
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // The scroll view is the root itself, and findChildViewById searches only below the root, so
      // it is cast here with no null check. A root of another type throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.size_opinion_view;
      View sizeOpinionView = ViewBindings.findChildViewById(rootView, id);
      if (sizeOpinionView == null) {
        break missingId;
      }
      // Inner children of the size-opinion layout are checked by that binding's own bind.
      NewDesignSizeOpinionViewBinding binding_sizeOpinionView = NewDesignSizeOpinionViewBinding.bind(sizeOpinionView);

      id = R.id.text_average;
      AppCompatTextView textAverage = ViewBindings.findChildViewById(rootView, id);
      if (textAverage == null) {
        break missingId;
      }

      id = R.id.text_rating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_verified_opinion;
      AppCompatTextView textVerifiedOpinion = ViewBindings.findChildViewById(rootView, id);
      if (textVerifiedOpinion == null) {
        break missingId;
      }

      return new NewDesignFragmentProductOpinionBinding((NestedScrollView) rootView, imageEkomiGold,
          list, ratingStars, ratingView, scrollView, binding_sizeOpinionView, textAverage,
          textRating, textVerifiedOpinion);
    }
    // Example: with rating_stars absent but image_ekomi_gold and list present, the break comes at
    // the third lookup and the message ends in id/rating_stars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
