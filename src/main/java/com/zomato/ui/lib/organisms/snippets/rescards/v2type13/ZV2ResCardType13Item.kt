/*
 * Builds a vertical, horizontally centred cell that shows a title with an image and an icon from
 * one ZInfoItemData, using a layout inflated into itself. setData stores the data, fills the
 * title, sizes the image and binds it or hides it, then either shows and sizes the icon or hides
 * it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class ZV2ResCardType13Item @JvmOverloads constructor(ctx: Context, attrSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(ctx, attrSet, defStyle), DataBindable<ZInfoItemData> {
    val baseSpacing: Int = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    /**
     * inflate attaches the layout's views to this view, so the findViewById calls in the next two
     * initializers find those same children and must run after this one.
     */
    val titleView: ZTextView = inflate(ctx, R.layout.v2_res_card_type_13_info_item, this).findViewById(R.id.title)
    val iconView: ZIconFontTextView = findViewById(R.id.icon)
    val imageView: ZRoundedImageView = findViewById(R.id.image)
    var itemData: ZInfoItemData? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Null data is ignored, so every view keeps whatever it showed before.
     */
    override fun setData(data: ZInfoItemData?) {
        if (data != null) {
            itemData = data
            AtomicViewUtils.setTextData(titleView, data.zTextData)
            val size: Int
            val image = itemData?.imageData
            val imageView = imageView
            LayoutUtils.setImageSize(imageView, image, 1.0f, R.dimen.dimen_20)
            AtomicViewUtils.bindImageOrHide(imageView, data.imageData, null)
            val iconData = itemData?.iconData
            val iconView = iconView
            if (iconData != null) {
                AtomicViewUtils.setIconData(iconView, itemData?.iconData)
                val iconSize2 = iconData.size
                if (iconSize2 != null) {
                    // An icon size of 24 becomes dpToPxInt(24) pixels for both width and height;
                    // with no size, the icon is baseSpacing square.
                    size = AtomicViewUtils.dpToPxInt(iconSize2)
                } else {
                    size = baseSpacing
                }
                AtomicViewUtils.setSize(iconView, size, size)
            } else {
                iconView.visibility = GONE
            }
        }
    }
}
