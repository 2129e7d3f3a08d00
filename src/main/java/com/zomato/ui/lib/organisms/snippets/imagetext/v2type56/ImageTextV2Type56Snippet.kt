/*
 * Builds a vertical LinearLayout in code that stacks a top-left tag, a button, an image, a title
 * and a subtitle in that order, and setData fills them from V2ImageTextSnippetDataType56. A tap on
 * the whole view reaches interaction only after setData has stored non-null data. currentData is
 * the one piece of state that the click listener and the data getter read.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type56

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
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag

/** Shows each field of its V2ImageTextSnippetDataType56 and reports a tap to its interaction. */
class ImageTextV2Type56Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type56SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType56> {

    /** Taps on the snippet. */
    interface ImageTextV2Type56SnippetInteraction {
        /**
         * Has an empty default body, so an implementer overrides only what it needs.
         */
        fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {}
    }

    var currentData: V2ImageTextSnippetDataType56? = null
        /**
         * Only setData writes it, so the click listener sees the last bound item.
         */
        private set

    val data: V2ImageTextSnippetDataType56? get() = currentData
    val listener: ImageTextV2Type56SnippetInteraction? get() = interaction

    val topLeftTag = ImageTextTag(context)
    private val button = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(topLeftTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener makes the view clickable, and setData then sets isClickable from
        // clickAction, so that rule takes over from the first bind on.
        setOnClickListener { currentData?.let { interaction?.v2ImageTextSnippetType56SnippetClick(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType56?) {
        currentData = data
        // Null data is still stored, which turns taps into no-ops, but the views keep whatever the
        // previous bind put in them.
        data ?: return
        topLeftTag.setData(data.topLeftTagData)
        ZButton.setButtonData(button, data.buttonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
