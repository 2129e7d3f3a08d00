/*
 * Shows a text button type 3 snippet as a vertical stack of image, title and subtitle. setData
 * records the data and binds the three views. A tap on the view runs a SnippetClickListener built
 * with this view and -1. The bound data is also exposed read-only as snippetData and data, and the
 * interaction as listener.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.SnippetClickListener

/** Shows each field of its TextButtonSnippetDataType3 and reports a tap to its interaction. */
class TextButtonSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextButtonSnippetViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextButtonSnippetDataType3> {

    /** Taps on the snippet. */
    interface TextButtonSnippetViewInteraction {
        /**
         * Every callback has an empty default, so an implementer overrides only the taps it
         * handles.
         */
        fun onTextButtonType3Clicked(data: ActionItemData?) {}

        fun onTextButtonType3ButtonClicked(data: ActionItemData?) {}

        fun onTextButtonSnippetViewClicked(data: TextButtonSnippetDataType3?) {}
    }

    /**
     * The last value passed to setData, null included; only setData writes it.
     */
    var currentData: TextButtonSnippetDataType3? = null
        private set

    /**
     * Read-only aliases of currentData and interaction, under the names that other code reads.
     */
    val snippetData: TextButtonSnippetDataType3? get() = currentData
    val data: TextButtonSnippetDataType3? get() = currentData
    val listener: TextButtonSnippetViewInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The snippets' tap dispatcher: its default case is this view's tap (onTextButtonType3Clicked).
        setOnClickListener(SnippetClickListener(this, -1))

    }

    /**
     * Null data is stored, but the image and texts keep showing the previous item's content.
     */
    override fun setData(data: TextButtonSnippetDataType3?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable; this line sets it again for each
        // item, to true only when the data carries a click action.
        isClickable = data.clickAction != null
    }
}
