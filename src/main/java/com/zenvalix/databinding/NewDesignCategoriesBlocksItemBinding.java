/*
 * Binds the categories block item layout, whose root is a LinearLayout holding one button. inflate
 * creates the view tree and passes its root to bind, which finds the button by id. The result
 * either wraps both views, or bind throws a NullPointerException naming the missing id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignCategoriesBlocksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonText;

  private NewDesignCategoriesBlocksItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout to match the cast made in bind.
    return rootView;
  }

  @NonNull
  public static NewDesignCategoriesBlocksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCategoriesBlocksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, if asked for, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.new_design_categories_blocks_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignCategoriesBlocksItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_text;
      // A view under button_text that is not an AppCompatButton fails this assignment with a
      // ClassCastException.
      AppCompatButton buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a LinearLayout.
      return new NewDesignCategoriesBlocksItemBinding((LinearLayout) rootView, buttonText);
    }
    // The only id that can reach this point is button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
