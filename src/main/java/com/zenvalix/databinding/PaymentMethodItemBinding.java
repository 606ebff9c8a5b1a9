/*
 * Gives typed access to the views of the payment_method_item layout: a ConstraintLayout root and
 * eight children, among them text views, images and a plain View. inflate builds the tree from
 * R.layout.payment_method_item and hands the root to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated holder or throws, naming the first id it could
 * not find. Only bind calls the private constructor, so no field of a returned instance is null.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class PaymentMethodItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView disableInformation;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View disableShadow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView infoImgShadow;

    @NonNull
    public final ImageView promo;

    @NonNull
    public final TextViewB2b tvDescription;

    @NonNull
    public final TextView tvPaymentMethodName;

    private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView disableInformation,
            @NonNull View disableShadow, @NonNull ImageView iconImage,
            @NonNull ImageView infoImgShadow, @NonNull ImageView promo,
            @NonNull TextViewB2b tvDescription, @NonNull TextView tvPaymentMethodName) {
        this.rootView = rootView;
        this.container = container;
        this.disableInformation = disableInformation;
        this.disableShadow = disableShadow;
        this.iconImage = iconImage;
        this.infoImgShadow = infoImgShadow;
        this.promo = promo;
        this.tvDescription = tvDescription;
        this.tvPaymentMethodName = tvPaymentMethodName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root narrowed to ConstraintLayout, so callers can use layout-specific
        // methods without casting the ViewBinding result.
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build LayoutParams of the right type for
        // the root; attaching is left to the step below, so the root and not the parent reaches
        // bind.
        View root = inflater.inflate(R.layout.payment_method_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // With eight lookups, a layout that lacks only tv_payment_method_name passes seven checks
        // and then breaks out with id set to that last id.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.disable_information;
            TextView disableInformation = ViewBindings.findChildViewById(rootView, id);
            if (disableInformation == null) {
                break missingId;
            }

            id = R.id.disable_shadow;
            View disableShadow = ViewBindings.findChildViewById(rootView, id);
            if (disableShadow == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.info_img_shadow;
            ImageView infoImgShadow = ViewBindings.findChildViewById(rootView, id);
            if (infoImgShadow == null) {
                break missingId;
            }

            id = R.id.promo;
            ImageView promo = ViewBindings.findChildViewById(rootView, id);
            if (promo == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextViewB2b tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_payment_method_name;
            TextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethodName == null) {
                break missingId;
            }

            // Throws ClassCastException instead of the missing-view exception if the layout's root
            // element is not a ConstraintLayout.
            return new PaymentMethodItemBinding((ConstraintLayout) rootView, container,
                    disableInformation, disableShadow, iconImage, infoImgShadow, promo,
                    tvDescription, tvPaymentMethodName);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:id/entry, so the message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
