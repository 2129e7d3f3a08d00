package com.zomato.ui.atomiclib.animation

import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * A [View] which draws the view passed in the constructor, measured to that view's current width and height.
 */
class MirrorView(context: Context, private val mirroredView: View) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mirroredView.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Replaces the size from the specs with mirroredView's current size, which is 0 by 0 until
        // that view is laid out.
        setMeasuredDimension(mirroredView.width, mirroredView.height)
    }

}
