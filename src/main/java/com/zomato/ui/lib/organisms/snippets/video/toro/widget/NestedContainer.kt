/*
 * Links this container to the scrolling of its parent RecyclerView. A scroll listener is added
 * when the view is attached to the window and removed when it is detached. While the container is
 * at least 85% visible, each horizontal scroll step goes to handleScroll.
 */
package com.zomato.ui.lib.organisms.snippets.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class NestedContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Container(context, attrs, defStyleAttr) {

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only the horizontal delta dx is forwarded; dy is ignored. Below the .85 visibility
            // threshold, scroll events are dropped.
            if (ToroUtils.visibleFraction(parent, this@NestedContainer) >= .85) handleScroll(dx)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is RecyclerView) {
            // Any other parent type gets no listener, so scrolling never reaches handleScroll.
            parent.addOnScrollListener(scrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val parent = parent
        if (parent is RecyclerView) {
            // Removing the listener here pairs with the add on attach, so the parent does not keep
            // calling a container that has left the window.
            parent.removeOnScrollListener(scrollListener)
        }
    }
}
