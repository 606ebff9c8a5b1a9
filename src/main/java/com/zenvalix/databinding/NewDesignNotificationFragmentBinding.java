/*
 * Binds a ConstraintLayout screen holding a text view, a RecyclerView and three included layouts:
 * two views bound with NewDesignCategoriesNotificationItemBinding and one with
 * NewDesignProgressbarBinding. bind resolves the children by ID in order and binds each included
 * layout as soon as it is found. It constructs the instance only when all five are present; the
 * first missing ID becomes a NullPointerException with its resource name.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

public final class NewDesignNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyListTextView;

  @NonNull
  public final RecyclerView messagesRecyclerview;

  /**
   * others and returns share one binding type but wrap separate included views, so their fields
   * refer to different view subtrees.
   */
  @NonNull
  public final NewDesignCategoriesNotificationItemBinding others;

  @NonNull
  public final NewDesignProgressbarBinding progressbar;

  @NonNull
  public final NewDesignCategoriesNotificationItemBinding returns;

  private NewDesignNotificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyListTextView, @NonNull RecyclerView messagesRecyclerview,
      @NonNull NewDesignCategoriesNotificationItemBinding others,
      @NonNull NewDesignProgressbarBinding progressbar,
      @NonNull NewDesignCategoriesNotificationItemBinding returns) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
    this.messagesRecyclerview = messagesRecyclerview;
    this.others = others;
    this.progressbar = progressbar;
    this.returns = returns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; parent only provides layout params, and the explicit
    // addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.new_design_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignNotificationFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.empty_list_text_view;
      AppCompatTextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.messages_recyclerview;
      RecyclerView messagesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.others;
      // Found as a plain View under the others ID, then handed to the nested binding's bind.
      View others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from there, before progressbar and returns are
      // looked up.
      NewDesignCategoriesNotificationItemBinding binding_others = NewDesignCategoriesNotificationItemBinding.bind(others);

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      NewDesignProgressbarBinding binding_progressbar = NewDesignProgressbarBinding.bind(progressbar);

      id = R.id.returns;
      View returns = ViewBindings.findChildViewById(rootView, id);
      if (returns == null) {
        break missingId;
      }
      // Same bind as for others, applied to the view under the returns ID, giving a second
      // independent binding.
      NewDesignCategoriesNotificationItemBinding binding_returns = NewDesignCategoriesNotificationItemBinding.bind(returns);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NewDesignNotificationFragmentBinding((ConstraintLayout) rootView,
          emptyListTextView, messagesRecyclerview, binding_others, binding_progressbar,
          binding_returns);
    }
    // For example, if only returns is absent, the first four lookups pass, id equals R.id.returns,
    // and the message names package:id/returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
