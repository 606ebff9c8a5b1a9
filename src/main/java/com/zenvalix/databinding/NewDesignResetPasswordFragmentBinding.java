/*
 * Binds the reset-password layout, whose root is a ScrollView, and exposes its content container,
 * email field with its wrapper, send button and the success-state views as typed fields. The
 * inflate overloads create the hierarchy and pass it to bind. bind checks eight ids in a fixed
 * order and builds the holder only when all of them exist. Otherwise it throws an exception naming
 * the first absent id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignResetPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id under the scroll root like the other views, so this is a descendant and never the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Resolved by its own id, separately from emailInputLayout; bind does not check that one view
   * contains the other.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatButton successBackButton;

  @NonNull
  public final AppCompatImageView successImage;

  @NonNull
  public final AppCompatTextView successTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private NewDesignResetPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout content, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatButton successBackButton, @NonNull AppCompatImageView successImage,
      @NonNull AppCompatTextView successTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.sendButton = sendButton;
    this.successBackButton = successBackButton;
    this.successImage = successImage;
    this.successTitle = successTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes have no parent to
    // turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; any attaching happens by hand below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.new_design_reset_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignResetPasswordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both content and title are missing, the
      // message names content, because the block exits at the first null.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.success_back_button;
      AppCompatButton successBackButton = ViewBindings.findChildViewById(rootView, id);
      if (successBackButton == null) {
        break missingId;
      }

      id = R.id.success_image;
      AppCompatImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.success_title;
      AppCompatTextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      return new NewDesignResetPasswordFragmentBinding((ScrollView) rootView, content, emailInput,
          emailInputLayout, sendButton, successBackButton, successImage, successTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is joined to the resource name. When success_image is absent, for example,
    // the message ends in id/success_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
