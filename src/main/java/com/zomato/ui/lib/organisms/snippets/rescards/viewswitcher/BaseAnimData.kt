package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BaseAnimData : BaseSnippetData(), UniversalRvData
