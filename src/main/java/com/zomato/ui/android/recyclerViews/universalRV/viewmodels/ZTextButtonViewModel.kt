package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import android.view.View
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** The view model of a text button row; a tap on the button goes to [clickListener]. */
class ZTextButtonViewModel(@JvmField val clickListener: View.OnClickListener?) : ItemViewModel<ZTextButtonRvData>() {

    @JvmField
    var data: ZTextButtonRvData? = null

    override fun setItem(item: ZTextButtonRvData) {
        data = item
        notifyChange()
    }
}
