/*
 * Shows TabSnippetType5Data items in a BaseTabSnippetView and handles scroll requests sent as
 * adapter payloads. createViewHolder configures the view in a fixed order: the
 * setListenerAfterSetData flag, the listener, the ViewPager, then full-width layout params.
 * bindWithPayloads runs the base binding first. Then, for each BaseTabSnippetScrollPayload, it
 * asks the inner ZTabSnippetType5 to scroll.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetScrollPayload
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5

class TabSnippetViewRenderer(
    val listener: TabSnippetListener? = null,
    val baseViewPager: ViewPager? = null,
    private val setListenerAfterSetData : Boolean = false
) : SnippetViewRenderer<BaseTabSnippet>(TabSnippetType5Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseTabSnippet> {
        val context = parent.context
        val v = BaseTabSnippetView(context)
        // The flag is set before setListener, so it is already in place when the listener is
        // attached.
        v.setSetListenerAfterSetData(setListenerAfterSetData)
        v.setListener(listener)
        v.setupWithViewPager(baseViewPager)
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(v, v)
    }

    /**
     * Only BaseTabSnippetScrollPayload entries are acted on. Several of them in one list lead to
     * several scroll calls, and the last one applied wins.
     */
    override fun bindWithPayloads(data: BaseTabSnippet, holder: DelegatingViewHolder<BaseTabSnippet>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        payloads.forEach { payload ->
            if (payload is BaseTabSnippetScrollPayload) {
                val view = holder?.itemView
                (view as? BaseTabSnippetView)?.also {
                    // A null position is passed on as null. Otherwise the value is narrowed to Int
                    // with toInt.
                    val scrollPos = payload.position?.toInt()
                    // The childCount check keeps getChildAt(0) from running on an empty view. Only
                    // a ZTabSnippetType5 child is scrolled, and any other first child is skipped.
                    if (it.childCount > 0) {
                        it.getChildAt(0)?.also { innerView ->
                            if (innerView is ZTabSnippetType5) {
                                innerView.setScrollToPosition(scrollPos)
                            }
                        }
                    }
                }
            }
        }
    }
}
