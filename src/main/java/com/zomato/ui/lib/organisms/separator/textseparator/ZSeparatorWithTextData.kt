package com.zomato.ui.lib.organisms.separator.textseparator

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A separator row with a title: the whole separator config, whose title the row shows.
 */
class ZSeparatorWithTextData(val separatorConfig: SnippetConfigSeparator? = null) : BaseSnippetData(), UniversalRvData
