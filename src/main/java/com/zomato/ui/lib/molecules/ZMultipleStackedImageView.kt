package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Shows images overlapping one another from left to right, each over the last.
 */
class ZMultipleStackedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val size = resources.getDimensionPixelSize(R.dimen.size_24)

    /**
     * Shows the images of data: a list of ImageData, or data that holds one under "images".
     */
    fun setData(data: Any?) {
        val images: List<*>? = when (data) {
            is List<*> -> data
            null -> null
            else -> runCatching { data.javaClass.getMethod("getImages").invoke(data) as? List<*> }.getOrNull()
        }
        setImages(images?.filterIsInstance<ImageData>())
    }

    fun setImages(images: List<ImageData>?) {
        removeAllViews()
        images?.forEachIndexed { index, image ->
            val view = ZRoundedImageView(context)
            AtomicViewUtils.bindImageOrHide(view, image, 1f)
            addView(view, LayoutParams(size, size).apply { leftMargin = index * size * 2 / 3 })
        }
        visibility = if (images.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
