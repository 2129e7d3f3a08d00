/*
 * Recycler item wrapping button data with a top margin (default 0) and a View visibility (default
 * VISIBLE); it reports view type 1049.
 */
package com.zomato.ui.android.buttons.viewHolder

import android.view.View
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData

data class ZButtonViewData(
        val buttonData: ZButtonItemData,
        val topMargin: Int = 0,
        val visibility: Int = View.VISIBLE
) : RecyclerItem {
    override fun getType(): Int {
        return 1049
    }
}
