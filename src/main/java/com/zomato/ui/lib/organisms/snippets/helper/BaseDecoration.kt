package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DividerData
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder

/**
 * Draws a background behind each list item that its provider gives a colour for: a block of that
 * colour (or of backgroundColor when the provider has none but backgroundColor is set), extended
 * sideways by padding, with the item's top and bottom corner radii and an optional stroke.
 */
open class BaseDecoration @JvmOverloads constructor(
    private val decorationLookup: ColorProvider?,
    private val padding: Int = 0,
    private val backgroundColor: Int? = null,
    private val context: Context? = null
) : RecyclerView.ItemDecoration() {

    /** Tells, per adapter position, how the background behind that item looks. */
    interface ColorProvider {
        fun getBackgroundColor(position: Int): Int? = getBgColor(position)

        fun getBgColor(position: Int): Int? = null

        fun getTopRadius(position: Int): Float? = null

        fun getBottomRadius(position: Int): Float? = null

        fun getCornerRadius(position: Int): CornerRadiusData? = null

        fun getCornerRadiusData(position: Int): CornerRadiusData? = null

        /** The item's corner style and title, and the decoration's own info: hooks no decoration reads yet. */
        fun getCornerStyle(position: Int): com.zomato.ui.atomiclib.utils.rv.interfaces.CornerStyle? = null

        fun getTitle(position: Int): String? = null

        fun getDecorationInfo(): DecorationInfo? = null

        fun getGradientData(position: Int): GradientDataHolder? = null

        fun getStrokeColor(position: Int): Int? = null

        fun getBorderColor(position: Int): Int? = null

        fun getElevation(position: Int): Float? = null

        fun getTag(position: Int): String? = null

        fun getTintColor(position: Int): Int? = null

        fun getInsets(): Insets? = null

        fun getDecorationConfig(): DecorationConfig? = null

        fun getSpacingProvider(): SpacingProvider? = null

        /** What else the item asks of its decoration. */
        fun getItemDecorationData(position: Int): ItemDecorationData? = null

        fun prepare() {}

        fun reset() {}

        fun clearCache() {}

        /** Whether the item at this position is decorated at all; null leaves it to the other rules. */
        fun shouldDecorate(position: Int): Boolean? = null

        /** The colour of the highlight bar drawn beside the item, and the side it is drawn on. */
        fun getHighlightColor(position: Int): Int? = null

        fun getHighlightAlignment(position: Int): String? = null

        /** What a caller keeps per position to decorate it; the decoration itself reads nothing of it. */
        fun getDecorationData(position: Int): Any? = null

        /** A divider under the item and an overlay over the whole list: hooks no decoration draws yet. */
        fun getDividerData(position: Int): DividerData? = null

        /** Padding inside the item's background: a hook no decoration draws yet. */
        fun getPaddingValue(position: Int): Int? = null

        /** A divider's config and the item's height: hooks no decoration reads yet. */
        fun getDividerConfig(position: Int): com.zomato.ui.atomiclib.utils.rv.interfaces.DividerConfig? = null

        fun getHeight(position: Int): Int? = null

        fun getOverlayConfig(): OverlayConfig? = null

        fun onReset() {}
    }

    /** What a provider tells of the decoration as a whole (no field is read yet). */
    class DecorationInfo

    /** How an overlay over the whole list is drawn (no field is read yet). */
    class OverlayConfig

    /** Space kept between the drawn background and the item's own bounds. */
    interface Insets {
        fun getTopInset(position: Int): Int = 0

        fun getBottomInset(position: Int): Int = 0

        fun getLeftInset(position: Int): Int = 0

        fun getRightInset(position: Int): Int = 0
    }

    /** Extra space around each item, as margins. */
    interface SpacingProvider {
        fun getTopSpacing(position: Int): Int? = null

        fun getBottomSpacing(position: Int): Int? = null

        fun getStartSpacing(position: Int): Int? = null

        fun getEndSpacing(position: Int): Int? = null
    }

    /** Whether the backgrounds are drawn over the items' whole width or only the padded part. */
    interface DecorationConfig {
        fun shouldSpanFullWidth(): Boolean = false
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val path = Path()
    private val radii = FloatArray(8)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lookup = decorationLookup ?: return
        lookup.prepare()
        val insets = lookup.getInsets()
        val fullWidth = lookup.getDecorationConfig()?.shouldSpanFullWidth() == true
        val spacing = lookup.getSpacingProvider()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (lookup.shouldDecorate(position) == false) continue
            val color = lookup.getBackgroundColor(position) ?: backgroundColor ?: continue

            val left = if (fullWidth) 0f else (child.left - padding + (spacing?.getStartSpacing(position) ?: 0)).toFloat()
            val right = if (fullWidth) parent.width.toFloat() else (child.right + padding - (spacing?.getEndSpacing(position) ?: 0)).toFloat()
            rect.set(
                left + (insets?.getLeftInset(position) ?: 0),
                child.top + child.translationY + (insets?.getTopInset(position) ?: 0),
                right - (insets?.getRightInset(position) ?: 0),
                child.bottom + child.translationY - (insets?.getBottomInset(position) ?: 0)
            )
            val top = lookup.getTopRadius(position) ?: 0f
            val bottom = lookup.getBottomRadius(position) ?: 0f
            for (k in 0..3) radii[k] = top
            for (k in 4..7) radii[k] = bottom
            path.reset()
            path.addRoundRect(rect, radii, Path.Direction.CW)

            paint.color = color
            c.drawPath(path, paint)
            val strokeColor = lookup.getStrokeColor(position) ?: lookup.getBorderColor(position)
            if (strokeColor != null) {
                strokePaint.color = strokeColor
                strokePaint.strokeWidth = (context ?: parent.context).resources.displayMetrics.density
                c.drawPath(path, strokePaint)
            }
        }
    }

    /** A bar of the highlight colour over each highlighted item's start edge, or the side its alignment names. */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lookup = decorationLookup ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || lookup.shouldDecorate(position) == false) continue
            drawHighlight(c, child, lookup.getHighlightColor(position) ?: continue, lookup.getHighlightAlignment(position))
        }
    }

    private fun drawHighlight(c: Canvas, child: android.view.View, color: Int, alignment: String?) {
        val width = 4 * child.resources.displayMetrics.density
        val top = child.top + child.translationY
        val bottom = child.bottom + child.translationY
        when (alignment?.lowercase()) {
            "right", "end" -> rect.set(child.right - width, top, child.right.toFloat(), bottom)
            "top" -> rect.set(child.left.toFloat(), top, child.right.toFloat(), top + width)
            "bottom" -> rect.set(child.left.toFloat(), bottom - width, child.right.toFloat(), bottom)
            else -> rect.set(child.left.toFloat(), top, child.left + width, bottom)
        }
        paint.color = color
        c.drawRect(rect, paint)
    }
}
