/*
 * Inflates or wraps the promo-code bottom-sheet layout and exposes its seven child views as typed,
 * non-null fields next to the root ConstraintLayout. Both inflate overloads end in bind, as does a
 * direct call on an existing view. bind looks each child up under the root in a fixed order and
 * either builds the instance or throws, naming the first id it could not find. A built instance
 * only holds references, so its fields stay valid as long as the inflated hierarchy does.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewDesignPromoCodeBottomSheetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers get the top-level view via the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final TextInputEditText promoCodeInput;

  @NonNull
  public final TextInputLayout promoCodeInputLayout;

  @NonNull
  public final RecyclerView promoCodesRecyclerView;

  @NonNull
  public final AppCompatTextView promotionTitle;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView titleV2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private NewDesignPromoCodeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconClose, @NonNull TextInputEditText promoCodeInput,
      @NonNull TextInputLayout promoCodeInputLayout, @NonNull RecyclerView promoCodesRecyclerView,
      @NonNull AppCompatTextView promotionTitle, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView titleV2) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeInputLayout = promoCodeInputLayout;
    this.promoCodesRecyclerView = promoCodesRecyclerView;
    this.promotionTitle = promotionTitle;
    this.saveButton = saveButton;
    this.titleV2 = titleV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignPromoCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view that takes no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignPromoCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the addView below decides attachment. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.new_design_promo_code_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignPromoCodeBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; the first missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest: with both promo_code_input and save_button missing, the message reports
      // promo_code_input.
      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.promo_code_input;
      TextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.promo_code_input_layout;
      TextInputLayout promoCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.promo_codes_recycler_view;
      RecyclerView promoCodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      AppCompatTextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_v2;
      AppCompatTextView titleV2 = ViewBindings.findChildViewById(rootView, id);
      if (titleV2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException rather than the missing-view error.
      return new NewDesignPromoCodeBottomSheetBinding((ConstraintLayout) rootView, iconClose,
          promoCodeInput, promoCodeInputLayout, promoCodesRecyclerView, promotionTitle, saveButton,
          titleV2);
    }
    // Reached only after a break, so id still holds the resource that came back null;
    // getResourceName expands it to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
