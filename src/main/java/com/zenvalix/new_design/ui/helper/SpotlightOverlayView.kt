package com.zenvalix.new_design.ui.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Dims everything except a rectangular hole, which leaves the highlighted view uncovered.
 */
class SpotlightOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var holeRect: RectF? = null

    private val dimPaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val location = IntArray(2)

    init {
        // The hole is cut out of the dim layer, which needs an offscreen buffer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The hole in screen coordinates (as from getLocationOnScreen).
     */
    fun setHoleRect(rect: RectF) {
        holeRect = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        holeRect?.let { hole ->
            getLocationOnScreen(location)
            val local = RectF(hole)
            local.offset(-location[0].toFloat(), -location[1].toFloat())
            canvas.drawRect(local, clearPaint)
        }
    }
}
