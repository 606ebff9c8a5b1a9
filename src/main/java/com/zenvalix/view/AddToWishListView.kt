/*
 * Shows a heart icon on a circular background that works as a two-state wish-list toggle, with an
 * optional orange look. Every path that changes the state goes through setSelected: toggle, the
 * LiveData observer and the visibility hooks. setSelected calls setChecked or setUnchecked, which
 * swap the drawable and update isChecked. A bound LiveData is observed through
 * AzaViewLifecycleOwner, which is started when created and on attach and stopped on detach, so a
 * detached view gets no updates until it is attached again.
 */
package com.zenvalix.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenvalix.R

class AddToWishListView : FrameLayout {

    private val customViewLifecycleOwner = AzaViewLifecycleOwner()

    /**
     * Holds the heart state; setChecked and setUnchecked return early when it already matches, so
     * only a real change swaps the drawable.
     */
    private var isChecked = false

    // activate orange color
    private var isOrange = false
    /**
     * Set by init in every constructor, which is why later code dereferences it with !!.
     */
    private var iv : ImageView? = null

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(context)
    }

    var isSelectedLiveData: LiveData<Boolean>? = null
        set(value) {
            // Both branches remove observers from the previous LiveData so an old source cannot
            // keep driving the view; a null value only clears it.
            if (value == null) {
                field?.removeObservers(customViewLifecycleOwner)
                field = value
            } else {
                field?.removeObservers(customViewLifecycleOwner)
                field = value
                initLiveDataMode()
            }
        }

    private fun initLiveDataMode() {
        isSelectedLiveData?.observe(customViewLifecycleOwner, Observer {
            // Example: an emitted true calls setSelected(true), which fills the heart; emitting
            // true again changes nothing because setChecked returns early.
            this.isSelected = it
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        customViewLifecycleOwner.startListening()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        customViewLifecycleOwner.stopListening()
    }

    fun init(context: Context) {
        iv = ImageView(context).also {
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart))
            addView(it)
        }

        background = ContextCompat.getDrawable(context, R.drawable.white_circle_with_shadow)
        elevation = 3f
    }

    fun setOrange() {
        // Redraws the current state directly, since setChecked and setUnchecked skip work when the
        // state is unchanged; the flag makes later changes pick the orange drawables.
        isOrange = true
        background = ContextCompat.getDrawable(context, R.drawable.border_add_wishlist_button)
        if (isChecked) {
            iv!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_heart_fill_orange
                )
            )
        } else {
            iv!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_orange))
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) setChecked() else setUnchecked()
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            // Reapplying the current state keeps the View's selected flag in step with isChecked;
            // the drawable stays the same because the state does not change.
            this.isSelected = isChecked
        }
        super.setVisibility(visibility)
    }

    override fun onDisplayHint(hint: Int) {
        if (hint == View.INVISIBLE) {
            this.isSelected = isChecked
        }
        super.onDisplayHint(hint)
    }

    fun setChecked() {
        if (isChecked) return

        if(!isOrange)
            iv!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_heart_fill
                )
            )
        else iv!!.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_heart_fill_orange
            )
        )

        isChecked = true
    }

    fun setUnchecked() {
        if (!isChecked) return

        if(!isOrange)
            iv!!.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_heart))
        else iv!!.setImageDrawable(
            AppCompatResources.getDrawable(context, R.drawable.ic_heart_orange))
        isChecked = false
    }

    fun toggle() {
        // Goes through isSelected so the View's selected flag and the drawable change together.
        isSelected = !isChecked
    }

}
