/*
 * Binds the categories screen layout: three audience buttons, a camera search button, a search
 * bar, a section list and an included progress bar. inflate builds the tree and passes its root to
 * bind. bind checks each id in a fixed order and wraps the progress bar view in its own
 * NewDesignProgressbarBinding. Only when every lookup succeeds does bind call the private
 * constructor, so each field of a returned instance is set. The first failed lookup ends bind with
 * an exception naming that id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.new_design.ui.component.search.SearchBar;

public final class NewDesignCategoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton childrenButton;

  @NonNull
  public final AppCompatButton menButton;

  /**
   * Unlike the other fields this holds a nested binding rather than a view, built by
   * NewDesignProgressbarBinding.bind from the view found under the progressbar id.
   */
  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final RecyclerView recyclerSections;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final AppCompatButton searchByCameraButton;

  @NonNull
  public final AppCompatButton womenButton;

  /**
   * Private; only bind creates instances, and only after every lookup and the nested bind have
   * succeeded.
   */
  private NewDesignCategoriesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton childrenButton, @NonNull AppCompatButton menButton,
      @NonNull NewDesignProgressbarBinding progressbar, @NonNull RecyclerView recyclerSections,
      @NonNull SearchBar searchBar, @NonNull AppCompatButton searchByCameraButton,
      @NonNull AppCompatButton womenButton) {
    this.rootView = rootView;
    this.childrenButton = childrenButton;
    this.menButton = menButton;
    this.progressbar = progressbar;
    this.recyclerSections = recyclerSections;
    this.searchBar = searchBar;
    this.searchByCameraButton = searchByCameraButton;
    this.womenButton = womenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false in the inflater so that the layout's own root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.new_design_categories_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCategoriesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.children_button;
      AppCompatButton childrenButton = ViewBindings.findChildViewById(rootView, id);
      if (childrenButton == null) {
        break missingId;
      }

      id = R.id.men_button;
      AppCompatButton menButton = ViewBindings.findChildViewById(rootView, id);
      if (menButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Fetched as a plain View and passed to the nested bind below, rather than typed here.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // recycler_sections, search_bar and the later ids are checked.
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.recycler_sections;
      RecyclerView recyclerSections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSections == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_by_camera_button;
      AppCompatButton searchByCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (searchByCameraButton == null) {
        break missingId;
      }

      id = R.id.women_button;
      AppCompatButton womenButton = ViewBindings.findChildViewById(rootView, id);
      if (womenButton == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the progress bar goes in as its binding,
      // not as the raw view.
      return new NewDesignCategoriesFragmentBinding((ConstraintLayout) rootView, childrenButton,
          menButton, binding_progressbar, recyclerSections, searchBar, searchByCameraButton,
          womenButton);
    }
    // id holds whichever lookup broke out; an exception thrown by the nested bind never reaches
    // here, because it leaves bind directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
