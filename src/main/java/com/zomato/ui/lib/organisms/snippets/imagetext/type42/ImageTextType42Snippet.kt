/*
 * A vertical LinearLayout holds a rounded image, a title and a subtitle, and setData fills them
 * from ImageTextSnippetDataType42. The click listener set in init reads currentData when tapped,
 * so a tap is reported only after setData has stored non-null data. currentData is the only state
 * that binding and tapping share.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType42 and reports a tap to its interaction. */
class ImageTextType42Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType42SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType42> {

    /** Taps on the snippet. */
    interface ImageTextType42SnippetInteraction {
        /**
         * The body is empty by default. The view always passes non-null data here.
         */
        fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {}
    }

    /**
     * Every setData call assigns this, null included, before the early return, so after binding
     * null a tap does nothing.
     */
    var currentData: ImageTextSnippetDataType42? = null
        private set

    /**
     * The children are created once and reused, so each bind must overwrite every child from the
     * new data.
     */
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The image keeps its own size, and the title and subtitle span the width, in this
        // top-to-bottom order.
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData is read at tap time, so after a rebind a tap reports the newer data. A null
        // currentData or a null interaction drops the tap.
        setOnClickListener { currentData?.let { interaction?.onImageTextType42Click(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType42?) {
        currentData = data
        // Null data clears currentData but leaves the children as the previous bind set them.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without a clickAction the view stops treating touches as clicks, although the listener
        // from init stays attached.
        isClickable = data.clickAction != null
    }
}
