/*
 * Lays out an image, a title and a subtitle in a vertical column and fills them from a
 * ZV2ImageTextSnippetDataType30 in setData. The bound item lives in currentData, which callers can
 * also read as data. A tap on the column passes that item to interaction's type-30 click callback.
 * This view reads only the item's image, texts and click action, not its colours, border, layout
 * config or button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZV2ImageTextSnippetDataType30 and reports a tap to its interaction. */
class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType30> {

    /** Taps on the snippet. */
    interface ImageTextSnippetViewInteraction {
        /**
         * Every callback has an empty default body, so an implementer overrides only the ones it
         * handles. This view itself calls only onV2ImageTextSnippetType30Clicked.
         */
        fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}

        fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {}

        fun onV2ImageTextSnippetType30ButtonClicked(button: ActionItemData?) {}
    }

    /**
     * Only setData writes this, and it stores null too. The tap handler reads it when the tap
     * happens.
     */
    var currentData: ZV2ImageTextSnippetDataType30? = null
        private set

    /**
     * A read-only alias of currentData for callers outside the view.
     */
    val data: ZV2ImageTextSnippetDataType30? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Passes the bound item, which is never null here. With nothing bound, a tap reports
        // nothing.
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType30Clicked(it) } }

    }

    override fun setData(data: ZV2ImageTextSnippetDataType30?) {
        currentData = data
        // On null, the children keep their last content even though currentData is now null.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Clickability follows the item's click action. This overrides the clickable state that
        // registering the listener set.
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
