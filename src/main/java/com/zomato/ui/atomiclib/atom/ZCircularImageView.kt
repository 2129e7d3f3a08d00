package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet

/** A round image view: a rounded image view whose radius is always half its size. */
open class ZCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZRoundedImageView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cornerRadius = minOf(w, h) / 2f
    }
}
