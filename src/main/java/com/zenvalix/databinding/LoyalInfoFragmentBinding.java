/*
 * Binds loyal_info_fragment, a RelativeLayout layout with nineteen bound children. Three groups
 * named bronze, silver and gold each have an ImageView, a value text and a bottom-value text; the
 * rest are code and loyalty texts, two LinearLayouts, an ok button, a RecyclerView and a
 * progressbar view. inflate reads the layout and passes its root to bind, which looks up every
 * child by id in alphabetical order and constructs the binding only when all are present. The
 * progressbar child is not stored as a raw view: bind wraps it in NewDesignProgressbarBinding and
 * keeps that instead. The first missing id ends the lookup with a NullPointerException naming that
 * id's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class LoyalInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bronze;

  @NonNull
  public final TextViewB2b bronzeBottomValue;

  @NonNull
  public final TextViewB2b bronzeValue;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextViewB2b codeDescription;

  @NonNull
  public final TextViewB2b codeTitle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView gold;

  @NonNull
  public final TextViewB2b goldBottomValue;

  @NonNull
  public final TextViewB2b goldValue;

  @NonNull
  public final TextViewB2b loyalJoinRt;

  @NonNull
  public final TextViewB2b loyalSectionTitle;

  @NonNull
  public final TextViewB2b loyalText;

  @NonNull
  public final ButtonB2b okButton;

  /**
   * Holds the binding that bind builds from the progressbar view, not that view itself, so callers
   * reach it through this nested object.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final RecyclerView segmentsRv;

  @NonNull
  public final ImageView silver;

  @NonNull
  public final TextViewB2b silverBottomValue;

  @NonNull
  public final TextViewB2b silverValue;

  /**
   * Private; parameters follow field order, and bind supplies each one already checked for null,
   * with the nested progressbar binding in place of its view.
   */
  private LoyalInfoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bronze,
      @NonNull TextViewB2b bronzeBottomValue, @NonNull TextViewB2b bronzeValue,
      @NonNull LinearLayout codeContainer, @NonNull TextViewB2b codeDescription,
      @NonNull TextViewB2b codeTitle, @NonNull LinearLayout content, @NonNull ImageView gold,
      @NonNull TextViewB2b goldBottomValue, @NonNull TextViewB2b goldValue,
      @NonNull TextViewB2b loyalJoinRt, @NonNull TextViewB2b loyalSectionTitle,
      @NonNull TextViewB2b loyalText, @NonNull ButtonB2b okButton,
      @NonNull NewDesignProgressbarBinding progressbar, @NonNull RecyclerView segmentsRv,
      @NonNull ImageView silver, @NonNull TextViewB2b silverBottomValue,
      @NonNull TextViewB2b silverValue) {
    this.rootView = rootView;
    this.bronze = bronze;
    this.bronzeBottomValue = bronzeBottomValue;
    this.bronzeValue = bronzeValue;
    this.codeContainer = codeContainer;
    this.codeDescription = codeDescription;
    this.codeTitle = codeTitle;
    this.content = content;
    this.gold = gold;
    this.goldBottomValue = goldBottomValue;
    this.goldValue = goldValue;
    this.loyalJoinRt = loyalJoinRt;
    this.loyalSectionTitle = loyalSectionTitle;
    this.loyalText = loyalText;
    this.okButton = okButton;
    this.progressbar = progressbar;
    this.segmentsRv = segmentsRv;
    this.silver = silver;
    this.silverBottomValue = silverBottomValue;
    this.silverValue = silverValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached; the caller
    // adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own RelativeLayout root for bind;
    // parent only shapes its layout params unless the add below runs.
    View root = inflater.inflate(R.layout.loyal_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyalInfoFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if every view through ok_button is found but progressbar is missing, id is
    // R.id.progressbar at the break, so segments_rv, silver, silver_bottom_value and silver_value
    // are never looked up and the message names progressbar.
    missingId: {
      id = R.id.bronze;
      ImageView bronze = ViewBindings.findChildViewById(rootView, id);
      if (bronze == null) {
        break missingId;
      }

      id = R.id.bronze_bottom_value;
      TextViewB2b bronzeBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBottomValue == null) {
        break missingId;
      }

      id = R.id.bronze_value;
      TextViewB2b bronzeValue = ViewBindings.findChildViewById(rootView, id);
      if (bronzeValue == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.code_description;
      TextViewB2b codeDescription = ViewBindings.findChildViewById(rootView, id);
      if (codeDescription == null) {
        break missingId;
      }

      id = R.id.code_title;
      TextViewB2b codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gold;
      ImageView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.gold_bottom_value;
      TextViewB2b goldBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (goldBottomValue == null) {
        break missingId;
      }

      id = R.id.gold_value;
      TextViewB2b goldValue = ViewBindings.findChildViewById(rootView, id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.loyal_join_rt;
      TextViewB2b loyalJoinRt = ViewBindings.findChildViewById(rootView, id);
      if (loyalJoinRt == null) {
        break missingId;
      }

      id = R.id.loyal_section_title;
      TextViewB2b loyalSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyalSectionTitle == null) {
        break missingId;
      }

      id = R.id.loyal_text;
      TextViewB2b loyalText = ViewBindings.findChildViewById(rootView, id);
      if (loyalText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      ButtonB2b okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Looked up as a plain View rather than a widget type; typed access comes from the nested
      // binding made next.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // This nested bind runs before segments_rv and the later ids are checked, so whatever it
      // does with the progressbar view happens even when a later lookup then fails and this bind
      // throws.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.segments_rv;
      RecyclerView segmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (segmentsRv == null) {
        break missingId;
      }

      id = R.id.silver;
      ImageView silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.silver_bottom_value;
      TextViewB2b silverBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (silverBottomValue == null) {
        break missingId;
      }

      id = R.id.silver_value;
      TextViewB2b silverValue = ViewBindings.findChildViewById(rootView, id);
      if (silverValue == null) {
        break missingId;
      }

      // binding_progressbar, not the raw view, fills the progressbar slot; the cast needs the root
      // to be a RelativeLayout, or ClassCastException is thrown after all lookups passed.
      return new LoyalInfoFragmentBinding((RelativeLayout) rootView, bronze, bronzeBottomValue,
          bronzeValue, codeContainer, codeDescription, codeTitle, content, gold, goldBottomValue,
          goldValue, loyalJoinRt, loyalSectionTitle, loyalText, okButton, binding_progressbar,
          segmentsRv, silver, silverBottomValue, silverValue);
    }
    // getResourceName turns the numeric id left by the failed check into its readable
    // package:type/name form, so the message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
