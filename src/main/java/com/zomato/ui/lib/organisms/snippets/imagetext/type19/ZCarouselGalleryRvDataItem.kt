package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * One page of a carousel gallery: the snippet it shows (data), or the media it shows for the
 * media pages ("media_image_1", "media_video_1"); type says which.
 */
data class ZCarouselGalleryRvDataItem(
    val type: String? = null,
    val data: UniversalRvData? = null,
    val mediaData: MediaSnippetType1Data? = null
) : BaseSnippetData(), UniversalRvData
