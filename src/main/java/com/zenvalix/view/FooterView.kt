package com.zenvalix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvalix.databinding.ViewFooterBinding
import com.zenvalix.util.helpers.ActivityHelper

/**
 * The contact footer: its texts are filled by the screen holding it; the social icons open the
 * shop's Facebook, Instagram and YouTube pages.
 */
class FooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFooterBinding =
        ViewFooterBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        binding.footerFacebook.setOnClickListener { ActivityHelper.startFacebook(context) }
        binding.footerInstagram.setOnClickListener { ActivityHelper.startInstagram(context) }
        binding.footerYoutube.setOnClickListener { ActivityHelper.startYoutube(context) }
    }
}
