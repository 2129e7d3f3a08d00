/*
 * Keeps an off-screen bitmap layer that holds the cover, draws it over whatever lies behind the
 * view, and erases it along the finger's path. The layer is rebuilt whenever the size changes, or
 * when a new cover bitmap is set after layout. A touch down starts the path, each move erases
 * along it, and lifting the finger samples the layer to measure how much has been cleared.
 * Reaching revealPercent clears the whole layer, stops further scratching and calls the listener.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.application.zomato.partner.dining.R

/**
 * A card covered by a layer that the user scratches off with a finger; once revealPercent of it
 * is scratched the rest clears and the listener is told.
 */
class ZScratchViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface Listener {
        fun onRevealed(view: ZScratchViewV2)
    }

    private var listener: Listener? = null
    private var scratchAllowed = true
    private var overlayWidth = 0
    private var overlayHeight = 0
    /**
     * Optional cover image; when it is null, the layer is filled with coverColor instead.
     */
    private var scratchBitmap: android.graphics.Bitmap? = null
    var revealPercent: Float = 50f
    /**
     * Once this is true, touches are no longer consumed.
     */
    private var revealed = false
    private var layer: android.graphics.Bitmap? = null
    private var layerCanvas: Canvas? = null
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR mode makes every pixel the stroke touches fully transparent in the layer, rather
        // than painting a colour on it.
        xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.getDimension(R.dimen.sushi_spacing_extra)
    }
    private val path = Path()
    var coverColor: Int = Color.GRAY

    fun setRevealListener(listener: Listener?) {
        this.listener = listener
    }

    /** Whether a finger scratches the cover; when not, touches go through. */
    fun setScratchAllowed(allowed: Boolean) {
        scratchAllowed = allowed
    }

    fun setOverlayWidth(width: Int) {
        overlayWidth = width
    }

    fun setOverlayHeight(height: Int) {
        overlayHeight = height
    }

    /** The cover is [bitmap], drawn at the overlay's size (the view's own when that is unset). */
    fun setScratchBitmap(bitmap: android.graphics.Bitmap?) {
        scratchBitmap = bitmap
        // Before the view has a size there is nothing to build; onSizeChanged builds the layer
        // once the size is known.
        if (width > 0 && height > 0) buildLayer(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new layer starts fully covered, so any scratches made before a size change are lost.
        if (w > 0 && h > 0) buildLayer(w, h)
    }

    /**
     * Creates a w by h ARGB bitmap and paints the cover into it. A cover bitmap is scaled into a
     * rectangle at the top left, overlayWidth by overlayHeight, and either side falls back to the
     * view's size when it is 0 or less.
     */
    private fun buildLayer(w: Int, h: Int) {
        layer = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).also {
            layerCanvas = Canvas(it).apply {
                val cover = scratchBitmap
                // coverColor is read only here, so changing it takes effect only at the next
                // rebuild.
                if (cover == null) drawColor(coverColor)
                else drawBitmap(
                    cover, null,
                    android.graphics.Rect(0, 0, overlayWidth.takeIf { s -> s > 0 } ?: w, overlayHeight.takeIf { s -> s > 0 } ?: h),
                    null
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass through to views below.
        if (revealed || !scratchAllowed) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // The whole path since the last down is erased again on each move, so the cleared
                // stroke follows the finger continuously.
                layerCanvas?.drawPath(path, erasePaint)
                invalidate()
            }
            // The check runs only when the finger lifts, not while it is moving.
            MotionEvent.ACTION_UP -> if (scratchedPercent() >= revealPercent) reveal()
        }
        // Consuming the down event is what makes the view receive the later move and up events.
        return true
    }

    /**
     * Can also be called directly to clear the cover without any scratching.
     */
    fun reveal() {
        revealed = true
        layerCanvas?.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
        invalidate()
        listener?.onRevealed(this)
    }

    /**
     * Estimates the cleared share by sampling one pixel in every 8 along each axis and counting
     * the fully transparent ones. For a 100 by 50 layer that is 13 columns by 7 rows, or 91
     * samples; 46 clear samples give about 50.5, which meets the default of 50.
     */
    private fun scratchedPercent(): Float {
        val bitmap = layer ?: return 0f
        var clear = 0
        var total = 0
        val step = 8
        // With a cover bitmap and an overlay size set, only the overlay area is sampled, clipped
        // to the layer, since that is where the cover is drawn.
        val w = if (scratchBitmap != null && overlayWidth > 0) minOf(overlayWidth, bitmap.width) else bitmap.width
        val h = if (scratchBitmap != null && overlayHeight > 0) minOf(overlayHeight, bitmap.height) else bitmap.height
        for (x in 0 until w step step) for (y in 0 until h step step) {
            total++
            if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) == 0) clear++
        }
        // A sample area of zero size counts as nothing scratched.
        return if (total == 0) 0f else clear * 100f / total
    }

    override fun onDraw(canvas: Canvas) {
        layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
