package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The sticky header row of a page: the list pins the first item of this type while it scrolls. */
class StickySnippetType1Data : BaseSnippetData(), UniversalRvData
