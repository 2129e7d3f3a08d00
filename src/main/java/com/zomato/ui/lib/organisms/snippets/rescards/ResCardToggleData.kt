package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ResCardToggleData : BaseSnippetData(), UniversalRvData
