/*
 * A vertical LinearLayout stacks two rounded images, a title and a subtitle, and setData fills
 * them from ImageTextSnippetDataType35. The click listener set in init reads currentData when
 * tapped, so a tap is reported only after setData has stored non-null data. currentData is the
 * only state that binding and tapping share.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType35 and reports a tap to its interaction. */
class ImageTextSnippetType35View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType35ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType35> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType35ViewInteraction {
        /**
         * The body is empty by default, so an implementer overrides it only to react to taps. The
         * view always passes the bound data here, never null.
         */
        fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {}
    }

    /**
     * Every setData call assigns this, null included, before the early return. After binding null,
     * a tap does nothing.
     */
    var currentData: ImageTextSnippetDataType35? = null
        private set

    /**
     * The children are created once and reused across setData calls, so each bind must overwrite
     * every child from the new data.
     */
    private val onZV3ImageTextSnippetType37ClickView = ZRoundedImageView(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The order of the addView calls is the top-to-bottom order. The images keep their own
        // size, and the two texts span the full width.
        addView(onZV3ImageTextSnippetType37ClickView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData is read at tap time, so after a rebind a tap reports the newer data. A null
        // currentData or a null interaction drops the tap.
        setOnClickListener { currentData?.let { interaction?.onImageTextType35Click(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType35?) {
        currentData = data
        // For null data only currentData changes. The children keep showing whatever the previous
        // bind put there.
        data ?: return
        AtomicViewUtils.bindImageOrHide(onZV3ImageTextSnippetType37ClickView, data.onZV3ImageTextSnippetType37Click, null)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With clickAction null the view is no longer clickable, so touches stop triggering the
        // listener from init even though it stays attached.
        isClickable = data.clickAction != null
    }
}
