/*
 * Declares a field-less snippet data type that a list can hold.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GameSnippetHeaderViewData : BaseSnippetData(), UniversalRvData
