/*
 * Extends the base card parsing with the card's first carousel media entry, keeping it as
 * videoData only when it is NetworkVideoData.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

class ZV2ResCardVideoData3(var videoData: NetworkVideoData? = null) : ZV2ResCardData3() {
    override fun setFromNetworkData(data: V2RestaurantCardDataType3) {
        super.setFromNetworkData(data)
        val mediaSnippetType1Data: MediaSnippetType1Data? = data.mediaCarousel?.let { ListUtils2.getItemSafely(0, it) }
        // Any other media type, or a null carousel, leaves videoData null.
        videoData = mediaSnippetType1Data?.mediaContent?.mediaData as? NetworkVideoData
    }

}
