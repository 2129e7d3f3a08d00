/*
 * Builds one selectable text view for each tab of the bound ZTvSwitchDataWithEndText, plus a
 * single end button that shows the selected tab's end text. setData rebuilds the tabs from
 * scratch. A tap on a tab runs select, which writes the new position back into the bound data
 * object, re-marks the tabs, refreshes the end button and then calls the listener. A tap on the
 * end button passes the selected tab's click action to the listener.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText

/**
 * A switch between the tabs of a ZTvSwitchDataWithEndText, with the selected tab's end text
 * beside it. Selecting a tab and tapping the end text are told to the listener.
 */
class TvSwitchAtom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTvSwitchDataWithEndText> {

    interface Listener {
        fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText)
        fun onRightTextTapped(actionItemData: ActionItemData)
    }

    var data: ZTvSwitchDataWithEndText? = null
        private set
    /**
     * The tabs share the width left over after the end button, each with an equal weight.
     */
    private val tabsLayout = LinearLayout(context)
    private val endText = ZButton(context)

    init {
        orientation = HORIZONTAL
        addView(tabsLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endText)
        endText.setOnClickListener {
            // A tap does nothing if no data is bound, or if the selected tab has no end button or
            // no click action.
            val switchData = data ?: return@setOnClickListener
            switchData.tabs?.getOrNull(switchData.selectedPosition)?.endButton?.clickAction?.let { listener?.onRightTextTapped(it) }
        }
    }

    override fun setData(data: ZTvSwitchDataWithEndText?) {
        this.data = data
        // Old tab views and their click handlers are dropped, so new data never leaves stale tabs
        // behind; null data leaves no tabs at all.
        tabsLayout.removeAllViews()
        data?.tabs?.forEachIndexed { index, tab ->
            val tabView = ZTextView(context)
            AtomicViewUtils.applyTextData(tabView, ZTextData.create(23, tab.titleData))
            // Only the tab at selectedPosition starts selected; if that position is out of range,
            // no tab is selected.
            tabView.isSelected = index == data.selectedPosition
            tabView.setOnClickListener { select(index) }
            tabsLayout.addView(tabView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        showEndText()
    }

    private fun select(position: Int) {
        val switchData = data ?: return
        val previous = switchData.selectedPosition
        // Tapping the tab that is already selected changes nothing and does not call the listener.
        if (previous == position) return
        // This changes the bound data object itself, so any other holder of it sees the new
        // position.
        switchData.selectedPosition = position
        for (i in 0 until tabsLayout.childCount) tabsLayout.getChildAt(i).isSelected = i == position
        showEndText()
        // previous is read before the write, so the listener gets both positions, for example 2
        // and 0 when moving from the first tab to the third.
        listener?.onPositionSelected(position, previous, switchData)
    }

    private fun showEndText() {
        // An out-of-range position, or a tab with no end button, gives null, which hides the end
        // button.
        val button = data?.tabs?.getOrNull(data?.selectedPosition ?: 0)?.endButton
        endText.visibility = if (button == null) View.GONE else View.VISIBLE
        endText.setText(button?.text)
    }
}
