/*
 * No fields: its type is all it brings to a list.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ScratchCardPageHeaderData : BaseSnippetData(), UniversalRvData
