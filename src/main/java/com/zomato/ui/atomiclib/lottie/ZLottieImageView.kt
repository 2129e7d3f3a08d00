/*
 * Both children sit in the same frame and are added in order, so the image is drawn over the
 * animation. setData keeps only one of them visible, choosing by whether the data carries a
 * non-empty animation url. Views that size the shown child, such as
 * ZLottieImageTextView.setImageSize, reach the two children through these public fields.
 */
package com.zomato.ui.atomiclib.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * One slot that shows an image's animation when it has one (played from its url) and the still
 * image otherwise; with no data both are hidden.
 */
open class ZLottieImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val lottieAnimationView: ZLottieAnimationView = ZLottieAnimationView(context)
    val imageView: ZRoundedImageView = ZRoundedImageView(context)

    init {
        addView(lottieAnimationView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Null data, an absent animation or an empty url all take the still-image branch.
     */
    fun setData(data: ZImageData?) {
        val animationUrl = data?.animationData?.url
        if (!animationUrl.isNullOrEmpty()) {
            // The image is hidden first because both children share the frame, and it would
            // otherwise cover the animation.
            imageView.visibility = View.GONE
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.setAnimationFromUrl(animationUrl)
            lottieAnimationView.playAnimation()
        } else {
            // The animation is hidden here so an earlier animated item does not stay visible when
            // this view is reused for a still image.
            lottieAnimationView.visibility = View.GONE
            AtomicViewUtils.setZImageOrHide(imageView, data, null)
        }
    }
}
