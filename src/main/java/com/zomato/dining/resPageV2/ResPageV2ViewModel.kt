package com.zomato.dining.resPageV2

/** What the restaurant page (v2) asks of its view model (ResPageV2ViewModelImpl). */
interface ResPageV2ViewModel {
    /** Fetches the page with these request params; the full-screen shimmer shows while it loads. */
    fun fetchResPage(map: Map<String, String>?, showFullScreenShimmer: Boolean)
}
