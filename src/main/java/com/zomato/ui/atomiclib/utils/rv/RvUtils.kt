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
 * A list item container whose content is inflated later: binds that arrive before it is inflated
 * wait in pendingBindings and run, in order, once setInflated is called. A subclass that gives a
 * layout (getLayoutId) has it inflated on the main thread right after it is built, and finds its
 * views in initViews before the waiting binds run.
 */
open class RvUtils @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isInflated: Boolean = false
        private set

    val pendingBindings: MutableList<(RvUtils) -> Unit> = ArrayList()

    /** The layout of the content; 0 when the content is handed to setInflated instead. */
    open fun getLayoutId(): Int = 0

    /** Finds the views of the inflated content. */
    open fun initViews(view: View) {}

    /** The placeholder shown while the content loads; none by default. */
    open fun getShimmerView(): View? = null

    init {
        // The subclass's own fields (its layout id among them) are set only after this
        // constructor, so the layout is inflated once the construction is over.
        Handler(Looper.getMainLooper()).post {
            val layoutId = getLayoutId()
            if (!isInflated) {
                setInflated(if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, false) else null)
            }
        }
    }

    /** Adds the inflated content and runs the binds that waited for it. */
    fun setInflated(content: View?) {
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
