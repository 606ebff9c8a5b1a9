/*
 * Wraps the opinion form layout, whose root is a LinearLayout, and holds its send button, three
 * ScaleRatingBar widgets, message field with its input layout, and error text. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child once, and is the
 * only route to the private constructor. Callers then read the public fields instead of looking
 * views up again, and getRoot returns the view to display.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentSendOpinionAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendOpinion;

  @NonNull
  public final ScaleRatingBar ratingBarSpeed;

  @NonNull
  public final ScaleRatingBar ratingBarStability;

  @NonNull
  public final ScaleRatingBar ratingBarVisual;

  @NonNull
  public final TextInputEditText textMsgEditText;

  @NonNull
  public final TextInputLayout textMsgInputLayout;

  @NonNull
  public final TextViewB2b tvError;

  private FragmentSendOpinionAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendOpinion, @NonNull ScaleRatingBar ratingBarSpeed,
      @NonNull ScaleRatingBar ratingBarStability, @NonNull ScaleRatingBar ratingBarVisual,
      @NonNull TextInputEditText textMsgEditText, @NonNull TextInputLayout textMsgInputLayout,
      @NonNull TextViewB2b tvError) {
    this.rootView = rootView;
    this.btnSendOpinion = btnSendOpinion;
    this.ratingBarSpeed = ratingBarSpeed;
    this.ratingBarStability = ratingBarStability;
    this.ratingBarVisual = ratingBarVisual;
    this.textMsgEditText = textMsgEditText;
    this.textMsgInputLayout = textMsgInputLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendOpinionAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes from the XML are not
    // applied, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendOpinionAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return the
    // parent instead of the layout root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_send_opinion_about_app, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendOpinionAboutAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // A break from any failed lookup skips the return and lands on the throw below, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.btn_send_opinion;
      MaterialButton btnSendOpinion = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOpinion == null) {
        break missingId;
      }

      id = R.id.rating_bar_speed;
      ScaleRatingBar ratingBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSpeed == null) {
        break missingId;
      }

      id = R.id.rating_bar_stability;
      ScaleRatingBar ratingBarStability = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarStability == null) {
        break missingId;
      }

      id = R.id.rating_bar_visual;
      ScaleRatingBar ratingBarVisual = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarVisual == null) {
        break missingId;
      }

      id = R.id.text_msg_edit_text;
      TextInputEditText textMsgEditText = ViewBindings.findChildViewById(rootView, id);
      if (textMsgEditText == null) {
        break missingId;
      }

      id = R.id.text_msg_input_layout;
      TextInputLayout textMsgInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textMsgInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextViewB2b tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with ClassCastException rather than
      // with the missing-view error.
      return new FragmentSendOpinionAboutAppBinding((LinearLayout) rootView, btnSendOpinion,
          ratingBarSpeed, ratingBarStability, ratingBarVisual, textMsgEditText, textMsgInputLayout,
          tvError);
    }
    // If rating_bar_stability is absent, the button and speed bar lookups succeed, the visual bar
    // is never tried, and the message ends in a name of the form package:id/rating_bar_stability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
