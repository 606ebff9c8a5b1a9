/*
 * Binds the new_design_top_bar layout: a ConstraintLayout root with a back image, a title text and
 * a cart button wrapped in a ToolbarItemViewBinding. bind resolves the children in order, builds
 * the nested binding from the cart view, and reuses the root as topBarView. The first missing id
 * ends in a NullPointerException carrying its resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButtonTopBar;

  /**
   * Holds a nested binding created from the cart_button_top_bar view, not the view itself.
   */
  @NonNull
  public final ToolbarItemViewBinding cartButtonTopBar;

  @NonNull
  public final AppCompatTextView topBarTitle;

  @NonNull
  public final ConstraintLayout topBarView;

  private NewDesignTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButtonTopBar,
      @NonNull ToolbarItemViewBinding cartButtonTopBar, @NonNull AppCompatTextView topBarTitle,
      @NonNull ConstraintLayout topBarView) {
    this.rootView = rootView;
    this.backButtonTopBar = backButtonTopBar;
    this.cartButtonTopBar = cartButtonTopBar;
    this.topBarTitle = topBarTitle;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back_button_top_bar;
      AppCompatImageView backButtonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (backButtonTopBar == null) {
        break missingId;
      }

      id = R.id.cart_button_top_bar;
      // Found as a plain View, because ToolbarItemViewBinding.bind on the next line takes just the
      // view. A null result breaks out before that bind is called.
      View cartButtonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonTopBar == null) {
        break missingId;
      }
      // Any exception from this inner bind passes out of the method uncaught. It happens before
      // top_bar_title is looked up.
      ToolbarItemViewBinding binding_cartButtonTopBar = ToolbarItemViewBinding.bind(cartButtonTopBar);

      id = R.id.top_bar_title;
      AppCompatTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // topBarView is the root itself, so it is the same object getRoot() returns and needs no id
      // check.
      ConstraintLayout topBarView = (ConstraintLayout) rootView;

      return new NewDesignTopBarBinding((ConstraintLayout) rootView, backButtonTopBar,
          binding_cartButtonTopBar, topBarTitle, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
