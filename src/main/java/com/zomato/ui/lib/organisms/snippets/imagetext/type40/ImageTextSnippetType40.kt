/*
 * A vertical LinearLayout stacks a ZButton, a rounded image, a title and a subtitle, and setData
 * fills them from ImageTextSnippetDataType40. A tap on the layout goes to onType40ItemClicked with
 * currentData, which the init listener reads at tap time. A tap is therefore reported only once
 * setData has stored non-null data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType40 and reports a tap to its interaction. */
class ImageTextSnippetType40 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType40Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType40> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType40Interaction {
        /**
         * The body is empty by default. This view always passes the bound data here, never null.
         */
        fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {}
    }

    /**
     * Every setData call assigns this, null included, before the early return.
     */
    var currentData: ImageTextSnippetDataType40? = null
        private set

    /**
     * The children are built once and reused, and each setData call rewrites them from the new
     * data.
     */
    private val button = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The button comes first, then the image, title and subtitle. The button and image wrap
        // their content, and the texts span the width.
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The data is read at tap time, so a tap after a rebind reports the newer data. A null
        // currentData or a null interaction drops the tap.
        setOnClickListener { currentData?.let { interaction?.onType40ItemClicked(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType40?) {
        currentData = data
        // With null data the early return leaves all four children as the last bind set them.
        data ?: return
        ZButton.setButtonData(button, data.buttonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A null clickAction turns clickability off, so touches on the layout no longer trigger
        // the listener from init.
        isClickable = data.clickAction != null
    }
}
