/*
 * Shows the newsletter bar, whose discount text comes from the app config held by the injected
 * AppDataCollection rather than from the bound Newsletter, which bind does not read. Tapping
 * subscribe applies the config text again, arms the close button and sends the newsletter deeplink
 * event. The close button only hides the bar after subscribe has been tapped at least once.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.model.azaApi.homepage.Newsletter
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.util.ui.textview.TextViewB2b

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsletterSectionViewHolder(context: Context, parent: ViewGroup):
    AzaBaseViewHolder<Newsletter>(
        LayoutInflater.from(context).inflate(
            R.layout.homepage_section_newsletter_bar, parent, false
        )
    ),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a missing definition fails in bind rather
     * than in the constructor.
     */
    val appDataCollection: AppDataCollection by inject()

    private val discountTextView: TextViewB2b =
        itemView.findViewById(R.id.newsletter_discount)
    private val closeButton: ImageView =
        itemView.findViewById(R.id.close_button)
    private val subscribeButton: TextViewB2b=
        itemView.findViewById(R.id.newsletter_subscription_button)

    override fun bind(data: Newsletter) {
        // If the config, its newsletter tabs or the main text is null, the text view keeps
        // whatever it showed before.
        appDataCollection.getAppConfig()?.newslettersTabs?.mainText?.let { it.applyToTextView(discountTextView) }

        subscribeButton.setOnClickListener {

            appDataCollection.getAppConfig()?.newslettersTabs?.mainText?.let {
                it.applyToTextView(
                    discountTextView
                )
            }
            // This listener is set inside the subscribe click, so before the first subscribe tap
            // the close button has no effect; once set, it hides the whole item view.
            closeButton.setOnClickListener {
                itemView.visibility = View.GONE
            }
            // Routes to the newsletter endpoint after the text and close handling are in place.
            NavHelper.endpoint(DeeplinkEndpoints.NEWSLETTER).sendEvent()
        }
    }
}
