package com.zomato.android.zcommons.filters.utils

import android.view.View
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView

/**
 * A filter pill's tap (kind 0, the only kind): haptic feedback, then the pill's own click action
 * when it has one, else the applied or suggested pill callback by the item's state.
 */
class FilterClickListener(
    private val onTap: (() -> Unit)?,
    private val kind: Int,
    private val item: FilterObject.FilterItem,
    private val listener: PillView.PillListener?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onTap?.invoke()
        val clickAction = item.clickAction
        when {
            clickAction != null -> listener?.onPillClickListener(clickAction, item)
            item.isApplied -> listener?.onAppliedPillClicked(item)
            else -> listener?.onSuggestedPillClicked(item)
        }
    }
}
