package com.zomato.ui.atomiclib.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A row of an image (its animation when it has one) and a title after it. The data gives the image;
 * a data that also holds a title gives the title, else the title is hidden. No data hides the row.
 */
class ZLottieImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val lottieImageView: ZLottieImageView = ZLottieImageView(context)
    val title: ZTextView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(lottieImageView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(data: ImageDataProvider?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        lottieImageView.setData(ZImageData.create(data.imageData))
        AtomicViewUtils.setTextData(title, (data as? TitleDataHolder)?.titleData)
    }

    /**
     * Sizes the shown image (the animation when [isLottie], else the still image); [startSpacing]
     * is the image's start margin and [textSpacing] the gap before the title (dimens; null keeps
     * the current one).
     */
    fun setImageSize(width: Int, height: Int, @DimenRes startSpacing: Int?, @DimenRes textSpacing: Int?, isLottie: Boolean) {
        val shown: View = if (isLottie) lottieImageView.lottieAnimationView else lottieImageView.imageView
        shown.layoutParams = shown.layoutParams.apply {
            this.width = width
            this.height = height
        }
        startSpacing?.let { (lottieImageView.layoutParams as MarginLayoutParams).marginStart = resources.getDimensionPixelOffset(it) }
        textSpacing?.let { (title.layoutParams as MarginLayoutParams).marginStart = resources.getDimensionPixelOffset(it) }
        requestLayout()
    }

    fun setLottieImageViewGravity(gravity: Int) {
        lottieImageView.layoutParams = (lottieImageView.layoutParams as LayoutParams).apply { this.gravity = gravity }
    }
}
