/*
 * Inflates the footer layout, or wraps an already inflated one, and exposes its root LinearLayout
 * plus eleven child views: seven TextViewB2b fields, three image views and a nested LinearLayout.
 * inflate calls bind after optional attachment. bind looks up each child in a fixed order and
 * stops at the first one that is absent. The resulting object holds only final references set once
 * in the constructor.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class ViewFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewB2b address;

    @NonNull
    public final TextViewB2b colaboration;

    @NonNull
    public final TextViewB2b contactMail;

    @NonNull
    public final ImageView footerFacebook;

    @NonNull
    public final ImageView footerInstagram;

    @NonNull
    public final ImageView footerYoutube;

    @NonNull
    public final TextViewB2b hours;

    @NonNull
    public final LinearLayout iodContainer;

    @NonNull
    public final TextViewB2b iodEmail;

    @NonNull
    public final TextViewB2b iodInfo;

    @NonNull
    public final TextViewB2b phone;

    /**
     * Private, so instances come only from bind, which has already found and type-checked every
     * argument.
     */
    private ViewFooterBinding(@NonNull LinearLayout rootView, @NonNull TextViewB2b address,
            @NonNull TextViewB2b colaboration, @NonNull TextViewB2b contactMail,
            @NonNull ImageView footerFacebook, @NonNull ImageView footerInstagram,
            @NonNull ImageView footerYoutube, @NonNull TextViewB2b hours,
            @NonNull LinearLayout iodContainer, @NonNull TextViewB2b iodEmail,
            @NonNull TextViewB2b iodInfo, @NonNull TextViewB2b phone) {
        this.rootView = rootView;
        this.address = address;
        this.colaboration = colaboration;
        this.contactMail = contactMail;
        this.footerFacebook = footerFacebook;
        this.footerInstagram = footerInstagram;
        this.footerYoutube = footerYoutube;
        this.hours = hours;
        this.iodContainer = iodContainer;
        this.iodEmail = iodEmail;
        this.iodInfo = iodInfo;
        this.phone = phone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the root's layout params from the
        // XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_footer, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFooterBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup so that, after any break, it names the view whose
        // lookup failed.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below; the block itself
        // ends in a return, so the error path runs only after a break.
        missingId: {
            id = R.id.address;
            // findChildViewById searches beneath the root, not the root itself; the result is cast
            // on assignment, so a view of another class under this id throws ClassCastException
            // instead of breaking out.
            TextViewB2b address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.colaboration;
            TextViewB2b colaboration = ViewBindings.findChildViewById(rootView, id);
            if (colaboration == null) {
                break missingId;
            }

            id = R.id.contactMail;
            TextViewB2b contactMail = ViewBindings.findChildViewById(rootView, id);
            if (contactMail == null) {
                break missingId;
            }

            id = R.id.footer_facebook;
            ImageView footerFacebook = ViewBindings.findChildViewById(rootView, id);
            if (footerFacebook == null) {
                break missingId;
            }

            id = R.id.footer_instagram;
            ImageView footerInstagram = ViewBindings.findChildViewById(rootView, id);
            if (footerInstagram == null) {
                break missingId;
            }

            id = R.id.footer_youtube;
            ImageView footerYoutube = ViewBindings.findChildViewById(rootView, id);
            if (footerYoutube == null) {
                break missingId;
            }

            id = R.id.hours;
            TextViewB2b hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.iod_container;
            LinearLayout iodContainer = ViewBindings.findChildViewById(rootView, id);
            if (iodContainer == null) {
                break missingId;
            }

            id = R.id.iod_email;
            TextViewB2b iodEmail = ViewBindings.findChildViewById(rootView, id);
            if (iodEmail == null) {
                break missingId;
            }

            id = R.id.iod_info;
            TextViewB2b iodInfo = ViewBindings.findChildViewById(rootView, id);
            if (iodInfo == null) {
                break missingId;
            }

            id = R.id.phone;
            TextViewB2b phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all eleven lookups have succeeded;
            // a different root type fails at this point.
            return new ViewFooterBinding((LinearLayout) rootView, address, colaboration, contactMail,
                    footerFacebook, footerInstagram, footerYoutube, hours, iodContainer, iodEmail,
                    iodInfo, phone);
        }
        // Example: if address and colaboration are found but contactMail is not, id still equals
        // R.id.contactMail, and getResourceName returns its full name in package:id/contactMail
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required child fails here at bind time, with the resource name
        // appended to the message, rather than on later use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
