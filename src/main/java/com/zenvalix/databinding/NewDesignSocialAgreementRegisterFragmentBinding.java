/*
 * Binds the views of the new_design_social_agreement_register_fragment layout to typed fields.
 * inflate builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up seven children by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. If all seven are found, it returns an instance
 * whose fields are all non-null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private; inflate reaches it through
 * bind, and each final field is set once there.
 */
public final class NewDesignSocialAgreementRegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextViewB2b emailTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView rvAgreement;

  private NewDesignSocialAgreementRegisterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton doneButton, @NonNull LinearLayout emailContainer,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextViewB2b emailTitle, @NonNull ImageView logo,
      @NonNull RecyclerView rvAgreement) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.emailTitle = emailTitle;
    this.logo = logo;
    this.rvAgreement = rvAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignSocialAgreementRegisterFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignSocialAgreementRegisterFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root, not the
    // parent. When parent is non-null, the root's layout params still come from it.
    View root = inflater.inflate(R.layout.new_design_social_agreement_register_fragment, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignSocialAgreementRegisterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so on a break id names exactly the missing view.
    // For example, if email_input is absent, doneButton and email_container are found, id holds
    // R.id.email_input, and the message ends with that resource's name.
    missingId: {
      id = R.id.doneButton;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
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

      id = R.id.email_title;
      TextViewB2b emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rv_agreement;
      RecyclerView rvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvAgreement == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new NewDesignSocialAgreementRegisterFragmentBinding((RelativeLayout) rootView,
          doneButton, emailContainer, emailInput, emailInputLayout, emailTitle, logo, rvAgreement);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
