package com.zenvalix.new_design.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.ViewHolderBannerLiveBinding
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.stream.model.BannerLive

/**
 * The live stream bar of the home page: its banners take turns in [com.zenvalix.view.BannerLiveView]; a tap
 * opens the live.
 */
class BannerLiveViewHolder(private val binding: ViewHolderBannerLiveBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.containerBannerLive.setOnClickListener { NavHelper.endpoint(DeeplinkEndpoints.LIVE).sendEvent() }
    }

    /**
     * The cycle is started once per view; later binds leave the running one alone. An empty list
     * shows nothing.
     */
    fun bind(bar: List<BannerLive>) {
        if (bar.isNotEmpty() && !binding.containerBannerLive.isStartAnimation) {
            binding.containerBannerLive.startBlinkingAnimation(bar)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = BannerLiveViewHolder(
            ViewHolderBannerLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
