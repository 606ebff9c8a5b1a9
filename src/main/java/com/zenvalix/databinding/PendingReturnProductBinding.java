/*
 * Gives typed access to the views of the pending_return_product layout: a RelativeLayout root with
 * fourteen TextViewB2b views, one ImageView and three LinearLayouts below it. Both inflate
 * overloads build the tree from R.layout.pending_return_product and pass its root to bind. bind
 * resolves all eighteen children by id in the same order as the fields are declared. It returns a
 * holder only when every lookup succeeds and otherwise throws with the name of the first missing
 * id. The private constructor keeps bind as the single entry point, so a holder never carries a
 * null view.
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

public final class PendingReturnProductBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, already typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewB2b count;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextViewB2b itemInternationalSize;

    @NonNull
    public final TextViewB2b itemSize;

    @NonNull
    public final LinearLayout productContainer;

    @NonNull
    public final LinearLayout productInfo;

    @NonNull
    public final TextViewB2b returnNumber;

    @NonNull
    public final LinearLayout returnNumberContainer;

    @NonNull
    public final TextViewB2b returnNumberValue;

    @NonNull
    public final TextViewB2b size;

    @NonNull
    public final TextViewB2b status;

    @NonNull
    public final TextViewB2b statusValue;

    @NonNull
    public final TextViewB2b tvPrice;

    @NonNull
    public final TextViewB2b tvProductCode;

    @NonNull
    public final TextViewB2b tvProductColor;

    @NonNull
    public final TextViewB2b tvProductTitle;

    @NonNull
    public final TextViewB2b type;

    @NonNull
    public final TextViewB2b typeValue;

    /**
     * Private and reached only from bind after all eighteen null checks. The argument order must
     * match the call in bind, because many parameters share the TextViewB2b type and a swapped
     * pair would still compile.
     */
    private PendingReturnProductBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewB2b count, @NonNull ImageView imgProduct,
            @NonNull TextViewB2b itemInternationalSize, @NonNull TextViewB2b itemSize,
            @NonNull LinearLayout productContainer, @NonNull LinearLayout productInfo,
            @NonNull TextViewB2b returnNumber, @NonNull LinearLayout returnNumberContainer,
            @NonNull TextViewB2b returnNumberValue, @NonNull TextViewB2b size,
            @NonNull TextViewB2b status, @NonNull TextViewB2b statusValue,
            @NonNull TextViewB2b tvPrice, @NonNull TextViewB2b tvProductCode,
            @NonNull TextViewB2b tvProductColor, @NonNull TextViewB2b tvProductTitle,
            @NonNull TextViewB2b type, @NonNull TextViewB2b typeValue) {
        // Assignments only: no view is configured here, so texts, images and visibility are left
        // to the code that uses the binding.
        this.rootView = rootView;
        this.count = count;
        this.imgProduct = imgProduct;
        this.itemInternationalSize = itemInternationalSize;
        this.itemSize = itemSize;
        this.productContainer = productContainer;
        this.productInfo = productInfo;
        this.returnNumber = returnNumber;
        this.returnNumberContainer = returnNumberContainer;
        this.returnNumberValue = returnNumberValue;
        this.size = size;
        this.status = status;
        this.statusValue = statusValue;
        this.tvPrice = tvPrice;
        this.tvProductCode = tvProductCode;
        this.tvProductColor = tvProductColor;
        this.tvProductTitle = tvProductTitle;
        this.type = type;
        this.typeValue = typeValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Overrides ViewBinding.getRoot with a narrower return type, so callers get the
        // RelativeLayout without casting.
        return rootView;
    }

    @NonNull
    public static PendingReturnProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root element have nothing to
        // produce LayoutParams from and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingReturnProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: the inflater gets false so that it returns the inflated
        // root, which bind needs, while parent still supplies the LayoutParams type.
        View root = inflater.inflate(R.layout.pending_return_product, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; addView places the root
            // after the parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PendingReturnProductBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Each lookup overwrites id before its test, so at a break id is exactly the missing view;
        // e.g. a layout lacking only status_value passes eleven checks and reports status_value.
        missingId: {
            id = R.id.count;
            TextViewB2b count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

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

            // The ids itemInternationalSize and itemSize are camelCase in R.id, unlike most ids
            // here, so the XML ids must keep that exact spelling for these lookups to find the
            // views.
            id = R.id.itemSize;
            TextViewB2b itemSize = ViewBindings.findChildViewById(rootView, id);
            if (itemSize == null) {
                break missingId;
            }

            id = R.id.product_container;
            LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
            if (productContainer == null) {
                break missingId;
            }

            id = R.id.product_info;
            LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.return_number;
            TextViewB2b returnNumber = ViewBindings.findChildViewById(rootView, id);
            if (returnNumber == null) {
                break missingId;
            }

            id = R.id.return_number_container;
            LinearLayout returnNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (returnNumberContainer == null) {
                break missingId;
            }

            id = R.id.return_number_value;
            TextViewB2b returnNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (returnNumberValue == null) {
                break missingId;
            }

            id = R.id.size;
            TextViewB2b size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.status;
            TextViewB2b status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_value;
            TextViewB2b statusValue = ViewBindings.findChildViewById(rootView, id);
            if (statusValue == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextViewB2b tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_code;
            TextViewB2b tvProductCode = ViewBindings.findChildViewById(rootView, id);
            if (tvProductCode == null) {
                break missingId;
            }

            id = R.id.tv_product_color;
            TextViewB2b tvProductColor = ViewBindings.findChildViewById(rootView, id);
            if (tvProductColor == null) {
                break missingId;
            }

            id = R.id.tv_product_title;
            TextViewB2b tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.type;
            TextViewB2b type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.type_value;
            TextViewB2b typeValue = ViewBindings.findChildViewById(rootView, id);
            if (typeValue == null) {
                break missingId;
            }

            // The cast requires the inflated layout's root to be a RelativeLayout; if it is not,
            // ClassCastException is thrown here rather than the missing-view exception.
            return new PendingReturnProductBinding((RelativeLayout) rootView, count, imgProduct,
                    itemInternationalSize, itemSize, productContainer, productInfo, returnNumber,
                    returnNumberContainer, returnNumberValue, size, status, statusValue, tvPrice,
                    tvProductCode, tvProductColor, tvProductTitle, type, typeValue);
        }
        // Reachable only through a break. The failing numeric id becomes its full resource name
        // for the message, e.g. one ending in id/type_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
