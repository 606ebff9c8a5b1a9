/*
 * Gives typed access to the views of the orders_product layout: a RelativeLayout root and nine
 * children. Both inflate overloads build the view tree from R.layout.orders_product and pass its
 * root to bind. bind looks up each required child by id and constructs the holder only when all of
 * them are found. Because the constructor is private, bind is the only way to get an instance, so
 * every field is non-null once one exists. A layout lacking any of the ids fails at bind time with
 * an exception naming the first id not found.
 */
package com.zenvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.R;
import com.zenvalix.util.ui.textview.TextViewB2b;

public final class OrdersProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextViewB2b itemInternationalSize;

    @NonNull
    public final LinearLayout priceContainer;

    @NonNull
    public final TextViewB2b producerSize;

    @NonNull
    public final TextViewB2b tvProductColor;

    @NonNull
    public final TextViewB2b tvProductPrice;

    @NonNull
    public final TextViewB2b tvProductQuantity;

    @NonNull
    public final TextViewB2b tvProductTitle;

    @NonNull
    public final TextViewB2b tvRate;

    /**
     * Private, so its only caller is bind, after each argument has passed its null check; the
     * fields are set once and never reassigned.
     */
    private OrdersProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProduct,
            @NonNull TextViewB2b itemInternationalSize, @NonNull LinearLayout priceContainer,
            @NonNull TextViewB2b producerSize, @NonNull TextViewB2b tvProductColor,
            @NonNull TextViewB2b tvProductPrice, @NonNull TextViewB2b tvProductQuantity,
            @NonNull TextViewB2b tvProductTitle, @NonNull TextViewB2b tvRate) {
        this.rootView = rootView;
        this.imgProduct = imgProduct;
        this.itemInternationalSize = itemInternationalSize;
        this.priceContainer = priceContainer;
        this.producerSize = producerSize;
        this.tvProductColor = tvProductColor;
        this.tvProductPrice = tvProductPrice;
        this.tvProductQuantity = tvProductQuantity;
        this.tvProductTitle = tvProductTitle;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrdersProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot create LayoutParams for the root, so layout_
        // attributes on the root element of the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrdersProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater make LayoutParams that match
        // the parent's type while still returning the inflated root rather than the parent, which
        // is what bind must receive.
        View root = inflater.inflate(R.layout.orders_product, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which therefore requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrdersProductBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Checks run in field order and stop at the first null; e.g. if only tv_product_color is
        // absent, four lookups succeed, the fifth breaks out, and id is left as
        // R.id.tv_product_color.
        missingId: {
            id = R.id.img_product;
            ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.itemInternationalSize;
            TextViewB2b itemInternationalSize = ViewBindings.findChildViewById(rootView, id);
            if (itemInternationalSize == null) {
                break missingId;
            }

            id = R.id.price_container;
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.producer_size;
            TextViewB2b producerSize = ViewBindings.findChildViewById(rootView, id);
            if (producerSize == null) {
                break missingId;
            }

            id = R.id.tv_product_color;
            TextViewB2b tvProductColor = ViewBindings.findChildViewById(rootView, id);
            if (tvProductColor == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            TextViewB2b tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_quantity;
            TextViewB2b tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvProductQuantity == null) {
                break missingId;
            }

            id = R.id.tv_product_title;
            TextViewB2b tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextViewB2b tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type fails here with ClassCastException instead of the missing-view exception.
            return new OrdersProductBinding((RelativeLayout) rootView, imgProduct,
                    itemInternationalSize, priceContainer, producerSize, tvProductColor,
                    tvProductPrice, tvProductQuantity, tvProductTitle, tvRate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
