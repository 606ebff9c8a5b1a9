/*
 * Binds the shipment layout: a RelativeLayout root holding a RecyclerView, a comments edit text, a
 * character counter, an ExpandableLayout and a save button. inflate creates the view tree and
 * hands it to bind. bind finds each child by id and stops with the missing id's name. The returned
 * object keeps the references, so callers reach the views without further lookups.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.editText.EditTextB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentShipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewB2b charCounter;

  @NonNull
  public final EditTextB2b commentsET;

  @NonNull
  public final ExpandableLayout elComments;

  @NonNull
  public final ButtonB2b save;

  @NonNull
  public final RecyclerView shipmentRv;

  private FragmentShipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewB2b charCounter, @NonNull EditTextB2b commentsET,
      @NonNull ExpandableLayout elComments, @NonNull ButtonB2b save,
      @NonNull RecyclerView shipmentRv) {
    this.rootView = rootView;
    this.charCounter = charCounter;
    this.commentsET = commentsET;
    this.elComments = elComments;
    this.save = save;
    this.shipmentRv = shipmentRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done in the next step so that
    // the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_shipment, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The first null lookup breaks out of the block, so the error names exactly one view even when
    // several are absent.
    missingId: {
      id = R.id.charCounter;
      TextViewB2b charCounter = ViewBindings.findChildViewById(rootView, id);
      if (charCounter == null) {
        break missingId;
      }

      id = R.id.commentsET;
      EditTextB2b commentsET = ViewBindings.findChildViewById(rootView, id);
      if (commentsET == null) {
        break missingId;
      }

      id = R.id.el_comments;
      ExpandableLayout elComments = ViewBindings.findChildViewById(rootView, id);
      if (elComments == null) {
        break missingId;
      }

      id = R.id.save;
      ButtonB2b save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.shipmentRv;
      RecyclerView shipmentRv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragmentShipmentBinding((RelativeLayout) rootView, charCounter, commentsET,
          elComments, save, shipmentRv);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/commentsET
    // when the edit text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
