/*
 * A custom view that draws an offscreen bitmap over its content: onSizeChanged makes and fills the
 * bitmap, onTouchEvent erases finger strokes into it, and onDraw copies it to the screen. On each
 * lift of the finger, checkRevealed samples the bitmap's alpha and may call reveal, which clears
 * the rest and calls the listener.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch layer over a card: it is covered with [overlayColor] and finger strokes clear it.
 * Once about [revealThreshold] of it has been scratched the whole card is revealed and the
 * listener is told (once).
 */
class ScratchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface ScratchListener {
        fun onRevealed()
    }

    var listener: ScratchListener? = null
    /**
     * Read only when the bitmap is made, so a new colour shows after the next size change.
     */
    var overlayColor: Int = Color.LTGRAY
    var revealThreshold: Float = 0.5f
    var isRevealed: Boolean = false
        private set

    private var overlay: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    private val path = Path()
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        // A new size makes a new bitmap, filled unless already revealed, so earlier scratches are
        // lost.
        overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
            overlayCanvas = Canvas(it).apply { drawColor(if (isRevealed) Color.TRANSPARENT else overlayColor) }
        }
        // The stroke is an eighth of the width: a 400 px wide view scratches 50 px wide.
        erasePaint.strokeWidth = w / 8f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        overlay?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isRevealed) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> checkRevealed()
        }
        overlayCanvas?.drawPath(path, erasePaint)
        invalidate()
        // True keeps the move and up events coming; the path is never reset, so each event redraws
        // all earlier strokes too.
        return true
    }

    /** Clears the whole layer and tells the listener, once. */
    fun reveal() {
        if (isRevealed) return
        // Set before the listener runs, so a call to reveal from onRevealed returns at once.
        isRevealed = true
        overlayCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
        listener?.onRevealed()
    }

    private fun checkRevealed() {
        val bitmap = overlay ?: return
        // Samples a grid of points and counts the cleared ones.
        val step = 10
        var cleared = 0
        var total = 0
        // A 400 by 250 bitmap strides 40 and 25, sampling a 10 by 10 grid of 100 points; below 10
        // px the stride is 1.
        for (x in 0 until bitmap.width step maxOf(1, bitmap.width / step)) {
            for (y in 0 until bitmap.height step maxOf(1, bitmap.height / step)) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) cleared++
            }
        }
        // With the default 0.5, 50 cleared points out of 100 reveal the card.
        if (total > 0 && cleared.toFloat() / total >= revealThreshold) reveal()
    }
}
