/*
 * Fills the product page's loyalty block from the product's money-back data: a tier icon, a short
 * price label, a title, a description and a login or join button. bind returns at once when there
 * is no money-back data and leaves the views as they were. The button's state is read from the
 * injected UserRepository on each bind.
 */
package com.zenvalix.fragment.product.viewHolder

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewPointsViewHolder(parent: ViewGroup) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_loyal_points), KoinComponent{

    private val content: TextViewB2b = itemView.findViewById(R.id.content)
    private val login: TextViewB2b = itemView.findViewById(R.id.login)
    /**
     * Captured once, before any bind, so a reused holder that last showed the join text can switch
     * back to the layout's original login text.
     */
    private val loginDefaultText: CharSequence? = login.text
    private val title: TextViewB2b = itemView.findViewById(R.id.title)
    private val desc: TextViewB2b = itemView.findViewById(R.id.desc)
    private val piggy: ImageView = itemView.findViewById(R.id.piggy)
    private val userRepository: UserRepository by inject ()

    override fun bind(data: ProductDetails?) {
        // A null product or null moneyBack leaves every view with the content from its previous
        // binding.
        val item = data?.moneyBack ?: return

        piggy.setImageDrawable(getPiggyDrawable(item.segmentName))

        item.priceShortLabel?.applyToTextView(content)
        item.priceLabel?.let {
            title.text = it.title
            it.description?.applyToTextView(desc)
        }

        // Logged-in members see no button. Logged-in non-members get the sign string and the join
        // deeplink. Everyone else gets the original text and the login deeplink. Text, visibility
        // and listener are set in each shown branch because the holder is reused.
        if (userRepository.isUserLoggedIn() && userRepository.isRewardsProgramMember()) {
            login.hide()
        } else if (userRepository.isUserLoggedIn()) {
            login.text = itemView.context.getString(R.string.sign)
            login.show()
            login.setOnClickListener { NavHelper.endpoint(DeeplinkEndpoints.JOIN_LOYAL_PROGRAM).sendEvent() }
        } else {
            login.text = loginDefaultText
            login.show()
            login.setOnClickListener { NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent() }
        }

    }

    /**
     * Only the exact, case-sensitive names Silver, Gold and Bronze get a tier icon. Null or any
     * other name, such as "silver", falls back to skarbonka.
     */
    fun getPiggyDrawable(name: String?): Drawable? = ContextCompat.getDrawable(
        itemView.context, when (name) {
            "Silver" -> R.drawable.ic_icon_silver
            "Gold" -> R.drawable.ic_icon_gold
            "Bronze" -> R.drawable.ic_icon_bronze
            else -> R.drawable.skarbonka
        }
    )

}
