/*
 * Holds one checkbox row: a checkbox, its label text and an error text, all children of a
 * ConstraintLayout root. inflate creates the view and defers to bind, which looks up the three ids
 * in turn and stops at the first one that is absent. A returned holder therefore always has all
 * three views non-null; otherwise a NullPointerException naming the missing id is thrown.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binds new_design_register_agreement_item, one agreement row of the register form.
 */
public final class NewDesignRegisterAgreementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxAgreement;

  @NonNull
  public final AppCompatTextView textAgreement;

  @NonNull
  public final AppCompatTextView textError;

  private NewDesignRegisterAgreementItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkboxAgreement, @NonNull AppCompatTextView textAgreement, @NonNull AppCompatTextView textError) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.textAgreement = textAgreement;
    this.textError = textError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignRegisterAgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignRegisterAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root, which bind casts, even when it is
    // attached to the parent next.
    View root = inflater.inflate(R.layout.new_design_register_agreement_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignRegisterAgreementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup in a fixed order. If several views are missing, the
      // error reports the first of checkbox, label and error text.
      id = R.id.checkbox_agreement;
      AppCompatCheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      AppCompatTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; a root that is not a ConstraintLayout
      // makes the cast throw.
      return new NewDesignRegisterAgreementItemBinding((ConstraintLayout) rootView, checkboxAgreement, textAgreement, textError);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
