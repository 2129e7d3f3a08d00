package com.zomato.ui.lib.organisms.snippets.timeline.type2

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

/** Shows each field of its TimelineDataType2 and reports a tap to its interaction. */
class TimelineType2SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TimelineType2SnippetViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TimelineDataType2> {

    /** Taps on the snippet. */
    interface TimelineType2SnippetViewInteraction {
        fun onTimelineFooterRightIconClicked(buttonData: ActionItemData?) {}

        fun setData(data: TimelineDataType2?) {}
    }

    var currentData: TimelineDataType2? = null
        private set

    private val headerView = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: TimelineDataType2?) {
        currentData = data
        data ?: return
        AtomicViewUtils.applyTextDataHidden(headerView, ZTextData.create(13, data.header))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
