package com.zomato.ui.lib.organisms.snippets.timer.type2

import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Renders timer snippets (type 2); their button taps go to the interaction. The page's lifecycle
 * observer is kept for the timers that follow the page.
 */
class TimerSnippetType2VR(
    private val interaction: TimerSnippetType2.TimerSnippetType2Interaction?,
    val lifecycleObserver: LifecycleObserver? = null
) : SnippetViewRenderer<TimerSnippetDataType2>(TimerSnippetDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TimerSnippetDataType2> {
        val view = TimerSnippetType2(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
