/*
 * Holds typed references to the views of a layout whose root is a FrameLayout. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by ID in a fixed order, wraps
 * the included loading layout in its own NewDesignProgressbarBinding, and only then constructs the
 * instance. The first ID not found stops the lookup and becomes a NullPointerException naming that
 * resource. The instance never changes after construction; callers use its public fields and
 * getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * This is a binding for an included layout rather than a raw view, so that layout's views are
   * reached through it.
   */
  @NonNull
  public final NewDesignProgressbarBinding loadingView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final LinearLayout loginFacebookButton;

  @NonNull
  public final AppCompatTextView loginFacebookText;

  @NonNull
  public final LinearLayout loginGoogleButton;

  @NonNull
  public final AppCompatTextView loginGoogleText;

  @NonNull
  public final AppCompatTextView noAccount;

  @NonNull
  public final AppCompatTextView or;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatTextView resetPassword;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument was found.
   */
  private NewDesignLoginFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull NewDesignProgressbarBinding loadingView, @NonNull AppCompatButton loginButton,
      @NonNull LinearLayout loginFacebookButton, @NonNull AppCompatTextView loginFacebookText,
      @NonNull LinearLayout loginGoogleButton, @NonNull AppCompatTextView loginGoogleText,
      @NonNull AppCompatTextView noAccount, @NonNull AppCompatTextView or,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordInputLayout,
      @NonNull AppCompatButton registerButton, @NonNull AppCompatTextView resetPassword,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.loginFacebookButton = loginFacebookButton;
    this.loginFacebookText = loginFacebookText;
    this.loginGoogleButton = loginGoogleButton;
    this.loginGoogleText = loginGoogleText;
    this.noAccount = noAccount;
    this.or = or;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.registerButton = registerButton;
    this.resetPassword = resetPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that holds the whole layout; this is the view to hand to the
    // framework, for example as a fragment's content view.
    return rootView;
  }

  @NonNull
  public static NewDesignLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no LayoutParams until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies LayoutParams for the root, and
    // attaching is done explicitly below, so the same bind call runs in both cases.
    View root = inflater.inflate(R.layout.new_design_login_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignLoginFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the ID that failed; the
    // lookup order decides which ID is reported when several are missing.
    missingId: {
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

      id = R.id.loading_view;
      // Fetched as a plain View because the included layout is bound through its own class just
      // below.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the included layout
      // throws from there before any later ID here is checked.
      NewDesignProgressbarBinding binding_loadingView = NewDesignProgressbarBinding.bind(loadingView);

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_facebook_button;
      LinearLayout loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      AppCompatTextView loginFacebookText = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google_button;
      LinearLayout loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      AppCompatTextView loginGoogleText = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.no_account;
      AppCompatTextView noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatTextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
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

      id = R.id.reset_password;
      AppCompatTextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast to FrameLayout throws
      // ClassCastException if the layout root is some other type.
      return new NewDesignLoginFragmentBinding((FrameLayout) rootView, emailInput, emailInputLayout,
          binding_loadingView, loginButton, loginFacebookButton, loginFacebookText,
          loginGoogleButton, loginGoogleText, noAccount, or, passwordInput, passwordInputLayout,
          registerButton, resetPassword, title);
    }
    // For example, if login_button is absent, the first three lookups pass, id holds
    // R.id.login_button, and the message ends with its full resource name in
    // package:id/login_button form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
