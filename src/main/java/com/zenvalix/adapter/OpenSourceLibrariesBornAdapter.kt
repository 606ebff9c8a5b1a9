/*
 * Renders each open-source library as one block of HTML-formatted text. For each row,
 * onBindViewHolder reads the library from the provider, builds markup for its name, authors and
 * license, converts it with Html.fromHtml and makes the links clickable. The provider supplies the
 * items and the context used for inflation.
 */
package com.zenvalix.adapter

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.OpenSourceLibrary
import com.zenvalix.util.ui.textview.TextViewB2b

class OpenSourceLibrariesBornAdapter(provider: BaseAdapterProvider<OpenSourceLibrary>) :
    BaseBornAdapter<OpenSourceLibrariesBornAdapter.ViewHolder, BaseAdapterProvider<OpenSourceLibrary>>(
        provider
    ) {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val adapterPosition = viewHolder.adapterPosition
        val library = provider.getItem(adapterPosition)
        // For a library with name "Foo" and url "u", the heading is <h3><a href="u">Foo</a></h3>,
        // a linked title.
        val heading = "<h3><a href=\"${library.url}\">${library.name}</a></h3>"
        val sb = StringBuilder(heading)
        // Puts each author on its own line; with an empty author list nothing is added here.
        for (author: String in library.authors) {
            sb.append("$author<br/>")
        }
        // The license header appears only when it is non-empty, with line breaks before it and a
        // blank line after it.
        if (provider.collection[adapterPosition].licenseHeader.isNotEmpty())
            sb.append("<br/>${library.licenseHeader}<br/><br/>")
        // A non-empty license URL is shown as indented link text whose visible text is the URL
        // itself.
        if (provider.getItem(adapterPosition).licenseUrl.isNotEmpty())
            sb.append("<p style=\"margin-left: 30px;\"><a href=\"${library.licenseUrl}\">${library.licenseUrl}</a></p><br/>")
        // The overview is always appended last, whether or not the optional parts were added.
        sb.append(library.licenseOverview)
        viewHolder.tvDescription.text =
            Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the anchor spans would render but would not respond to taps.
        viewHolder.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(provider.context).inflate(R.layout.open_source_item, viewGroup, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDescription = itemView.findViewById<TextViewB2b>(R.id.tv_open_source_item_description)!!
    }
}
