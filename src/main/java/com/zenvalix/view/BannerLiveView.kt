/*
 * Cycles a banner through a list of labels by fading the title out, swapping its text, text colour
 * and background colour, then fading it back in. startBlinkingAnimation joins two alpha animators
 * into a loop. When the fade-out ends, the view moves to the next banner and starts the fade-in.
 * When the fade-in ends, it posts a delayed restart of the fade-out. The attach and detach hooks
 * pause and resume that loop through the fades and nextRound fields, which the start call sets.
 */
package com.zenvalix.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvalix.databinding.ViewBannerViewBinding
import com.zenvalix.stream.model.BannerLive

class BannerLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so that init can add its root as the only child.
     */
    internal val binding: ViewBannerViewBinding by lazy {
        ViewBannerViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * The index of the banner on screen; it is never reset, so a later start call begins from
     * where the last cycle stopped.
     */
    private var currentTextIndex = 0
    private val animationDuration = 200L
    private val pauseDuration = 300L

    var isStartAnimation = false

    /**
     * The cycle's two fades and its next round, kept so that a detached view stops the cycle and an
     * attached one goes on with it.
     */
    private var fades: List<Animator> = emptyList()
    private var nextRound: Runnable? = null

    init {
        addView(binding.root)
    }

    /**
     * The list must not be empty, since the first label is read by index, and every colour string
     * must be one that Color.parseColor accepts, or it throws. One round takes 200 ms to fade out,
     * 200 ms to fade in and a 300 ms pause, so each banner step lasts 700 ms.
     */
    fun startBlinkingAnimation(listBanner: List<BannerLive>) {

        isStartAnimation = true

        val textToFadeOut = binding.title
        val fadeOutAnimator =
            ObjectAnimator.ofFloat(textToFadeOut, "alpha", 1f, 0f).apply {
                duration = animationDuration
            }

        val textToFadeIn = binding.title
        val fadeInAnimator =
            ObjectAnimator.ofFloat(textToFadeIn, "alpha", 0f, 1f).apply {
                duration = animationDuration
            }

        fadeOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Wraps around: with three banners the indices run 0, 1, 2, 0; with one banner the
                // same label is shown again.
                val nextTextIndex = (currentTextIndex + 1) % listBanner.size
                val nextBanner = listBanner[nextTextIndex]
                val colorTo = Color.parseColor(nextBanner.style.backgroundColor)
                val colorFrom = Color.parseColor(listBanner[currentTextIndex].style.backgroundColor)
                val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo).apply {
                    duration = animationDuration
                    addUpdateListener { animator ->
                        binding.main.setBackgroundColor(animator.animatedValue as Int)
                    }
                }

                // Advanced only after both colours are read, so colorFrom is always the banner
                // being left.
                currentTextIndex = nextTextIndex
                colorAnimation.start()
                binding.title.text = nextBanner.label
                binding.title.setTextColor(Color.parseColor(nextBanner.style.color))
                fadeInAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        fadeInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The restart runs on the view's message queue after the 300 ms pause, which
                // closes the loop.
                nextRound = Runnable { fadeOutAnimator.start() }.also { postDelayed(it, pauseDuration) }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        fades = listOf(fadeOutAnimator, fadeInAnimator)
        binding.title.text = listBanner[currentTextIndex].label
        binding.main.setBackgroundColor(Color.parseColor(listBanner[currentTextIndex].style.backgroundColor))
        fadeOutAnimator.start()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animator.resume acts only on paused animators, so a fade cut off by a detach continues
        // from where it stopped.
        fades.forEach { it.resume() }
        // If no fade is running, the detach came during the pause and its posted restart was
        // removed, so the restart is posted again; before any start, nextRound is null and nothing
        // happens.
        if (fades.none { it.isRunning }) nextRound?.let { postDelayed(it, pauseDuration) }
    }

    override fun onDetachedFromWindow() {
        // Removing the pending restart first keeps it from starting a fade while the view is
        // detached.
        removeCallbacks(nextRound)
        fades.forEach { it.pause() }
        super.onDetachedFromWindow()
    }
}
