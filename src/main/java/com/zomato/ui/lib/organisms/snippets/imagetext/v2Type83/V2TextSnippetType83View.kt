/*
 * Renders a V2TextSnippetDataType83 as an image above a title and a subtitle and forwards taps to
 * its interaction. setData keeps the item in currentData and binds the three children. The click
 * listener, installed once in init, reads currentData at tap time, so it follows every rebind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2TextSnippetDataType83 and reports a tap to its interaction. */
class V2TextSnippetType83View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2TextSnippetType83ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2TextSnippetDataType83> {

    /** Taps on the snippet. */
    interface V2TextSnippetType83ViewInteraction {
        /**
         * The listener calls this without a null check, so implementers can receive null if a tap
         * arrives after setData(null).
         */
        fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {}
    }

    var currentData: V2TextSnippetDataType83? = null
        private set

    /**
     * Read-only alias of currentData, offered to callers.
     */
    val data: V2TextSnippetDataType83? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onV2TextSnippetType83Interaction(currentData) }

    }

    override fun setData(data: V2TextSnippetDataType83?) {
        currentData = data
        // On null, only currentData changes. The children keep showing the last item, and the
        // clickable flag stays as that item set it.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener made the view clickable in init. This resets it for each item, so
        // taps fire only when clickAction is present.
        isClickable = data.clickAction != null
    }
}
