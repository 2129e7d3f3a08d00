/*
 * Pre-builds carousel card views into a shared list, sizing each and giving it a dummy
 * RecyclerView holder, and logs the start and end of the batch through the request header provider
 * when one exists.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.content.Context
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

internal object ResCardCarouselViewCache: ViewBinder<ResCardCarouselView> {

    // Pre-built carousel views kept for reuse.
    val cachedViews = ArrayList<ResCardCarouselView>()

    var preloadCount: Int = 0

    override fun bind(weakReference: WeakReference<Context?>?, preferableCacheSize: Int, parent: ViewGroup) {
        weakReference?.get() ?: return

        RequestHeaders.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards type 3 carousel - Started"))

        // Inclusive range: builds preferableCacheSize + 1 views.
        for (i in 0..preferableCacheSize) {
            // The context is read again on each pass; if it is collected mid-loop, the remaining
            // passes add nothing, so the list can end with fewer views than requested.
            weakReference?.get()?.let {
                val view =  ResCardCarouselView(it).apply {
                    // Minimum height is 70% of the screen width, e.g. a 1080 px width gives 756.
                    minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.7).toInt()
                    RvUtils.createDummyRvHolder(this)
                }
                // Views are only appended, so every bind call grows the list.
                cachedViews.add(view)
            }
        }

        RequestHeaders.provider?.log("SnippetViewCacheHelper", arrayListOf("Res cards type 3 carousel - Ended"))

    }



}
