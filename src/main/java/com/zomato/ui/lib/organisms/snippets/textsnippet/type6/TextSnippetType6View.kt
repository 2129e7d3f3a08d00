package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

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

/** Shows each field of its ZTextSnippetType6Data and reports a tap to its interaction. */
class TextSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType6ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType6Data> {

    /** Taps on the snippet. */
    interface TextSnippetType6ViewInteraction {
        fun onZTextSnippetType6ButtonClicked(clickAction: ActionItemData?) {}

        fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}
    }

    var currentData: ZTextSnippetType6Data? = null
        private set

    val snippetData: ZTextSnippetType6Data? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onExpandableTextClicked(it) } }

    }

    override fun setData(data: ZTextSnippetType6Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** The interaction, as the button's handler reads it. */
    val config: TextSnippetType6ViewInteraction? get() = interaction
}
