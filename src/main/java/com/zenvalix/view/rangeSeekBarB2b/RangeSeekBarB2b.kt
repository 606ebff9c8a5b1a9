/*
 * Both thumbs are kept as fractions from 0.0 to 1.0, and values of T appear only at the edges. The
 * selected-value setters normalize, while the getters and the listener convert back to the bounds'
 * number type. Touch handling maps x positions to fractions between the padded thumb centers.
 * setRangeValues must run before any selected value is read or set, because both conversions read
 * the lateinit bounds.
 */
package com.zenvalix.view.rangeSeekBarB2b

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A bar with two thumbs that select a range between [absoluteMinValue] and [absoluteMaxValue].
 * Dragging the thumb nearest to the touch moves it; the listener hears every step while
 * [isNotifyWhileDragging] is on, otherwise once when the finger is lifted.
 */
class RangeSeekBarB2b<T : Number> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    lateinit var absoluteMinValue: T
        private set

    lateinit var absoluteMaxValue: T
        private set

    var isNotifyWhileDragging = false

    /**
     * The listener receives this view, then the selected min and max, and is called only from
     * notifyListener.
     */
    private var listener: ((RangeSeekBarB2b<T>?, T?, T?) -> Unit)? = null

    // Thumb positions as fractions of the range, 0.0 to 1.0.
    private var normalizedMin = 0.0
    /**
     * The setters and moveThumb all keep normalizedMin at or below normalizedMax.
     */
    private var normalizedMax = 1.0

    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL; while it is null, moveThumb does nothing.
     */
    private var pressedThumb: Thumb? = null

    private val density = resources.displayMetrics.density
    /**
     * 10 dp in pixels, e.g. 20 px at density 2.0; it also insets both line ends so the thumbs stay
     * inside the padding.
     */
    private val thumbRadius = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density; color = Color.LTGRAY }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density; color = Color.BLACK }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    private enum class Thumb { MIN, MAX }

    fun setOnRangeSeekBarChangeListener(listener: ((RangeSeekBarB2b<T>?, T?, T?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Sets the bounds; the selected values keep their place as fractions of the range.
     */
    fun setRangeValues(minValue: T, maxValue: T) {
        absoluteMinValue = minValue
        absoluteMaxValue = maxValue
        invalidate()
    }

    var selectedMinValue: T
        get() = toValue(normalizedMin)
        set(value) {
            // Clamped to 0 through normalizedMax, so a min above the current max lands on the max
            // instead of crossing it.
            normalizedMin = toNormalized(value).coerceIn(0.0, normalizedMax)
            invalidate()
        }

    var selectedMaxValue: T
        get() = toValue(normalizedMax)
        set(value) {
            // Clamped from normalizedMin up to 1.0, so when both are set, the order of the calls
            // can change the result.
            normalizedMax = toNormalized(value).coerceIn(normalizedMin, 1.0)
            invalidate()
        }

    private fun toNormalized(value: T): Double {
        val min = absoluteMinValue.toDouble()
        val span = absoluteMaxValue.toDouble() - min
        // Equal bounds map every value to 0.0 instead of dividing by zero; with bounds 0 and 200,
        // the value 50 gives 0.25.
        return if (span == 0.0) 0.0 else (value.toDouble() - min) / span
    }

    /**
     * Turns a fraction back into a value of the bounds' own number type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toValue(normalized: Double): T {
        val min = absoluteMinValue.toDouble()
        val value = min + normalized * (absoluteMaxValue.toDouble() - min)
        // The type of absoluteMinValue picks the conversion. With Int bounds 0 and 200 and
        // fraction 0.333, the value 66.6 rounds to 67; Double bounds get the Double as it is.
        return when (absoluteMinValue) {
            is Float -> value.toFloat()
            is Int -> Math.round(value).toInt()
            is Long -> Math.round(value)
            else -> value
        } as T
    }

    private fun lineStart() = paddingLeft + thumbRadius
    private fun lineEnd() = width - paddingRight - thumbRadius
    private fun toScreenX(normalized: Double) = (lineStart() + normalized * (lineEnd() - lineStart())).toFloat()
    /**
     * This is the inverse of toScreenX, with touches beyond the ends clamped; for a line from 20
     * to 220 px, x = 70 gives 0.25.
     */
    private fun toNormalizedX(x: Float) = ((x - lineStart()) / (lineEnd() - lineStart())).toDouble().coerceIn(0.0, 1.0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the thumb diameter plus the vertical padding; width takes what the parent
        // allows.
        val height = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(lineStart(), centerY, lineEnd(), centerY, linePaint)
        val minX = toScreenX(normalizedMin)
        val maxX = toScreenX(normalizedMax)
        // The black segment between the thumbs marks the selection over the gray full line.
        canvas.drawLine(minX, centerY, maxX, centerY, rangePaint)
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint)
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val minDistance = abs(event.x - toScreenX(normalizedMin))
                val maxDistance = abs(event.x - toScreenX(normalizedMax))
                val thumbX = toScreenX(normalizedMin)
                // The nearer thumb wins. A tie happens when the thumbs are stacked or the touch is
                // exactly midway, and then the side of the min thumb decides. A touch right on
                // stacked thumbs takes MAX in the left half, so a pair stuck at 0.0 can still be
                // pulled apart.
                pressedThumb = when {
                    minDistance < maxDistance -> Thumb.MIN
                    minDistance > maxDistance -> Thumb.MAX
                    event.x < thumbX -> Thumb.MIN
                    event.x > thumbX -> Thumb.MAX
                    normalizedMin < 0.5 -> Thumb.MAX
                    else -> Thumb.MIN
                }
                // Keeps a scrolling parent from taking the drag; the request is released on UP or
                // CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The chosen thumb jumps to the touch point at once.
                moveThumb(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveThumb(event.x)
                pressedThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)
                // Without notify-while-dragging, the listener hears once here, on CANCEL as well
                // as UP.
                if (!isNotifyWhileDragging) notifyListener()
            }
        }
        // Every event is consumed while the view is enabled, so MOVE and UP keep arriving.
        return true
    }

    private fun moveThumb(x: Float) {
        val normalized = toNormalizedX(x)
        when (pressedThumb) {
            // Clamped against the other thumb, so the thumbs can meet but never cross.
            Thumb.MIN -> normalizedMin = normalized.coerceAtMost(normalizedMax)
            Thumb.MAX -> normalizedMax = normalized.coerceAtLeast(normalizedMin)
            null -> return
        }
        invalidate()
        if (isNotifyWhileDragging) notifyListener()
    }

    private fun notifyListener() {
        // Values are recomputed from the fractions on each call, so they carry the rounding of T.
        listener?.invoke(this, selectedMinValue, selectedMaxValue)
    }
}
