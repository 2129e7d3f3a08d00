/*
 * Keeps the listener, the pager and the gravity in its own fields, so they may be given before or
 * after data and still reach a strip that is built later. setData picks the strip class from the
 * data's type and reuses the present strip only when its class matches exactly; otherwise it
 * replaces the only child with a new strip. It then passes on the stored pager and listener and
 * binds the data. During that bind the listener may be held back, so the strip's first selection
 * is not reported.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.ZTabSnippetType7

/**
 * Holds the tab strip that fits its data (type 4, 5, 6 or 7; a plain strip for any other tab
 * data) as its only child, and hands it the listener, the pager and the gravity it was given.
 */
open class BaseTabSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<BaseTabSnippet> {

    /** A payload that asks for the tabs' state to be refreshed in place. */
    class UpdatePayload

    /**
     * The data last given to setData, null included; setListener reads it to tell whether a bind
     * has happened yet.
     */
    var snippetData: BaseTabSnippet? = null
        private set

    /** The strip now shown. */
    var tabLayout: BaseTabSnippetLayout? = null
        private set

    private var listener: TabSnippetListener? = null
    private var setListenerAfterSetData = false
    private var viewPager: ViewPager? = null
    private var layoutGravity: Int? = null

    /**
     * -1 until setData has built a strip.
     */
    val currentlySelectedTabPosition: Int
        get() = tabLayout?.selectedTabPosition ?: -1

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: TabSnippetListener?) {
        this.listener = listener
        // With the flag set and no data yet, the listener is only stored, and setData hands it
        // over after binding.
        if (!setListenerAfterSetData || snippetData != null) tabLayout?.interaction = listener
    }

    /** When set, the listener hears nothing of the selection made while binding data. */
    fun setSetListenerAfterSetData(setAfter: Boolean) {
        setListenerAfterSetData = setAfter
    }

    fun setupWithViewPager(pager: ViewPager?) {
        viewPager = pager
        tabLayout?.viewPager = pager
    }

    fun setLayoutGravity(gravity: Int) {
        // Stored so that a strip built later gets this gravity when it is added.
        layoutGravity = gravity
        (tabLayout?.layoutParams as? LayoutParams)?.let {
            it.gravity = gravity
            // Reassigned so the changed params take effect on the strip.
            tabLayout?.layoutParams = it
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setData(data: BaseTabSnippet?) {
        snippetData = data
        data ?: return
        // Reuse needs the exact class, not a subclass: a type 4 strip is kept for new type 4 data
        // but is replaced for type 5 data, and the old child is removed.
        val layout = tabLayout?.takeIf { it.javaClass == layoutClassFor(data) } ?: createLayout(data).also {
            removeAllViews()
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                layoutGravity?.let { g -> gravity = g }
            })
            tabLayout = it
        }
        layout.viewPager = viewPager
        // bindData selects a tab, which fires onTabSelected; with the flag set the listener is
        // null at that moment, so that selection is not reported.
        layout.interaction = if (setListenerAfterSetData) null else listener
        (layout as? DataBindable<BaseTabSnippet>)?.setData(data) ?: layout.bindData(data)
        // Restored whatever the flag is, so later taps reach the listener.
        layout.interaction = listener
    }

    /**
     * Must map each data type to the class that createLayout builds for it; otherwise the check in
     * setData never matches and the strip is rebuilt on every bind.
     */
    private fun layoutClassFor(data: BaseTabSnippet): Class<out BaseTabSnippetLayout> = when (data) {
        is TabSnippetType7Data -> ZTabSnippetType7::class.java
        is TabSnippetType6Data -> ZTabSnippetType6::class.java
        is TabSnippetType5Data -> ZTabSnippetType5::class.java
        is TabSnippetDataType4 -> ZTabSnippetType4::class.java
        else -> BaseTabSnippetLayout::class.java
    }

    private fun createLayout(data: BaseTabSnippet): BaseTabSnippetLayout = when (data) {
        is TabSnippetType7Data -> ZTabSnippetType7(context)
        is TabSnippetType6Data -> ZTabSnippetType6(context)
        is TabSnippetType5Data -> ZTabSnippetType5(context)
        is TabSnippetDataType4 -> ZTabSnippetType4(context)
        else -> BaseTabSnippetLayout(context)
    }
}
