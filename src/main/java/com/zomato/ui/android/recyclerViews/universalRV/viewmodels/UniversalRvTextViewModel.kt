package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** A text row: an icon, a title and a subtitle, shown while [visible], tapped through [clickListener]. */
class UniversalRvTextViewModel : ViewModel() {
    @JvmField
    var visible: Boolean = true

    @JvmField
    var iconText: String? = null

    @JvmField
    var titleText: String? = null

    @JvmField
    var subtitleText: String? = null

    @JvmField
    var clickListener: DebouncedOnClickListener? = null
}
