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
 * Dims the screen except for a clear hole over the highlighted view. The hole is given in screen
 * coordinates, as getLocationOnScreen reports them.
 */
class SpotlightOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val maskPaint = Paint().apply { color = Color.argb(178, 0, 0, 0) }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val cornerRadius = 8 * resources.displayMetrics.density
    private var holeRect: RectF? = null

    init {
        // CLEAR needs an offscreen layer to cut through the mask only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setHoleRect(rect: RectF) {
        holeRect = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        holeRect?.let { hole ->
            val location = IntArray(2)
            getLocationOnScreen(location)
            val local = RectF(hole).apply { offset(-location[0].toFloat(), -location[1].toFloat()) }
            canvas.drawRoundRect(local, cornerRadius, cornerRadius, holePaint)
        }
    }
}
