/*
 * Carries one carousel image and its list position from adapter to page view and back to
 * listeners.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZImageViewSnippetTypeData(
    val mediaImage: ImageData? = null,
    var index: Int? = null
) : BaseSnippetData(), UniversalRvData
