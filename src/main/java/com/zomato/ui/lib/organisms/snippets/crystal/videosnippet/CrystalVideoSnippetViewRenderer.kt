/*
 * Builds CrystalVideoSnippetType1 views for a recycler list and forwards partial-update payloads
 * to them. Each created view gets the shared interaction listener and a width derived from a
 * dimension resource and spanCount. During payload binds, the normal bind runs first, and then
 * each payload is routed by its type to the matching listener interface on the item view.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerView
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CrystalVideoSnippetViewRenderer(
    val interaction: CrystalVideoSnippetType1.InteractionListener,
    private val spanCount: Int = 1,
) : SnippetViewRenderer<CrystalVideoSnippetDataType1>(
    CrystalVideoSnippetDataType1::class.java,
    spanCount,
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CrystalVideoSnippetDataType1> {
        // Every view created here shares the same interaction listener. Its width comes from
        // items_per_screen_crystal_video_type_1 together with spanCount.
        val view = CrystalVideoSnippetType1(parent.context, interaction = interaction).apply {
            AtomicViewUtils.setViewWidthFromDimen(
                this,
                R.dimen.items_per_screen_crystal_video_type_1,
                spanCount,
            )
        }

        // A bare anonymous subclass is enough here, because all binding goes through the renderer.
        return object : DelegatingViewHolder<CrystalVideoSnippetDataType1>(view) {}
    }

    override fun bindWithPayloads(
        data: CrystalVideoSnippetDataType1,
        holder: DelegatingViewHolder<CrystalVideoSnippetDataType1>?,
        payloads: List<Any>,
    ) {
        // A null holder skips the bind entirely, including the super call.
        holder ?: return
        // The base bind runs before any payload is applied.
        super.bindWithPayloads(data, holder, payloads)

        // Each payload is handled on its own. Unknown payload types are ignored, and so are item
        // views that do not implement the target interface, because the safe cast yields null.
        payloads.forEach {
            when (it) {
                is Lifecycle.State ->
                    (holder.itemView as? LifecycleStateListenerView)?.onLifecycleEvent(
                        it,
                    )
                is SoundChangedPayload ->
                    (holder.itemView as? CrystalVideoSnippetType1)?.setSoundState(
                        it.isSoundEnabled)

                is CompletelyVisiblePayload ->
                    (holder.itemView as? CompletelyVisibleScrollListenerView)
                        ?.onScrollVisibilityListener(it)
            }
        }
    }
}
