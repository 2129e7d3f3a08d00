/*
 * Mirrors another view: it draws that view's current content onto its own canvas and takes that
 * view's laid-out size, without adding the view to its own hierarchy.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.graphics.Canvas
import android.view.View

class ViewSnapshotView(context: Context, private val child: View) : View(context) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = child
        c.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val c = child
        // Ignores the parent's measure specs; a child not yet laid out has width and height 0.
        setMeasuredDimension(c.width, c.height)
    }
}
