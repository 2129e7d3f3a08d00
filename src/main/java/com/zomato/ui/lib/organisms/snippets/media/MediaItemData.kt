/*
 * Declares a field-less snippet data type that can be a list item.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MediaItemData : BaseSnippetData(), UniversalRvData
