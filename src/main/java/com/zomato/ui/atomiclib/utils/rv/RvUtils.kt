package com.zomato.ui.atomiclib.utils.rv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item container whose content is inflated later: the layout of getLayoutId is inflated
 * once the view is built (on the main looper's next turn, or on attach if that comes first), its
 * views are looked up in initViews, and binds that arrived before it wait in pendingBindings and
 * run, in order, once it is inflated.
 */
open class RvUtils @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isInflated: Boolean = false
        private set

    val pendingBindings: MutableList<(RvUtils) -> Unit> = ArrayList()

    init {
        Handler(Looper.getMainLooper()).post { inflateLayout() }
    }

    /** The layout that fills this view; 0 for a view that builds its content itself. */
    open fun getLayoutId(): Int = 0

    /** Looks up the inflated layout's views. */
    open fun initViews(view: View) {}

    /** The placeholder that stands for this item while its content loads. */
    open fun getShimmerView(): View? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inflateLayout()
    }

    private fun inflateLayout() {
        if (isInflated) return
        val layoutId = getLayoutId()
        setInflated(if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, false) else null)
    }

    /** Adds the inflated content, looks up its views and runs the binds that waited for it. */
    fun setInflated(content: View?) {
        if (isInflated) return
        content?.let {
            addView(it)
            initViews(it)
        }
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
