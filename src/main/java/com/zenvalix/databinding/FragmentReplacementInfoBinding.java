/*
 * Maps the views of the fragment_replacement_info layout onto eight typed fields under a
 * RelativeLayout root. inflate creates the tree and hands its root to bind, which may also be
 * called on a tree inflated elsewhere. bind looks up each id in a fixed order and constructs the
 * object only if all are found. Otherwise it throws, naming the first id that is missing. The
 * binding only holds references; getRoot returns the top view.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.button.ButtonB2b;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class FragmentReplacementInfoBinding implements ViewBinding {
  /**
   * Top RelativeLayout; the eight public fields are all found beneath it and are non-null on any
   * instance that bind returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonB2b button;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextViewB2b firstText;

  @NonNull
  public final LinearLayout joinNewsletterContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewB2b secondText;

  @NonNull
  public final TextView title;

  /**
   * Private, so construction goes through bind alone, where every view has already been checked
   * for null.
   */
  private FragmentReplacementInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonB2b button, @NonNull ImageView closeButton, @NonNull TextViewB2b firstText,
      @NonNull LinearLayout joinNewsletterContainer, @NonNull ProgressBar loader,
      @NonNull RecyclerView recyclerView, @NonNull TextViewB2b secondText, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.firstText = firstText;
    this.joinNewsletterContainer = joinNewsletterContainer;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplacementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplacementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, and parent
    // still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_replacement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplacementInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it equal to the failing id; for
    // example, if button and close_button resolve but firstText does not, id is R.id.firstText.
    missingId: {
      id = R.id.button;
      ButtonB2b button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextViewB2b firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.join_newsletter_container;
      LinearLayout joinNewsletterContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinNewsletterContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextViewB2b secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title;
      // Declared as a plain TextView rather than TextViewB2b, so the view under this id only has
      // to be a TextView or a subclass.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new FragmentReplacementInfoBinding((RelativeLayout) rootView, button, closeButton,
          firstText, joinNewsletterContainer, loader, recyclerView, secondText, title);
    }
    // Gives a name such as "com.zenvalix:id/firstText" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
