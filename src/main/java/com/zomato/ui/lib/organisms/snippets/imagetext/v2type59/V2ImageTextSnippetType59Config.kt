/*
 * An empty data type with no fields that is both BaseSnippetData and UniversalRvData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class V2ImageTextSnippetType59Config : BaseSnippetData(), UniversalRvData
