package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.config.SwitchColorConfig
import com.zomato.ui.lib.organisms.snippets.models.TabRendererData
import java.io.Serializable

/**
 * A two-or-more way switch whose tabs may carry an end text: titlesList are the tabs and
 * selectedPosition the chosen one.
 */
data class ZTvSwitchDataWithEndText(
    var selectedPosition: Int = 0,
    val titlesList: List<TabRendererData>? = null,
    val switchColorConfig: SwitchColorConfig? = null
) : UniversalRvData, Serializable {
    val tabs: List<TabRendererData>?
        get() = titlesList
}
