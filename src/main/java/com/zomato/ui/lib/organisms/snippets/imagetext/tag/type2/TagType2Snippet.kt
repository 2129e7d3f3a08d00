/*
 * Stacks an image, a title and a subtitle vertically and fills them from a ZTagLayoutItemDataType2
 * in setData. One click listener, set once in init, reads the current data at tap time and passes
 * it to the interaction. setData decides whether the view is clickable at all.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZTagLayoutItemDataType2 and reports a tap to its interaction. */
class TagType2Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TagType2SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTagLayoutItemDataType2> {

    /** Taps on the snippet. */
    interface TagType2SnippetInteraction {
        fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {}
    }

    var currentData: ZTagLayoutItemDataType2? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Before any data is bound the tap does nothing, because currentData is still null.
        setOnClickListener { currentData?.let { interaction?.onTagLayoutType2Clicked(it) } }

    }

    override fun setData(data: ZTagLayoutItemDataType2?) {
        currentData = data
        // Null data is stored but leaves the image and texts as the previous bind left them.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable; this resets it for each item, so
        // with no clickAction the view stops taking clicks and the interaction is never called.
        isClickable = data.clickAction != null
    }

    val listener: TagType2SnippetInteraction? get() = interaction
    val tagData: ZTagLayoutItemDataType2? get() = currentData
}
