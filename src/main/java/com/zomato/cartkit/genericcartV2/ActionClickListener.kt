/*
 * A click listener that passes its fixed ActionItemData to the fragment's handleActionItem each
 * time the bound view is tapped.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionClickListener(
    private val fragment: GenericCartFragment,
    private val actionItem: ActionItemData
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.handleActionItem(actionItem)
    }
}
