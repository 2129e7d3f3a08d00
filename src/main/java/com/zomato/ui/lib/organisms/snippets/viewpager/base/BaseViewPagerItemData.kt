package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One page of a pager snippet. */
open class BaseViewPagerItemData : BaseSnippetData(), UniversalRvData
