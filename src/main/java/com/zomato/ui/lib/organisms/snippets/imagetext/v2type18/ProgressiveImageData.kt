/*
 * A list item with no fields of its own, only what BaseSnippetData carries.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ProgressiveImageData : BaseSnippetData(), UniversalRvData
