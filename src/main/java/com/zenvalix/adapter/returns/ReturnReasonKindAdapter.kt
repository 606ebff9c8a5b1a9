/*
 * Binds return kinds into rows, styling each one by the status that the ReturnItem's
 * availableOrderReturnKinds map holds for that kind. Rows come from the listener, which also
 * receives the selection and close callbacks. Only status 1 makes a row clickable. Other statuses
 * grey the row out, and most of them replace the subtitle with a message from getStateForKind. The
 * view holder keeps the layout's original look so that a recycled row can be restored.
 */
package com.zenvalix.adapter.returns

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.returns.ReplacementInfo
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.model.azaApi.returns.ReturnKind
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ReplacementInfoUri
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.isNotEmptyOrNull

class ReturnReasonKindAdapter(
    val returnItem: ReturnItem,
    val replacementInfo: ReplacementInfo?,
    var listener: ReturnKindAdapterProvider
) : BaseBornAdapter<ReturnReasonKindAdapter.ReturnReasonKindViewHolder, BaseAdapterProvider<ReturnKind>>(listener) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnReasonKindViewHolder {
        // Inflates with the parent but without attaching, because RecyclerView attaches the row
        // itself.
        val view = LayoutInflater.from(provider.context).inflate(R.layout.return_reason_item, parent, false)
        return ReturnReasonKindViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReturnReasonKindViewHolder, position: Int) {
        val returnReasonKind = listener.getItem(position)
        // The map is keyed by the kind as a string, so kind 1 is looked up under "1"; a kind
        // missing from the map yields a null status.
        val status = returnItem.availableOrderReturnKinds[returnReasonKind.kind.toString()]


        // Only the first title entry is used, so each kind needs at least one title.
        holder.title.text = returnReasonKind.title[0].label
        // Cleared on every bind because holders are recycled; only the status 1 branch installs a
        // new listener.
        holder.itemView.setOnClickListener(null)

        when(status) {
            1 -> {
                // Restores the layout defaults captured in the view holder, undoing grey colours
                // or status text left by an earlier binding of this holder.
                holder.title.setTextColor(holder.defaultTitleColors)
                holder.subtitle.setTextColor(holder.defaultSubtitleColors)
                holder.subtitle.setLinkTextColor(holder.defaultSubtitleLinkColors)
                holder.subtitle.visibility = holder.defaultSubtitleVisibility
                holder.subtitle.text = holder.defaultSubtitleText
                holder.itemView.setOnClickListener {
                    listener.onReasonSelected(returnReasonKind.kind)
                }
                // The subtitle is overwritten only when the first subtext label is non-empty;
                // otherwise the restored default text stays.
                if (isNotEmptyOrNull(returnReasonKind.subtext?.get(0)?.label)) {
                    holder.subtitle.visibility = View.VISIBLE
                    returnReasonKind.subtext?.let { subtext ->
                        applyToTextView(subtext, holder.subtitle) {

                            // The lambda builds a replacement-info deep link from replacementInfo,
                            // passing nulls when it is absent, and then asks the listener to
                            // close.
                            NavHelper.deeplinkUri(
                                ReplacementInfoUri(
                                    replacementInfo?.title,
                                    replacementInfo?.contentFirst,
                                    replacementInfo?.contentList,
                                    replacementInfo?.contentSecond
                                )
                            ).sendEvent()
                            listener.onClose()
                        }
                    }

                }

            }
            5 -> {
                // Shows the no-size subtext with the same deep-link action as status 1, but the
                // row itself stays unclickable.
                if (isNotEmptyOrNull(returnReasonKind.subtextNoSize?.get(0)?.label)) {
                    holder.subtitle.visibility = View.VISIBLE
                    returnReasonKind.subtextNoSize?.let { subtext ->
                        applyToTextView(subtext, holder.subtitle) {

                            NavHelper.deeplinkUri(
                                ReplacementInfoUri(
                                    replacementInfo?.title,
                                    replacementInfo?.contentFirst,
                                    replacementInfo?.contentList,
                                    replacementInfo?.contentSecond
                                )
                            ).sendEvent()
                            listener.onClose()
                        }
                    }

                }
                holder.subtitle.setTextColor(ContextCompat.getColor(provider.context!!, R.color.dark_gray))
                holder.title.setTextColor(ContextCompat.getColor(provider.context!!, R.color.dark_gray))
                holder.subtitle.setLinkTextColor(ContextCompat.getColor(provider.context!!, R.color.dark_gray))

                // Replace any colors set on the subtitle with a single dark gray span
                val spannable = holder.subtitle.text as? Spannable ?: return
                // All existing foreground colour spans are removed and one dark grey span covering
                // the whole text is added, so coloured parts set by applyToTextView match the
                // greyed row.
                val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
                for (span in spans) {
                    spannable.removeSpan(span)
                }
                val color = ContextCompat.getColor(provider.context!!, R.color.dark_gray)
                spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.subtitle.text = spannable
            }
            // Statuses 2 to 4 replace the subtitle with a status message and grey the title and
            // subtitle with darkGray.
            2, 3, 4 -> {
                    holder.subtitle.visibility = View.VISIBLE
                    holder.subtitle.text = getStateForKind(returnReasonKind.kind, status!!)
                    holder.title.setTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
                    holder.subtitle.setTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
                    holder.subtitle.setLinkTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
            }

            else -> {
                // Any other status is styled the same way and gets the generic message from
                // getStateForKind.
                holder.subtitle.visibility = View.VISIBLE
                holder.subtitle.text = getStateForKind(returnReasonKind.kind, status!!)
                holder.title.setTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
                holder.subtitle.setTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
                holder.subtitle.setLinkTextColor(ContextCompat.getColor(provider.context!!, R.color.darkGray))
            }
        }


    }

    /**
     * Maps a status to a subtitle message. Statuses 2, 3 and 4 each have their own text, and
     * status 3 picks between two texts by whether kind is 1. Any other status gets a generic text.
     */
    fun getStateForKind(kind: Int, status: Int): String {
        return when(status) {
            2 -> "Niedostępny, minął termin"
            3 -> if(kind == 1) "Produkt nie podlega zwrotowi" else "Produkt nie podlega wymianie"
            4 -> "Zaloguj się, aby skorzystać z wymiany"
            else -> "Niedostępny"
        }
    }

    inner class ReturnReasonKindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextViewB2b = itemView.findViewById(R.id.title)
        val subtitle: TextViewB2b = itemView.findViewById(R.id.subtext)
        /**
         * Read once when the holder is created, before any bind changes the views, so these hold
         * the values from the inflated layout.
         */
        val defaultTitleColors = title.textColors
        val defaultSubtitleColors = subtitle.textColors
        val defaultSubtitleLinkColors = subtitle.linkTextColors
        val defaultSubtitleVisibility = subtitle.visibility
        val defaultSubtitleText: CharSequence? = subtitle.text
    }

}
