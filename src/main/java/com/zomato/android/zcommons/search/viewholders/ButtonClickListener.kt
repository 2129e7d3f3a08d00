package com.zomato.android.zcommons.search.viewholders

import android.view.View
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit

/**
 * An auto-suggest row's tap (kind 3, the generic row: [holder], [item]): tracks the row and runs its
 * click action (a deep link opens its screen) through the kit's click action handler, on the
 * activity that shows the row. The app's `helpers.ButtonClickListener` is the time picker's.
 */
class ButtonClickListener(
    val clickAction: ActionItemData?,
    val kind: Int,
    val holder: Any?,
    val item: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AtomicLibInit.trackingProvider?.getTracker()?.trackClick(item)
        BaseCommonsClickActionHandler().handleClickAction(clickAction, v?.context)
    }
}
