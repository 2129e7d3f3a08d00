/*
 * Layers a full-size rounded image under a centred column holding a title and a subtitle, and
 * fills all three from a ZTrailingBlockData in setData.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.ZTrailingBlockData

/**
 * The block at the end of a restaurant card: a title and subtitle over a background image
 * (R.id.bg_image).
 */
class ZTrailingBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Given a fixed id so the image can be found with findViewById.
     */
    private val bgImage = ZRoundedImageView(context).apply { id = R.id.bg_image }
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        // Added first, so it is drawn underneath the text column.
        addView(bgImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER
            addView(title)
            addView(subtitle)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(data: ZTrailingBlockData?) {
        // Null data hides the whole block, but the children are still bound, with null values.
        visibility = if (data == null) View.GONE else View.VISIBLE
        // The image and the two texts are handed to the AtomicViewUtils helpers; the title is
        // built from data.title and the subtitle from data.subtitle1.
        AtomicViewUtils.bindImageOrHide(bgImage, data?.bgImage, null)
        AtomicViewUtils.applyTextData(title, ZTextData.create(24, data?.title))
        AtomicViewUtils.applyTextData(subtitle, ZTextData.create(12, data?.subtitle1))
    }
}
