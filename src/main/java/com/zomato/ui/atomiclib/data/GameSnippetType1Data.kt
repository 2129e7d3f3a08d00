package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A game snippet's row on the scratch card page (no file reads a field of it). */
class GameSnippetType1Data : BaseSnippetData(), UniversalRvData
