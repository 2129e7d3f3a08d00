/*
 * Strokes a border over each visible RecyclerView item after the items are drawn, taking width,
 * radius, colors, dash, insets and which sides to draw from a BorderLookup for each adapter
 * position. For each child it takes the decorated bounds including margins and shrinks them by the
 * optional insets. It then sets up one shared Paint and builds a Path, either as a full rounded
 * rectangle or, when a Border.Config is given, side by side with arcs where two drawn sides meet.
 * The Paint, Rect, radii and Path fields are reused for every child, so each is reset or
 * reassigned before use.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.Border

class BorderDecoration(private val borderLookup: BorderLookup) : RecyclerView.ItemDecoration() {

    interface BorderLookup {
        fun getBorderWidth(position: Int): Float?
        fun getBorderColor(position: Int): Int
        fun getBorderRadius(position: Int): Float?
        fun getGradientColors(position: Int): List<Int>?
        fun getDashEffect(position: Int): PathEffect?
        fun getInsets(): Insets?
        fun getBorderConfig(position: Int): Border.Config?
        fun prepare()
    }

    interface Insets {
        fun getTopInset(position: Int): Int
        fun getBottomInset(position: Int): Int
        fun getLeftInset(position: Int): Int
        fun getRightInset(position: Int): Int
    }

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val rect = Rect()
    /**
     * Eight values, an x and a y radius for each of the four corners, in the layout
     * Path.addRoundRect expects.
     */
    private val radii = FloatArray(8) { 0f }
    private val path = Path()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0..parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            // Called once per child, before any other lookup for that position.
            borderLookup.prepare()

            val width = borderLookup.getBorderWidth(position)

            // Items without a positive width get no border.
            if (width == null || width <= 0f) continue
            child ?: return

            parent.getDecoratedBoundsWithMargins(child, rect)

            val radius = borderLookup.getBorderRadius(position) ?: 0f

            paint.strokeWidth = width
            // Reassigned for every child, including to null, so a dash effect from an earlier item
            // does not carry over.
            paint.pathEffect = borderLookup.getDashEffect(position)

            // Internal insets for content shrinking
            borderLookup.getInsets()?.let { rect.top += it.getTopInset(position) }
            borderLookup.getInsets()?.let { rect.left += it.getLeftInset(position) }
            borderLookup.getInsets()?.let { rect.right -= it.getRightInset(position) }
            borderLookup.getInsets()?.let { rect.bottom -= it.getBottomInset(position) }

            val left = rect.left.toFloat()
            val top = rect.top.toFloat()
            val right = rect.right.toFloat()
            val bottom = rect.bottom.toFloat()

            // Gradient when several colors are given, else a single color
            val gradientColors = borderLookup.getGradientColors(position)
            if (gradientColors != null && gradientColors.size > 1) {
                paint.shader = LinearGradient(
                    left, top,
                    right, top, // Default to horizontal gradient
                    gradientColors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
            } else {
                // A two-stop gradient of one color still gives a solid stroke, and setting a
                // shader here replaces any gradient an earlier item left on the shared paint.
                val color = borderLookup.getBorderColor(position)
                paint.shader = LinearGradient(
                    left, top,
                    right, top,
                    intArrayOf(color, color),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            path.reset()
            val config = borderLookup.getBorderConfig(position)
            if (config != null) {
                // Construct path for selective borders
                // Starting from top-left, moving clockwise

                // Top Edge
                if (config.top == true) {
                    if (config.left == true && radius > 0) {
                        path.moveTo(left, top + 2 * radius)
                        // With radius 8 and left and top at 0, this moves to (0,16). arcTo with
                        // forceMoveTo false then draws a line to the arc's start at (0,8) and
                        // sweeps the corner to (8,0).
                        path.arcTo(left, top, left + 2 * radius, top + 2 * radius, 180f, 90f, false)
                    } else {
                        path.moveTo(if (config.left == true) left + radius else left, top)
                    }
                    // Stops one radius short of the right edge when that side is drawn, which is
                    // where the top-right arc begins.
                    path.lineTo(if (config.right == true) right - radius else right, top)
                }

                // Right Edge
                if (config.right == true) {
                    if (config.top == true && radius > 0) {
                        // Sweeps from 270 to 360 degrees, from (right - radius, top) to (right,
                        // top + radius), continuing the top edge's contour.
                        path.arcTo(right - 2 * radius, top, right, top + 2 * radius, 270f, 90f, false)
                    } else {
                        // Without a rounded top-right corner, the right side starts its own
                        // contour.
                        path.moveTo(right, if (config.top == true) top + radius else top)
                    }
                    path.lineTo(right, if (config.bottom == true) bottom - radius else bottom)
                }

                // Bottom Edge
                if (config.bottom == true) {
                    if (config.right == true && radius > 0) {
                        path.arcTo(right - 2 * radius, bottom - 2 * radius, right, bottom, 0f, 90f, false)
                    } else {
                        path.moveTo(if (config.right == true) right - radius else right, bottom)
                    }
                    path.lineTo(if (config.left == true) left + radius else left, bottom)
                }

                // Left Edge
                if (config.left == true) {
                    if (config.bottom == true && radius > 0) {
                        // Draws the bottom-left corner and ends at (left, bottom - radius), so the
                        // left side runs up to top + radius, where the top-left arc began.
                        path.arcTo(left, bottom - 2 * radius, left + 2 * radius, bottom, 90f, 90f, false)
                    } else {
                        path.moveTo(left, if (config.bottom == true) bottom - radius else bottom)
                    }
                    path.lineTo(left, if (config.top == true) top + radius else top)
                }
            } else {
                // Default: draw all borders as round rect
                 for (j in 0 until 4) { 
                    radii[j] = radius
                    radii[j+4] = radius
                 }
                 // Every corner gets the same radius; with radius 0 this is a plain rectangle.
                 path.addRoundRect(RectF(rect), radii, Path.Direction.CW)
            }
            
            c.drawPath(path, paint)
        }
    }
}
