package com.zomato.ui.lib.organisms.separator.resseparator

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ResSeperatorData : BaseSnippetData(), UniversalRvData
