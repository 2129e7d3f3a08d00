package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BaseViewPagerData : BaseSnippetData(), UniversalRvData
