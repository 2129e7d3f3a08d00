package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

/**
 * Pre-built type 11 carousel card views, made before the list needs them; [poolIndex] is the next one not yet handed out.
 */
object CarouselViewCacheHelper : ViewBinder<ResCardCarouselType11View> {
    @JvmField
    var poolIndex: Int = 0

    @JvmField
    val cachedViews: ArrayList<ResCardCarouselType11View> = ArrayList()

    /** Builds [count] + 1 views with the context, if it is still there. */
    override fun bind(context: WeakReference<Context?>?, count: Int, view: ViewGroup) {
        for (i in 0..count) {
            val viewContext = context?.get() ?: return
            cachedViews.add(ResCardCarouselType11View(viewContext).also { RvUtils.prepareView(it) })
        }
    }
}
