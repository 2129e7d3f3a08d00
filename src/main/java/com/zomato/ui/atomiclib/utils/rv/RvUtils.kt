package com.zomato.ui.atomiclib.utils.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item container whose content is inflated later: binds that arrive before it is inflated
 * wait in pendingBindings and run, in order, once setInflated is called.
 */
open class RvUtils(context: Context) : FrameLayout(context) {

    var isInflated: Boolean = false
        private set

    val pendingBindings: MutableList<(RvUtils) -> Unit> = ArrayList()

    /** Adds the inflated content and runs the binds that waited for it. */
    fun setInflated(content: View?) {
        content?.let { addView(it) }
        isInflated = true
        val bindings = ArrayList(pendingBindings)
        pendingBindings.clear()
        bindings.forEach { it(this) }
    }

    companion object {
        /** Gives a view built in code the layout params of a full-width, wrap-height list row. */
        @JvmStatic
        fun prepareView(view: View) {
            if (view.layoutParams !is RecyclerView.LayoutParams) {
                view.layoutParams = RecyclerView.LayoutParams(
                    view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                    view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        @JvmStatic fun prepareItemView(view: View) = prepareView(view)
        @JvmStatic fun setupItemView(view: View) = prepareView(view)
        @JvmStatic fun setup(view: View) = prepareView(view)

        /** Prepares a view kept in a cache, before any list holds it. */
        @JvmStatic fun createDummyRvHolder(view: View) = prepareView(view)
    }
}
