/*
 * Builds an image above a title and subtitle in a vertical column and fills them from
 * V2ImageTextSnippetDataType31 in setData. Unlike the sibling views, a tap reports the bound
 * item's click action rather than the item itself. The column is clickable only while the bound
 * item has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v2 type 31: image, title and subtitle; a tap reports its click action. */
class V2ImageTextSnippetType31View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType31> {

    /** What the snippet reports. */
    interface Interaction {
        /**
         * The argument is typed nullable, and the tap handler passes the item's clickAction
         * through without checking it.
         */
        fun onV2ImageTextSnippetType31Clicked(data: ActionItemData?) {}
    }

    /**
     * Only setData writes this, and it stores null too. The tap handler reads it when the tap
     * happens, so a rebind changes what the next tap reports.
     */
    var data: V2ImageTextSnippetDataType31? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Does nothing while no item is bound.
        setOnClickListener { data?.let { interaction?.onV2ImageTextSnippetType31Clicked(it.clickAction) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType31?) {
        this.data = data
        // A null item clears data but leaves the children showing the old item's content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no click action the column stops being clickable, even though the listener from
        // init stays registered.
        isClickable = data.clickAction != null
    }
}
