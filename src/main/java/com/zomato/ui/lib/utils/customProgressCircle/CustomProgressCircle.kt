/*
 * Draws a circular progress ring inside a FrameLayout, with a centred ZTextView child on top of
 * it. Each draw paints three shapes in order: a track oval, a filled inner oval, and an arc that
 * sweeps 360 * progress / maxValue degrees from startAngle. The setters only store a value and
 * call invalidate(), and onDraw reads the current fields. The two bounding rectangles are computed
 * only in onSizeChanged, so setDefaultStrokeWidth calls it directly to rebuild them.
 */
package com.zomato.ui.lib.utils.customProgressCircle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CustomProgressCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<CustomProgressCircleData> {
    /**
     * Both colours are copied into their paints on every draw, so their setters only need to
     * invalidate.
     */
    private var progressColour: Int
    private var trackColour: Int
    private var maxValue: Int
    /**
     * Uses the same units as maxValue and is never clamped: 25 out of 100 sweeps 90 degrees, and
     * values above maxValue overdraw a full ring.
     */
    private var progress: Float = 0f
    private var strokeWidth: Float
    /**
     * Canvas angles run clockwise from three o'clock, so 270 is the top.
     */
    private var startAngle: Float
    private val trackPaint: Paint
    private val progressPaint: Paint
    private val fillPaint: Paint
    /**
     * Stays empty until the first onSizeChanged, so nothing visible is drawn before layout.
     */
    private val arcBounds = RectF()
    private val centerText: ZTextView
    private val innerBounds: RectF

    init {
        // Locals shadow the fields so the paints can be built before the fields are assigned
        // further down.
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_10).toFloat()
        val trackColour = ContextCompat.getColor(context, R.color.sushi_grey_200)
        val progressColour = ContextCompat.getColor(context, R.color.sushi_red_500)
        val centerTextColour = ContextCompat.getColor(context, R.color.color_transparent)

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = trackColour
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = progressColour
            // The round cap gives both ends of the progress arc rounded tips; the track has no arc
            // ends, so it keeps the default cap.
            strokeCap = Paint.Cap.ROUND
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            color = centerTextColour
        }

        centerText = ZTextView(context)

        innerBounds = RectF()

        this.progressColour = progressColour
        this.trackColour = trackColour
        this.maxValue = 100 // Default max value
        this.strokeWidth = strokeWidth
        this.startAngle = 270f // Start at the top (default)

        // ViewGroups skip their own onDraw by default, so without this call the ring would never
        // appear.
        setWillNotDraw(false) // Ensure onDraw is called

        // Center the text inside the circle at double scale
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        centerText.layoutParams = params
        // Scaling happens about the view's centre pivot after layout, so the measured size stays
        // unscaled and the text can spill past its own bounds.
        centerText.scaleX = 2f
        centerText.scaleY = 2f
        addView(centerText)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the track (background circle)
        trackPaint.color = trackColour
        // The track is drawn first and the arc last, so the arc always sits on top of both ovals.
        canvas.drawOval(arcBounds, trackPaint)

        // Fill the inner circle with transparent color
        canvas.drawOval(innerBounds, fillPaint)

        // Draw the progress circle
        val sweepAngle = 360 * progress / maxValue
        // maxValue is promoted to Float, so a zero maxValue gives Infinity, or NaN when progress
        // is 0, instead of throwing.
        progressPaint.color = progressColour
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    /**
     * Bounds are recomputed only here, from the current strokeWidth, on a size change or when the
     * stroke width is set.
     */
    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        // The arc stroke is centred on its rectangle, so insetting by half the stroke keeps it
        // inside the view: 200x200 with a 20 px stroke gives an arc rectangle from 10 to 190.
        super.onSizeChanged(width, height, oldW, oldH)

        // Calculate bounds for the arc
        arcBounds.set(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )

        // Inset by the full stroke, this oval matches the inner edge of the ring: 20 to 180 in the
        // same example.
        innerBounds.set(
            0f + strokeWidth,
            0f + strokeWidth,
            width - strokeWidth,
            height - strokeWidth
        )
    }
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setDefaultStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        // The current size is passed as both new and old size, so only the bounds are rebuilt;
        // before the first layout, width and height are 0.
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
        invalidate()
    }

    fun setProgressBGColour(trackColour: Int) {
        this.trackColour = trackColour
        invalidate()
    }

    fun setProgressBarColour(progressColour: Int) {
        this.progressColour = progressColour
        invalidate()
    }

    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
        invalidate()
    }

    fun setCircleTextData(textData: TextData) {
        // Only the text is restyled here; the 2x scale set in init stays until setCircleTextScale
        // changes it.
        AtomicViewUtils.setDataHidden(centerText, ZTextData.Companion.create(46, textData))
    }

    fun setCircleTextScale(scale: Float) {
        centerText.scaleX = scale
        centerText.scaleY = scale
    }

    override fun setData(data: CustomProgressCircleData?) {
    }
}
