/*
 * Wraps the banner-live layout, whose root is itself a BannerLiveView, and exposes that root
 * twice: through getRoot and as containerBannerLive. Unlike bindings with children, bind does no
 * lookups, so it cannot fail on a missing child id.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvalix.R;
import com.zenvalix.view.BannerLiveView;

public final class ViewHolderBannerLiveBinding implements ViewBinding {
    @NonNull
    private final BannerLiveView rootView;

    @NonNull
    public final BannerLiveView containerBannerLive;

    private ViewHolderBannerLiveBinding(@NonNull BannerLiveView rootView,
            @NonNull BannerLiveView containerBannerLive) {
        this.rootView = rootView;
        this.containerBannerLive = containerBannerLive;
    }

    @Override
    @NonNull
    public BannerLiveView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHolderBannerLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderBannerLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment, when requested, is done by addView
        // below.
        View root = inflater.inflate(R.layout.view_holder_banner_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHolderBannerLiveBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java, so without this check a null root would yield a binding
        // holding null references; instead it fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as rootView; a root of another class throws ClassCastException here.
        BannerLiveView containerBannerLive = (BannerLiveView) rootView;

        return new ViewHolderBannerLiveBinding((BannerLiveView) rootView, containerBannerLive);
    }
}
