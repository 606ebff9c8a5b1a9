/*
 * Renders one promo row and lets rows that have a description expand and collapse their extra
 * text. bind sets each view's visibility from hasSeparator, description and longTitle, then writes
 * the texts. Clicks on the title, value or image call expandAction with the adapter position, but
 * only when the row is expandable. The adapter answers by calling toggleInfo on this holder, which
 * flips visibility only when the extra text is non-empty.
 */
package com.zenvalix.fragment.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvalix.R
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.cart.PromoInfo
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible

class PromoInfoViewHolder(parent: ViewGroup,
                          val expandAction: (Int) -> Unit) : BaseDataViewHolder<PromoInfo>(parent,
  R.layout.promo_info_view_holer) {

  private val titleView = itemView.findViewById<TextViewB2b>(R.id.name)
  private val valueView = itemView.findViewById<TextViewB2b>(R.id.vv)
  private val additionalInfoImage = itemView.findViewById<ImageView>(R.id.additional_promo_image)
  private val additionalPromoInfo = itemView.findViewById<TextViewB2b>(R.id.additional_promo_info)
  private val divider: View = itemView.findViewById(R.id.divider)
  private val main: LinearLayout = itemView.findViewById(R.id.main)
  
  /**
   * Stays false until the first bind, so clicks before that do nothing.
   */
  private var expandable = false
  
  init {
    // The three click targets share this check so they behave the same.
    val expand =  {
      if (expandable) {
        expandAction(adapterPosition)
      }
    }
    
    titleView.setOnClickListener {
      expand()
    }
    additionalInfoImage.setOnClickListener {
      expand()
    }
    valueView.setOnClickListener {
      expand()
    }
  }
  
  override fun bind(data: PromoInfo?) {
    super.bind(data)
    
    withData {
      expandable = description != null
      // A separator row shows only the divider; for example, hasSeparator true hides main and the
      // info image.
      main.visibility = (!hasSeparator).mapToVisible()
      divider.visibility = hasSeparator.mapToVisible()
      additionalInfoImage.visibility = (!hasSeparator && description != null).mapToVisible()
      // When longTitle is present it is written into titleView after title, so it replaces title there
      // and valueView is hidden.
      valueView.visibility = (longTitle == null).mapToVisible()
      title?.applyToView(titleView)
      stringValue?.applyToView(valueView)
      description?.applyToView(additionalPromoInfo)
      // Clearing the text drops a description left from an earlier bind of this recycled holder,
      // so toggleInfo cannot reveal it.
      if (description == null) {
        additionalPromoInfo.text = ""
        additionalPromoInfo.visibility = View.GONE
      }
      longTitle?.applyToTextView(titleView) { }
    }
    
  }
  
  fun toggleInfo() {
    
    // A null or empty text leaves visibility unchanged, so rows without a description never
    // expand.
    additionalPromoInfo.text?.run {
      if (this@run.isNotEmpty()) {
        additionalPromoInfo.visibility = if (additionalPromoInfo.visibility == View.GONE) View.VISIBLE else View.GONE
      }
    }
    
  }
  
}
