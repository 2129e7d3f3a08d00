/*
 * Builds a vertical column of image, title and subtitle in code and fills it from a
 * V3ImageTextSnippetDataType26 on each setData call. The item is kept in currentData, which is
 * readable as data or snippetData. A tap on the body reports the item to the interaction's click
 * callback. The interaction also declares add-icon and bottom-button callbacks, which take a bare
 * ActionItemData instead of the item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import com.zomato.ui.atomiclib.data.action.ActionItemData

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType26 and reports a tap to its interaction. */
class ImageTextV3Type26Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type26SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType26> {

    /** Taps on the snippet. */
    interface ImageTextV3Type26SnippetInteraction {
        fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {}

        fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {}

        fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {}
    }

    var currentData: V3ImageTextSnippetDataType26? = null
        private set

    val data: V3ImageTextSnippetDataType26? get() = currentData
    val snippetData: V3ImageTextSnippetDataType26? get() = currentData
    val listener: ImageTextV3Type26SnippetInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The callback receives the whole item, not its clickAction; a receiver that wants the
        // action reads it from the item.
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextType26Click(it) } }

    }

    override fun setData(data: V3ImageTextSnippetDataType26?) {
        currentData = data
        // Because currentData is stored before this return, setData(null) stops tap reports while
        // the previous content stays on screen.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Clickability follows the item: it is set to false when clickAction is null, which
        // overrides the clickable state that the listener in init turned on.
        isClickable = data.clickAction != null
    }
}
