/*
 * Holds the ConstraintLayout root of new_design_product_details_fragment with four children: a
 * text view, two RecyclerViews and a LinearLayout. Callers either inflate or bind; bind resolves
 * the four IDs in a fixed order, and only a complete set reaches the private constructor, so no
 * field is null after construction.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Binding class for an XML layout file. It holds the root view and the views that have an ID in the layout.
 */
public final class NewDesignProductDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView details;

  /**
   * Kept apart from detailsListModel: the two come from the distinct IDs details_list and
   * details_list_model, and renaming either ID in the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final RecyclerView detailsListModel;

  @NonNull
  public final LinearLayout infoModel;

  private NewDesignProductDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView details, @NonNull RecyclerView detailsList,
      @NonNull RecyclerView detailsListModel, @NonNull LinearLayout infoModel) {
    this.rootView = rootView;
    this.details = details;
    this.detailsList = detailsList;
    this.detailsListModel = detailsListModel;
    this.infoModel = infoModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's XML layout attributes have no parent to turn them
    // into LayoutParams; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignProductDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_design_product_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignProductDetailsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // id always holds the ID of the lookup being tried, so after a break it names the first
    // missing view. For example, if details exists but details_list does not, the message names
    // details_list and the last two IDs are never searched.
    missingId: {
      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.details_list_model;
      RecyclerView detailsListModel = ViewBindings.findChildViewById(rootView, id);
      if (detailsListModel == null) {
        break missingId;
      }

      id = R.id.info_model;
      LinearLayout infoModel = ViewBindings.findChildViewById(rootView, id);
      if (infoModel == null) {
        break missingId;
      }

      return new NewDesignProductDetailsFragmentBinding((ConstraintLayout) rootView, details,
          detailsList, detailsListModel, infoModel);
    }
    // getResourceName turns the int ID back into package:type/entry form, so the message reads
    // like the prefix followed by something such as package:id/info_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
