/*
 * A LinearLayout whose measured width is capped at three quarters of the screen width;
 * getMaxBubbleWidth recomputes the cap on every measure pass. Because onMeasure is final,
 * subclasses keep the cap.
 */
package com.zomato.chatsdk.chatuikit.helpers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class MaxWidthLinearLayout @JvmOverloads constructor(
    @JvmField val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    fun getMaxBubbleWidth(): Int = (ChatViewHelper.getScreenWidth(ctx) * 0.75f).toInt()

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val maxWidth = getMaxBubbleWidth()

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Only the size is clamped and the parent's mode is kept. On a 1080 px screen the cap is
        // 810, so AT_MOST 1000 becomes AT_MOST 810, while a spec at or below 810 passes through
        // unchanged.
        if (widthSize > maxWidth) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec)),
                heightMeasureSpec
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
