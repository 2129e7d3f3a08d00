/*
 * Builds a vertical layout holding a title and a horizontally scrolling row, then on each setData
 * rebuilds the row with one text view per tag. Every tag's tap goes first to the click tracker
 * reached through RequestHeaders.provider and then to the interaction. Either step is skipped when
 * its receiver is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Tag layout type 1: a title over a scrolling row of tags (one per item); a tap on a tag is
 * tracked and reported to the interaction with that tag's data.
 */
class TagLayoutType1ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TagLayoutDataType1> {

    interface Interaction {
        fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?)
    }

    /**
     * The last value given to setData, null included; only setData writes it.
     */
    var data: TagLayoutDataType1? = null
        private set

    private val titleView = ZTextView(context)
    private val row = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(HorizontalScrollView(context).apply { addView(row) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The row is emptied before anything else, so rebinding never stacks old tags beside new ones;
     * on null data the title keeps whatever it showed last.
     */
    override fun setData(data: TagLayoutDataType1?) {
        this.data = data
        row.removeAllViews()
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        data.itemList?.forEach { item ->
            val tag = ZTextView(context)
            AtomicViewUtils.applyTextDataHidden(tag, ZTextData.create(13, item.titleData))
            // The interaction property is read at tap time, so an interaction assigned after
            // binding still gets the tap.
            tag.setOnClickListener {
                // The tap is tracked before the interaction runs.
                RequestHeaders.provider?.getTracker()?.trackClick(item)
                interaction?.onTagLayoutType1Clicked(item)
            }
            row.addView(tag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
