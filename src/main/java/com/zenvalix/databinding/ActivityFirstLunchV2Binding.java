/*
 * Holds non-null references to the root ConstraintLayout of activity_first_lunch_v2 and nine views
 * inside it: three AppCompatButton, one FrameLayout, four TextViewB2b and one AppCompatTextView.
 * Both inflate overloads create the view tree and pass it to bind, which looks each view up once
 * and returns an object only when all nine are found. The fields are final, so the object keeps
 * the views that existed at bind time.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

/**
 * Binds activity_first_lunch_v2, the first-launch screen.
 */
public final class ActivityFirstLunchV2Binding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextViewB2b pointsTV;

  @NonNull
  public final TextViewB2b priceTV;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final TextViewB2b returnsTV;

  @NonNull
  public final TextViewB2b text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only place an instance is made.
   */
  private ActivityFirstLunchV2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton continueButton, @NonNull FrameLayout fragmentContainer, @NonNull AppCompatButton loginButton, @NonNull TextViewB2b pointsTV, @NonNull TextViewB2b priceTV, @NonNull AppCompatButton registerButton, @NonNull TextViewB2b returnsTV, @NonNull TextViewB2b text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fragmentContainer = fragmentContainer;
    this.loginButton = loginButton;
    this.pointsTV = pointsTV;
    this.priceTV = priceTV;
    this.registerButton = registerButton;
    this.returnsTV = returnsTV;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstLunchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree is left detached, and no layout params from a container are
    // created for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstLunchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent. When
    // attachToParent is true, addView attaches it before bind runs, and a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_first_lunch_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstLunchV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. If
    // login_button and title are both missing, the exception names login_button.
    missingId: {
      id = R.id.continueButton;
      // findChildViewById searches only the root's descendants. A view of another type under this
      // id fails the assignment with ClassCastException.
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.pointsTV;
      TextViewB2b pointsTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextViewB2b priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.register_button;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.returnsTV;
      TextViewB2b returnsTV = ViewBindings.findChildViewById(rootView, id);
      if (returnsTV == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewB2b text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityFirstLunchV2Binding((ConstraintLayout) rootView, continueButton, fragmentContainer, loginButton, pointsTV, priceTV, registerButton, returnsTV, text, title);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
