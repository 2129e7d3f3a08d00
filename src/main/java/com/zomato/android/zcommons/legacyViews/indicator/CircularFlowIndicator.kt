package com.zomato.android.zcommons.legacyViews.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * A circular indicator that flows along its width: a dot as tall as the view, drawn with its left
 * edge at [currentPosition] pixels (the aero bar's animator moves it and redraws).
 */
class CircularFlowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var currentPosition: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.sushi_grey_900)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        canvas.drawCircle(currentPosition + radius, radius, radius, paint)
    }
}
