package com.zomato.ui.atomiclib.snippets

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * An image layer of a parallax stack: it starts scaled up by its scaling factor (the farther the
 * layer, the more), and [scaleAnimator] brings it back to its own size.
 */
class ZParallaxImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZRoundedImageView(context, attrs, defStyleAttr) {

    var scaleAnimator: Animator? = null

    /** The scale the layer shows before its animation: 1 plus its scaling factor. */
    var initialScale: Float = 1f
        private set

    fun setScalingFactor(factor: Float) {
        initialScale = 1f + factor
        scaleX = initialScale
        scaleY = initialScale
    }
}
