package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BaseViewPagerItemData : BaseSnippetData(), UniversalRvData
