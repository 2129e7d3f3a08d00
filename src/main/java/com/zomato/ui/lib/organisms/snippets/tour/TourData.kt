/*
 * Snippet data with no fields of its own, usable as a list item.
 */
package com.zomato.ui.lib.organisms.snippets.tour

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class TourData : BaseSnippetData(), UniversalRvData
