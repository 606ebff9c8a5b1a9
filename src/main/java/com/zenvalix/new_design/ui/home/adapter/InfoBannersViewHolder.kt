/*
 * Builds one horizontal row per info banner inside the holder's root LinearLayout: a weighted
 * message on the left and a "more" link on the right, both coloured from the banner's colour
 * strings, over the banner's background colour. Tapping the link passes the banner URL to
 * NavHelper.handleUnknownUrl. Rows are built on the first bind only, so a recycled holder keeps
 * the banners it was first given.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.model.azaApi.homepage.InfoBanner
import com.zenvalix.navigation.NavHelper
import com.zenvalix.util.ui.textview.TextViewB2b

class InfoBannersViewHolder(context: Context, parent: ViewGroup) :
    AzaBaseViewHolder<List<InfoBanner>>(LayoutInflater.from(context).inflate(R.layout.info_banners_view_holder, parent, false)) {
    /**
     * The inflated layout's root must be a LinearLayout, or this cast throws when the holder is
     * created.
     */
    var view: LinearLayout = itemView as LinearLayout

    public override fun bind(data: List<InfoBanner>) {
        // Banners are only built once per holder
        if (view.childCount > 0) return
        view.removeAllViews()
        for (banner in data) {
            val linearLayout = LinearLayout(context)
            val textView = TextViewB2b(context)
            val linkView = TextViewB2b(context)
            linearLayout.addView(textView)
            linearLayout.addView(linkView)
            view.addView(linearLayout)
            linearLayout.setOrientation(LinearLayout.HORIZONTAL)
            val padding = context.getResources().getDimensionPixelSize(R.dimen.product_view_details_margin)
            linearLayout.setPadding(padding, padding, padding, padding)
            linearLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Width 0 with weight 1 gives the message all the width the wrap-content link leaves
            // over, so a long text wraps instead of pushing the link off the row.
            var params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1.0f;
            textView.setLayoutParams(params)
            textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            linkView.setText(context.getString(R.string.more))
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linkView.setLayoutParams(params);
            linkView.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort bind partway through the list.
            linkView.setTextColor(Color.parseColor(banner.textColor))
            linearLayout.setBackgroundColor(Color.parseColor(banner.backgroundColor))
            textView.setTextColor(Color.parseColor(banner.textColor))
            textView.setText(banner.text)
            // A banner without a URL still shows the link, but tapping it does nothing.
            linkView.setOnClickListener { banner.url?.let { NavHelper.handleUnknownUrl(it) } }
        }
    }
}
