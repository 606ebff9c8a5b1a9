/*
 * Maps the views of the fragment_payment_methods layout onto eleven typed fields, so callers can
 * reach them without repeated lookups. A caller either passes a LayoutInflater to inflate, which
 * builds the view tree and hands its root to bind, or calls bind on a tree that is already
 * inflated. bind looks up each child id in a fixed order and builds the object only when every one
 * is found. Otherwise it throws, naming the first id it could not find. An instance holds view
 * references only and returns its RelativeLayout root through getRoot.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.checkbox.CheckBoxB2b;
import com.zenvalix.util.ui.editText.EditTextB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned through getRoot as the ViewBinding interface
   * requires; every field below was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor; none can be null on a live
   * instance, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ButtonB2b btnCheckoutDeliveryNext;

  @NonNull
  public final ExpandableLayout elComments;

  @NonNull
  public final EditTextB2b etCommentsForCourier;

  @NonNull
  public final LinearLayout paymentRegulation;

  @NonNull
  public final CheckBoxB2b paymentRegulationCb;

  @NonNull
  public final TextViewB2b paymentRegulationTv;

  @NonNull
  public final LinearLayout paymentTypeMessageBubble;

  @NonNull
  public final TextViewB2b paymentTypeMessageBubbleText;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final RecyclerView rvShipmentMethods;

  @NonNull
  public final TextViewB2b tvCommentsCharCounter;

  /**
   * Private, so the only way to get an instance is through bind, which ensures all twelve
   * arguments come from the same view tree.
   */
  private FragmentPaymentMethodsBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonB2b btnCheckoutDeliveryNext, @NonNull ExpandableLayout elComments,
      @NonNull EditTextB2b etCommentsForCourier, @NonNull LinearLayout paymentRegulation,
      @NonNull CheckBoxB2b paymentRegulationCb, @NonNull TextViewB2b paymentRegulationTv,
      @NonNull LinearLayout paymentTypeMessageBubble,
      @NonNull TextViewB2b paymentTypeMessageBubbleText, @NonNull RecyclerView rvPaymentMethods,
      @NonNull RecyclerView rvShipmentMethods, @NonNull TextViewB2b tvCommentsCharCounter) {
    this.rootView = rootView;
    this.btnCheckoutDeliveryNext = btnCheckoutDeliveryNext;
    this.elComments = elComments;
    this.etCommentsForCourier = etCommentsForCourier;
    this.paymentRegulation = paymentRegulation;
    this.paymentRegulationCb = paymentRegulationCb;
    this.paymentRegulationTv = paymentRegulationTv;
    this.paymentTypeMessageBubble = paymentTypeMessageBubble;
    this.paymentTypeMessageBubbleText = paymentTypeMessageBubbleText;
    this.rvPaymentMethods = rvPaymentMethods;
    this.rvShipmentMethods = rvShipmentMethods;
    this.tvCommentsCharCounter = tvCommentsCharCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent.
    // Attaching separately matters: with attach set to true the inflater would return parent
    // itself, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if the button and el_comments are found but et_comments_for_courier is not, id stays
    // R.id.et_comments_for_courier when control reaches the code after the block.
    missingId: {
      id = R.id.btn_checkout_delivery_next;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. If the view found has a different class, the assignment fails with
      // ClassCastException, not with a null.
      ButtonB2b btnCheckoutDeliveryNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutDeliveryNext == null) {
        break missingId;
      }

      id = R.id.el_comments;
      ExpandableLayout elComments = ViewBindings.findChildViewById(rootView, id);
      if (elComments == null) {
        break missingId;
      }

      id = R.id.et_comments_for_courier;
      EditTextB2b etCommentsForCourier = ViewBindings.findChildViewById(rootView, id);
      if (etCommentsForCourier == null) {
        break missingId;
      }

      id = R.id.payment_regulation;
      LinearLayout paymentRegulation = ViewBindings.findChildViewById(rootView, id);
      if (paymentRegulation == null) {
        break missingId;
      }

      id = R.id.payment_regulation_cb;
      CheckBoxB2b paymentRegulationCb = ViewBindings.findChildViewById(rootView, id);
      if (paymentRegulationCb == null) {
        break missingId;
      }

      id = R.id.payment_regulation_tv;
      TextViewB2b paymentRegulationTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentRegulationTv == null) {
        break missingId;
      }

      id = R.id.payment_type_message_bubble;
      LinearLayout paymentTypeMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeMessageBubble == null) {
        break missingId;
      }

      id = R.id.payment_type_message_bubble_text;
      TextViewB2b paymentTypeMessageBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeMessageBubbleText == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.rv_shipment_methods;
      RecyclerView rvShipmentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvShipmentMethods == null) {
        break missingId;
      }

      id = R.id.tv_comments_char_counter;
      TextViewB2b tvCommentsCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCharCounter == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException
      // here, only after all eleven child lookups have passed.
      return new FragmentPaymentMethodsBinding((RelativeLayout) rootView, btnCheckoutDeliveryNext,
          elComments, etCommentsForCourier, paymentRegulation, paymentRegulationCb,
          paymentRegulationTv, paymentTypeMessageBubble, paymentTypeMessageBubbleText,
          rvPaymentMethods, rvShipmentMethods, tvCommentsCharCounter);
    }
    // Resolves the int id to a readable name, for example "Missing required view with ID:
    // com.zenvalix:id/el_comments".
    String missingId = rootView.getResources().getResourceName(id);
    // A caller never receives a binding with a null field. The message reports only the first
    // missing id in lookup order, even when later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
