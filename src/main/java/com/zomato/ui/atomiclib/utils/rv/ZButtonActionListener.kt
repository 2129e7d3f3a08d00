package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData

/** Told when a button row of a list is tapped. */
interface ZButtonActionListener {
    fun onStateButtonClicked(data: ZButtonItemData?, position: Int)
}
