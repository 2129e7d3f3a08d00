package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A page of a ZViewPagerV2; isPageVisible tells whether the page is on screen (auto scroll waits otherwise). */
open class BaseViewPagerData : BaseSnippetData(), UniversalRvData {
    var isPageVisible: Boolean? = null
}
