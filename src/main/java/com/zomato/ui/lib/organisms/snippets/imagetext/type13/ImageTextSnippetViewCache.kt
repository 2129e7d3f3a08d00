/*
 * Pre-builds ZImageTextSnippetType13 cards and keeps them in one shared list for later use. bind
 * returns at once when the weak reference is null or cleared; otherwise it logs start and end
 * markers around the creation loop.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.content.Context
import android.view.ViewGroup
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.lib.utils.ViewBinder
import java.lang.ref.WeakReference

object ImageTextSnippetViewCache : ViewBinder<ZImageTextSnippetType13> {

    @JvmField
    var count: Int = 0

    @JvmField
    val cachedViews = ArrayList<ZImageTextSnippetType13>()

    override fun bind(reference: WeakReference<Context?>?, position: Int, group: ViewGroup) {
        val context = reference?.get() ?: return
        RequestHeaders.provider?.logMessages("SnippetViewCacheHelper", listOf("ZImageTextSnippetType13 cards - Started"))
        // The range is inclusive, so position = 3 adds four views.
        for (j in 0..position) {
            cachedViews.add(ZImageTextSnippetType13(context))
        }
        RequestHeaders.provider?.logMessages("SnippetViewCacheHelper", listOf("ZImageTextSnippetType13 cards - Ended"))
    }
}
