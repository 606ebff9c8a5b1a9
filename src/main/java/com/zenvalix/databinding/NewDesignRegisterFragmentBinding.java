/*
 * Gives typed access to a FrameLayout-rooted form. The form has name, email and password inputs,
 * each with its wrapping layout, plus an agreements RecyclerView, two social sign-in rows, a
 * submit button and an included progress view. inflate always inflates detached and then calls
 * bind. bind looks up eleven ids in a fixed order and returns a holder only when every one is
 * found. The included progress view is fetched as a plain View and wrapped through
 * NewDesignProgressbarBinding.bind. Any missing id ends in a NullPointerException that names that
 * id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvalix.R;

/**
 * Binds new_design_register_fragment, the register form.
 */
public final class NewDesignRegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final RecyclerView listAgreement;

  /**
   * Holds the binding built from the loading_view child, not the view itself.
   */
  @NonNull
  public final NewDesignProgressbarBinding loadingView;

  @NonNull
  public final LinearLayout loginFacebookButton;

  @NonNull
  public final LinearLayout loginGoogleButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AppCompatButton registerButton;

  private NewDesignRegisterFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout, @NonNull RecyclerView listAgreement, @NonNull NewDesignProgressbarBinding loadingView, @NonNull LinearLayout loginFacebookButton, @NonNull LinearLayout loginGoogleButton, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordInputLayout, @NonNull AppCompatButton registerButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.listAgreement = listAgreement;
    this.loadingView = loadingView;
    this.loginFacebookButton = loginFacebookButton;
    this.loginGoogleButton = loginGoogleButton;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's FrameLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.new_design_register_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRegisterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id the error names when more than one is absent: the
      // first in this sequence wins.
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

      id = R.id.list_agreement;
      RecyclerView listAgreement = ViewBindings.findChildViewById(rootView, id);
      if (listAgreement == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Fetched as a plain View because it is the root of an included layout and is wrapped in its
      // own binding below.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Only the included root is passed, and it is wrapped as soon as it is found, before the
      // remaining ids are checked.
      NewDesignProgressbarBinding binding_loadingView = NewDesignProgressbarBinding.bind(loadingView);

      id = R.id.login_facebook_button;
      LinearLayout loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      id = R.id.login_google_button;
      LinearLayout loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.register_button;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the FrameLayout cast throws ClassCastException for any other
      // root type.
      return new NewDesignRegisterFragmentBinding((FrameLayout) rootView, emailInput, emailInputLayout, listAgreement, binding_loadingView, loginFacebookButton, loginGoogleButton, nameInput, nameInputLayout, passwordInput, passwordInputLayout, registerButton);
    }
    // id still holds the id whose lookup returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
