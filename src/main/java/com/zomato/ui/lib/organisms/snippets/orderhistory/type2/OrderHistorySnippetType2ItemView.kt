/*
 * Builds one horizontal row: a square rounded image on the left, then a vertical column with a
 * title above a subtitle. The init block builds all three child views once, and setItemDetails
 * binds an OrderHistorySnippetType2Item into them; it can be called again with new items.
 * hasStartMargin is fixed at construction and controls two things: the gap before the text column,
 * and whether a missing image still keeps its space.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Shows a single OrderHistorySnippetType2Item: an image followed by a title and a subtitle.
 *
 * @property hasStartMargin
 * Adds a start margin to the text column and keeps the image space (invisible) when there is no image
 *
 * @see OrderHistorySnippetType2View
 */

class OrderHistorySnippetType2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val hasStartMargin: Boolean = false
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are created here and added in init, and setItemDetails only rebinds their content, so
     * each instance builds its layout once.
     */
    val imageView = ZRoundedImageView(context)
    val titleView = ZTextView(context)
    val subtitleView = ZTextView(context)

    init {
        // The image is a square dimen_13 wide and tall. Its nanoSpacing top margin is the same as
        // the subtitle's top margin.
        val imageSize = resources.getDimensionPixelSize(R.dimen.dimen_13)
        val nanoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
        val textMarginStart = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_HORIZONTAL
        imageView.apply {
            layoutParams = LayoutParams(imageSize, imageSize).apply {
                gravity = Gravity.TOP
                topMargin = nanoSpacing
            }
        }.also { addView(it) }

        LinearLayout(context).apply {
            orientation = VERTICAL
            weightSum = 1f

            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only this margin depends on hasStartMargin. Without it, the text column starts
                // right against the image.
                if (hasStartMargin) {
                    marginStart = textMarginStart
                } else {
                    marginStart = 0
                }
                gravity = Gravity.TOP
            }

            titleView.setPaddingOptional(top = R.dimen.sushi_spacing_pico)
            addView(titleView)

            subtitleView.apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = nanoSpacing
                    gravity = Gravity.TOP
                }
            }.also { addView(it) }
        }.also { addView(it) }
    }

    fun setItemDetails(item: OrderHistorySnippetType2Item?) {
        imageView.apply {
            setImageData(item?.imageData, 1f)
            // With hasStartMargin and no image URL, the image becomes INVISIBLE, so its square
            // still takes space and the text stays at the same offset as in rows that have an
            // image. Without hasStartMargin, the image becomes GONE and the text moves to the
            // start. A null item counts as an empty URL.
            if (hasStartMargin.and(item?.imageData?.url.isNullOrEmpty())) {
                visibility = View.INVISIBLE
            } else if (item?.imageData?.url.isNullOrEmpty()) {
                visibility = View.GONE
            }
        }

        // A null item leaves both titleData and subtitleData null. The two views share the grey
        // colour and end ellipsis and differ only in text type.
        titleView.setTextData(
            ZTextData.create(
                type = 23,
                textData = item?.titleData,
                color = R.color.sushi_grey_600,
                truncateAt = TextUtils.TruncateAt.END
            )
        )
        subtitleView.setTextData(
            ZTextData.create(
                type = 21,
                textData = item?.subtitleData,
                color = R.color.sushi_grey_600,
                truncateAt = TextUtils.TruncateAt.END
            )
        )
    }
}
