package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;

/**
 * Classe para obter referência a qualquer uma das Views de um Layout. 
 * É como utilizar um {@code findViewById()} porém mais simples.
 */
public final class FloatingLiveLayoutBinding implements ViewBinding {
  /**
   * Root of floating_live_layout. mainView refers to this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final FrameLayout modalDisableStream;

  @NonNull
  public final PlayerView videoView;

  private FloatingLiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout mainView,
      @NonNull FrameLayout modalDisableStream, @NonNull PlayerView videoView) {
    // rootView and mainView are one object, so both fields always refer to the same view.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainView = mainView;
    this.modalDisableStream = modalDisableStream;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FloatingLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout associado à classe.
   * 
   * @param inflater inflater usado para inflar o layout.
   */
  @NonNull
  public static FloatingLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.floating_live_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Liga as views do layout à classe.
   * 
   * @param rootView rootView.
   * @return binding com a referência das views.
   */
  @NonNull
  public static FloatingLiveLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched. The mainView cast does not change it.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // mainView is the root itself, taken by cast between the lookups. A non-FrameLayout root
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.modal_disable_stream;
      FrameLayout modalDisableStream = ViewBindings.findChildViewById(rootView, id);
      if (modalDisableStream == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Must be a media3 PlayerView in the layout, or the assignment throws ClassCastException.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FloatingLiveLayoutBinding((FrameLayout) rootView, closeButton, mainView,
          modalDisableStream, videoView);
    }
    // Reports the first missing id, for example "...: <package>:id/close_button" when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
