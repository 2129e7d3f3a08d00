package com.zomato.ui.lib.organisms.separator.textseparator

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZSeparatorWithTextData : BaseSnippetData(), UniversalRvData
