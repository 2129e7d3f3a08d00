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

    var listener: Listener? = null
    var revealPercent: Float = 50f
    private var revealed = false
    private var layer: android.graphics.Bitmap? = null
    private var layerCanvas: Canvas? = null
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.getDimension(R.dimen.sushi_spacing_extra)
    }
    private val path = Path()
    var coverColor: Int = Color.GRAY

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            layer = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).also {
                layerCanvas = Canvas(it).apply { drawColor(coverColor) }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (revealed) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                layerCanvas?.drawPath(path, erasePaint)
                invalidate()
            }
            MotionEvent.ACTION_UP -> if (scratchedPercent() >= revealPercent) reveal()
        }
        return true
    }

    fun reveal() {
        revealed = true
        layerCanvas?.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
        invalidate()
        listener?.onRevealed(this)
    }

    private fun scratchedPercent(): Float {
        val bitmap = layer ?: return 0f
        var clear = 0
        var total = 0
        val step = 8
        for (x in 0 until bitmap.width step step) for (y in 0 until bitmap.height step step) {
            total++
            if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) == 0) clear++
        }
        return if (total == 0) 0f else clear * 100f / total
    }

    override fun onDraw(canvas: Canvas) {
        layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
