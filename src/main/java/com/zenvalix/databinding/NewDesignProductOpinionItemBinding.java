/*
 * Holds the ConstraintLayout root of new_design_product_opinion_item with ten children: three
 * image views, a RatingBar and six text views. bind looks up each one among the root's descendants
 * in field order. The first missing ID stops the search and goes into the exception message, so
 * the private constructor runs only when all ten are found. The inflate overloads only produce a
 * root view for bind, so bind also serves a view inflated elsewhere.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductOpinionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLike;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final AppCompatImageView imageVerified;

  /**
   * Named after the ID ratting_stars as written; renaming the field without renaming the ID, or
   * the other way round, breaks bind.
   */
  @NonNull
  public final RatingBar rattingStars;

  @NonNull
  public final AppCompatTextView textAdditionalInfo;

  @NonNull
  public final AppCompatTextView textContentOpinion;

  @NonNull
  public final AppCompatTextView textHelping;

  @NonNull
  public final AppCompatTextView textUserName;

  @NonNull
  public final AppCompatTextView textVerified;

  /**
   * The last ID checked in bind, so it is searched only after the other nine are found.
   */
  @NonNull
  public final AppCompatTextView translateLabel;

  /**
   * Takes ten positional child parameters, six of them AppCompatTextView. Argument order must
   * follow the field order, or text views get swapped without a compile error.
   */
  private NewDesignProductOpinionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLike, @NonNull AppCompatImageView imageProduct,
      @NonNull AppCompatImageView imageVerified, @NonNull RatingBar rattingStars,
      @NonNull AppCompatTextView textAdditionalInfo, @NonNull AppCompatTextView textContentOpinion,
      @NonNull AppCompatTextView textHelping, @NonNull AppCompatTextView textUserName,
      @NonNull AppCompatTextView textVerified, @NonNull AppCompatTextView translateLabel) {
    this.rootView = rootView;
    this.imageLike = imageLike;
    this.imageProduct = imageProduct;
    this.imageVerified = imageVerified;
    this.rattingStars = rattingStars;
    this.textAdditionalInfo = textAdditionalInfo;
    this.textContentOpinion = textContentOpinion;
    this.textHelping = textHelping;
    this.textUserName = textUserName;
    this.textVerified = textVerified;
    this.translateLabel = translateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductOpinionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root's XML layout attributes then
    // have no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductOpinionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.new_design_product_opinion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductOpinionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // With ten lookups, a layout missing both text_helping and translate_label breaks at
    // text_helping, the seventh, leaving id on that value for the message.
    missingId: {
      id = R.id.image_like;
      AppCompatImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.image_product;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_verified;
      AppCompatImageView imageVerified = ViewBindings.findChildViewById(rootView, id);
      if (imageVerified == null) {
        break missingId;
      }

      id = R.id.ratting_stars;
      // A view under ratting_stars that is not a RatingBar fails the implicit generic cast with a
      // ClassCastException, not the missing-view NullPointerException.
      RatingBar rattingStars = ViewBindings.findChildViewById(rootView, id);
      if (rattingStars == null) {
        break missingId;
      }

      id = R.id.text_additional_info;
      AppCompatTextView textAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.text_content_opinion;
      AppCompatTextView textContentOpinion = ViewBindings.findChildViewById(rootView, id);
      if (textContentOpinion == null) {
        break missingId;
      }

      id = R.id.text_helping;
      AppCompatTextView textHelping = ViewBindings.findChildViewById(rootView, id);
      if (textHelping == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      AppCompatTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_verified;
      AppCompatTextView textVerified = ViewBindings.findChildViewById(rootView, id);
      if (textVerified == null) {
        break missingId;
      }

      id = R.id.translate_label;
      AppCompatTextView translateLabel = ViewBindings.findChildViewById(rootView, id);
      if (translateLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the final check; it runs only after all ten children exist.
      return new NewDesignProductOpinionItemBinding((ConstraintLayout) rootView, imageLike,
          imageProduct, imageVerified, rattingStars, textAdditionalInfo, textContentOpinion,
          textHelping, textUserName, textVerified, translateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
