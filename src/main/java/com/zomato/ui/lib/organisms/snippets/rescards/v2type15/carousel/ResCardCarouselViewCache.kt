package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

/**
 * Pre-built type 15 carousel card views, made before the list needs them; [poolCursor] is the next one not yet handed out.
 */
object ResCardCarouselViewCache : ViewBinder<ResCardCarouselType15> {
    @JvmField
    var poolCursor: Int = 0

    @JvmField
    val cachedViews: ArrayList<ResCardCarouselType15> = ArrayList()

    /** Builds [count] + 1 views with the context, if it is still there. */
    override fun bind(context: WeakReference<Context?>?, count: Int, view: ViewGroup) {
        for (i in 0..count) {
            val viewContext = context?.get() ?: return
            cachedViews.add(ResCardCarouselType15(viewContext).also { RvUtils.prepareView(it) })
        }
    }
}
