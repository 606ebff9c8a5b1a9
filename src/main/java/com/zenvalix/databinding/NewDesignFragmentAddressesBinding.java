/*
 * Wraps the inflated new_design_fragment_addresses layout: a ConstraintLayout root with an address
 * RecyclerView, a LinearLayout container, a ProgressBar, two radio buttons, and add-new and save
 * buttons. Both inflate overloads pass the root to bind, which looks up the seven children by id
 * and builds the instance through the private constructor. After that the fields never change. The
 * class only holds references; nothing here selects a radio button, shows progress or fills the
 * list.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignFragmentAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addNew;

  @NonNull
  public final RecyclerView addressesRV;

  /**
   * Typed as LinearLayout, so bind throws ClassCastException at the assignment if the view with id
   * container is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  /**
   * Held separately from radioButtonPrivate; this class ties no behaviour between the two.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonCompany;

  @NonNull
  public final AppCompatRadioButton radioButtonPrivate;

  @NonNull
  public final AppCompatButton save;

  private NewDesignFragmentAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addNew, @NonNull RecyclerView addressesRV,
      @NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull AppCompatRadioButton radioButtonCompany,
      @NonNull AppCompatRadioButton radioButtonPrivate, @NonNull AppCompatButton save) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.addressesRV = addressesRV;
    this.container = container;
    this.progress = progress;
    this.radioButtonCompany = radioButtonCompany;
    this.radioButtonPrivate = radioButtonPrivate;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_ attributes are not resolved against
   * any container. The caller must add getRoot somewhere afterwards.
   */
  @NonNull
  public static NewDesignFragmentAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignFragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added at most once. When attachToParent is true, the
    // addView below does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.new_design_fragment_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignFragmentAddressesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.addNew;
      AppCompatButton addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.addressesRV;
      RecyclerView addressesRV = ViewBindings.findChildViewById(rootView, id);
      if (addressesRV == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radio_button_company;
      AppCompatRadioButton radioButtonCompany = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCompany == null) {
        break missingId;
      }

      id = R.id.radio_button_private;
      AppCompatRadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivate == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, from addNew through save. A root that is not
      // a ConstraintLayout fails on the cast instead.
      return new NewDesignFragmentAddressesBinding((ConstraintLayout) rootView, addNew,
          addressesRV, container, progress, radioButtonCompany, radioButtonPrivate, save);
    }
    // id still holds the first id that failed, so a layout lacking both progress and save reports
    // progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
