/*
 * Draws a triangle with its apex at the top centre and its base along the bottom edge, filling the
 * view's full width and height. It is first painted with a solid fill, then the two slanted sides
 * are outlined with a thin stroke, and the base is left open. Both paths are rebuilt on each draw
 * from the current size, and a size change forces a redraw.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class PaymentTriangleView : View {

    @JvmOverloads
    constructor(ctx: Context, set: AttributeSet? = null, i: Int = 0): super(ctx, set, i)

    /**
     * Round caps soften the stroke ends at the two base corners, where the open stroke path starts
     * and stops.
     */
    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context).toFloat()
        color = ContextCompat.getColor(context, R.color.sushi_blue_300)
    }

    val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.sushi_white)
    }

    private var fillPath: Path = Path()
    private var strokePath: Path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The three points are bottom left, bottom right and top centre. For a 20 by 10 view they
        // are (0,10), (20,10) and (10,0).
        val point0 = Point().apply {
            x = 0
            y = 0
            y += height
        }
        val point1 = Point(point0.x + width, point0.y)
        val point2 = Point(point0.x + width / 2, 0)

        fillPath = Path()
        fillPath.moveTo(point0.x.toFloat(), point0.y.toFloat())
        fillPath.lineTo(point1.x.toFloat(), point1.y.toFloat())
        fillPath.lineTo(point2.x.toFloat(), point2.y.toFloat())
        canvas.drawPath(fillPath, fillPaint)

        val p0 = Point().apply {
            x = 0
            y = 0
            y += height
        }
        val p1 = Point(p0.x + width, p0.y)
        val p2 = Point(p0.x + width / 2, 0)

        strokePath = Path()
        // The stroke goes from bottom left up to the apex and down to bottom right without
        // closing, so no line is drawn along the base.
        strokePath.moveTo(p0.x.toFloat(), p0.y.toFloat())
        strokePath.lineTo(p2.x.toFloat(), p2.y.toFloat())
        strokePath.lineTo(p1.x.toFloat(), p1.y.toFloat())
        canvas.drawPath(strokePath, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A redraw is requested so the triangle is rebuilt to fit the new width and height.
        invalidate()
    }
}
