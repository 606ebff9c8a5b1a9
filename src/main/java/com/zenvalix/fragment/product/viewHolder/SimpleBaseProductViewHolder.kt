package com.zenvalix.fragment.product.viewHolder

import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A product page row bound with a pair of strings (the simple gallery gets "" to the photo url).
 */
abstract class SimpleBaseProductViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseDataViewHolder<Pair<String, String>>(parent, layoutId)
