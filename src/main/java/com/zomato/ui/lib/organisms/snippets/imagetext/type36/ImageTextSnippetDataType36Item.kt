/*
 * A field-less list item, a BaseSnippetData that also serves as a UniversalRvData entry.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ImageTextSnippetDataType36Item : BaseSnippetData(), UniversalRvData
