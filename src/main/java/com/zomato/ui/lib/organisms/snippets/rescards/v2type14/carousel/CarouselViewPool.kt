package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

/**
 * Pre-built type 14 carousel card views, made before the list needs them; [index] is the next one not yet handed out.
 */
object CarouselViewPool : ViewBinder<CarouselView> {
    @JvmField
    var index: Int = 0

    @JvmField
    val pool: ArrayList<CarouselView> = ArrayList()

    /** Builds [count] + 1 views with the context, if it is still there. */
    override fun bind(context: WeakReference<Context?>?, count: Int, view: ViewGroup) {
        for (i in 0..count) {
            val viewContext = context?.get() ?: return
            pool.add(CarouselView(viewContext).also { RvUtils.prepareView(it) })
        }
    }
}
