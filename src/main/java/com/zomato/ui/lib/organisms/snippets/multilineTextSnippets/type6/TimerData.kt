package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class TimerData : BaseSnippetData(), UniversalRvData
