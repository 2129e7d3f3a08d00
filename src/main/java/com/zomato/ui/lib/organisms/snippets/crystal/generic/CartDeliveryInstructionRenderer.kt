/*
 * Builds the list item for cart delivery instruction data. Each new view holder wraps a fresh
 * CartDeliveryInstructionView that gets the renderer's interaction, optional audio player
 * controller and lifecycle owner, so every row shares those three objects.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController

class CartDeliveryInstructionRenderer(
    val interaction: CartDeliveryInstructionInteraction,
    val instructionV2Interaction: AudioPlayerController?,
    val lifecycleOwner: LifecycleOwner
) : SnippetViewRenderer<CartDeliveryInstructionData>(CartDeliveryInstructionData::class.java) {
    /**
     * Runs once per new holder, not per bind. A null audio controller is passed on to the view
     * unchanged.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CartDeliveryInstructionData> {
        val context = parent.context
        val instructionView = CartDeliveryInstructionView(
            context = context,
            interaction = interaction,
            audioPlayerViewModel = instructionV2Interaction,
            lifecycleOwner = lifecycleOwner,
        )
        // The view is built from a context alone, so its size is set here: full parent width, with
        // height taken from its content.
        instructionView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same view is passed in both positions, as the holder's item view and as its
        // delegate.
        return DelegatingViewHolder(instructionView, instructionView)
    }
}
