package com.zenvalix.adapter

import android.content.Context
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementsSections

/**
 * Supplies [AgreementBornAdapter] with its agreements and tells the host about link taps.
 */
interface AgreementAdapterProvider {
    fun getContext(): Context?

    fun getCollection(): List<AgreementItem>?

    fun getSections(): List<AgreementsSections>?

    /**
     * Called after a link in an agreement's text was tapped.
     */
    fun onUrlClicked()
}
