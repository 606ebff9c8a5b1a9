/*
 * Adapter for banner cards whose count, items, context and click handling come from a
 * SlidingBannerAdapterProvider. Each card is sized from the parent's measured width, and bind
 * fills in the titles, fits the image height to the image's aspect ratio and loads the image. The
 * adapter is the click listener for every card: bind stores the position in the card's tag, and
 * onClick reads it back to tell the provider which banner to show more of.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.homepage.BannerElement
import com.zenvalix.model.azaApi.homepage.ImageInfo
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b

class SlidingBannerAdapter(provider: SlidingBannerAdapterProvider) :
    BaseBornAdapter<SlidingBannerAdapter.SlidingBannerViewHolder, SlidingBannerAdapterProvider>(provider),
    View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlidingBannerViewHolder {
        val v = LayoutInflater.from(provider.getContext())
            .inflate(R.layout.homepage_banner_second_item, parent, false)
        val holder = SlidingBannerViewHolder(v, this@SlidingBannerAdapter)
        val layoutParams = holder.itemView.layoutParams
        // Cards take 85% of the parent's measured width and are as tall as that full width, e.g. a
        // 1000px parent gives 850px by 1000px; an unmeasured parent (width 0) gives zero-sized
        // cards.
        layoutParams.width = (parent.getMeasuredWidth() * 0.85).toInt()
        layoutParams.height = parent.getMeasuredWidth()
        holder.itemView.layoutParams = layoutParams
        return holder
    }

    override fun onBindViewHolder(holder: SlidingBannerViewHolder, position: Int) {
        val bannerElement: BannerElement = provider.getItem(position)
        // Missing titles become empty strings, so a recycled card never keeps the previous
        // banner's text.
        holder.tvTitle.text = if (bannerElement.titles == null || bannerElement.titles!!.title == null) "" else bannerElement.titles!!.title
        holder.tvSubtitle.text = if (bannerElement.titles == null || bannerElement.titles!!.subtitle == null) "" else bannerElement.titles!!.subtitle
        val imageUrl = bannerElement.img_src_mobile
        val imageInfo: ImageInfo? = bannerElement.imageInfo
        if (imageInfo != null) {
            val imageView: ImageView = holder.img
            var layoutParams = holder.img.layoutParams
            // Height follows the image's aspect ratio, e.g. a 600x400 image at a layout width of
            // 300 gives 300 * (400 / 600) = 200.
            layoutParams.height = (layoutParams.width * ((imageInfo.height * 1.0f) / (imageInfo.width * 1.0f))).toInt()
            imageView.layoutParams = layoutParams
        }
        ImageLoader.loadImageWithSize(imageUrl, holder.img)
        // onClick reads this back to find the tapped banner.
        holder.itemView.tag = position
    }

    override fun getItemCount(): Int {
        return provider.getCollection().size
    }

    override fun onClick(v: View) {
        // The tag is the position from the last bind, cast to Int and looked up again in the
        // provider.
        provider.showMore(provider.getItem(v.tag as Int))
    }

    override fun getItemViewType(i: Int): Int {
        // Every item uses the same fixed view type, so all cards share one holder pool.
        return 66
    }

    /**
     * Item ids are simply the positions, so an item's id changes whenever items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inner, so it can reach the adapter; every card routes its clicks to the listener passed in,
     * which is the adapter itself.
     */
    inner class SlidingBannerViewHolder(view: View, listener: View.OnClickListener) :
        RecyclerView.ViewHolder(view) {
        val img: ImageView = itemView.findViewById<View>(R.id.img_banner_element) as ImageView
        val tvTitle: TextViewB2b = view.findViewById<View>(R.id.tv_banner_element_title) as TextViewB2b
        val tvSubtitle: TextViewB2b = view.findViewById<View>(R.id.tv_benner_element_subtitle) as TextViewB2b

        init {
            this.itemView.setOnClickListener(listener)
        }
    }
}
