package com.zenvalix.fragment.product.viewHolder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.zenvalix.model.azaApi.product.ProductDetails

/**
 * A product page row bound with the product's details.
 */
abstract class BaseProductDetailsViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseDataViewHolder<ProductDetails>(parent, layoutId)
