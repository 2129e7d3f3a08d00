package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * An image view with rounded corners (clipped to its outline, radius in px) and an optional
 * aspect ratio (width / height) that sets its height from its measured width.
 */
open class ZRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        @JvmName("applyCornerRadius")
        set(value) {
            field = value
            clipToOutline = value > 0f
            invalidateOutline()
        }

    /** width / height; 0 or less lets the layout decide the height. */
    var aspectRatio: Float = 0f
        @JvmName("applyAspectRatio")
        set(value) {
            field = value
            requestLayout()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    /** Loads the image of the data into this view, or hides it when there is none. */
    @JvmOverloads
    fun setImageData(data: ImageData?, ratio: Float? = null) {
        AtomicViewUtils.setImageOrHide(this, data, ratio)
    }

    fun setViewHeight(height: Int) {
        layoutParams?.let {
            it.height = height
            layoutParams = it
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0f && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
        }
    }
}
