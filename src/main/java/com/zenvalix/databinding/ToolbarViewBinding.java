/*
 * Declares the typed fields of the toolbar layout for the data binding library, along with the
 * static methods that create a binding. Every inflate and bind overload routes into
 * ViewDataBinding, which inflates or maps R.layout.toolbar_view and returns the concrete subclass,
 * and that subclass fills these fields. Five of the fields are item bindings, each wrapping one
 * item view inside the toolbar.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvalix.R;

public abstract class ToolbarViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * The subclass builds each item binding from an item view it found in the toolbar, and passes
   * null when that view is absent.
   */
  @NonNull
  public final ToolbarItemViewBinding chatCloseItem;

  @NonNull
  public final ToolbarItemViewBinding chatMiniItem;

  @NonNull
  public final ToolbarItemViewBinding filtersItem;

  @NonNull
  public final ToolbarItemViewBinding notificationItem;

  @NonNull
  public final ToolbarItemViewBinding settingsItem;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only subclasses can call this. _localFieldCount goes straight to ViewDataBinding, and
   * ToolbarViewBindingImpl passes 0.
   */
  protected ToolbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, ToolbarItemViewBinding chatCloseItem,
      ToolbarItemViewBinding chatMiniItem, ToolbarItemViewBinding filtersItem,
      ToolbarItemViewBinding notificationItem, ToolbarItemViewBinding settingsItem,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.chatCloseItem = chatCloseItem;
    this.chatMiniItem = chatMiniItem;
    this.filtersItem = filtersItem;
    this.notificationItem = notificationItem;
    this.settingsItem = settingsItem;
    this.title = title;
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and passes it to the component overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what inflateInternal inflates and which binding class it returns.
    return ViewDataBinding.<ToolbarViewBinding>inflateInternal(inflater, R.layout.toolbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarViewBinding>inflateInternal(inflater, R.layout.toolbar_view, null, false, component);
  }

  public static ToolbarViewBinding bind(@NonNull View view) {
    // Binds an existing toolbar view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding uses the layout id to pick the binding class for view, and the result is
    // cast to this type.
    return (ToolbarViewBinding)bind(component, view, R.layout.toolbar_view);
  }
}
