/*
 * Shows one carousel image in a rounded image view and reports taps with the bound data. setData
 * first fits the image's dimension to the screen width, then binds it through
 * AtomicViewUtils.bindZImageOrHide. The click listener reads the data field, so a tap before any
 * setData passes null.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZImageCarouselItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    private val listener: ItemClickListener? = null
) : ConstraintLayout(context, attrs, defStyle), DataBindable<ZImageViewSnippetTypeData> {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    val image: ZRoundedImageView?
    private var data: ZImageViewSnippetTypeData? = null
    private val borderWidth: Int = resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    /**
     * Twice the dimen_12 offset, covering padding on both sides.
     */
    private val sidePadding: Int = AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_12) * 2
    init {
        inflate(context, R.layout.menu_image_swipe_layout, this)
        image = findViewById(R.id.image)

        image?.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    /**
     * Forty percent of screen height, e.g. 800 px on a 2000 px screen, used when the image has no
     * aspect ratio.
     */
    private fun getMaxCarouselScreenHeight(): Int = AtomicViewUtils.getScreenHeight() * 40/  100

    override fun setData(data: ZImageViewSnippetTypeData?) {
        this.data = data
        // Data is stored before this check, so binding null clears what later taps report but
        // leaves the image as it was.
        if (data == null) {
            return
        }
        data?.mediaImage?.apply {
            // Screen width minus both borders (the data's border width in dp converted to px, else
            // borderWidth) and the side padding.
            val maxWidth = AtomicViewUtils.getScreenWidth() - 2 * (border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidth) - sidePadding
            val minWidth = sidePadding + 2 * (border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: borderWidth)
            // With a ratio, height is the remaining width over the ratio, e.g. (1080 - 50) / 2 =
            // 515.
            val maxHeight = aspectRatio?.let { ((AtomicViewUtils.getScreenWidth() - minWidth) / it.toFloat()).toInt() }?: getMaxCarouselScreenHeight()
            // Stored on the image data so ZImageData.extract below reads these bounds.
            imageDimensionInterface = SimpleImageDimension(maxWidth, maxHeight)
        }
        image?.let { mImage->
            AtomicViewUtils.bindZImageOrHide(
                imageView = mImage,
                imageData = ZImageData.extract(
                    imageDimension = data?.mediaImage?.imageDimensionInterface,
                    zImageData = data?.mediaImage,
                ),
                ratio = data?.mediaImage?.aspectRatio
            )
        }
    }

    interface ItemClickListener {
        fun onItemClick(data: ZImageViewSnippetTypeData?)
    }
}
