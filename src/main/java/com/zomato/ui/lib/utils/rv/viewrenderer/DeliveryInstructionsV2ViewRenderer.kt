/*
 * Builds the recycler item view for delivery-instruction data and hands it the two audio
 * controllers plus the optional permission, interaction, lifecycle and live-data collaborators
 * this renderer receives. Each call to createViewHolder makes a fresh view that spans the parent's
 * width and sizes its own height, then wraps it in a DelegatingViewHolder. Binding is left to the
 * base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserver
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView.DeliveryInstructionsInteraction

/**
 * Only the two audio parameters are required. The other four default to null and reach the view as
 * given, so the view must cope with any of them being absent. The names change on the way in:
 * instructionsListener becomes audioInteraction, and instructionsInteraction becomes
 * pillLifecycleHelper.
 */
class DeliveryInstructionsV2ViewRenderer(
    private val audioRecordingViewModel: AudioInstructionCallbacks,
    private val audioPlayerViewModel: AudioPlayerController,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val instructionsListener: PermissionChecker? = null,
    private val viewListener: DeliveryInstructionsInteraction? = null,
    private val instructionsInteraction: LiveDataObserver? = null
) : SnippetViewRenderer<DeliveryInstructionsV2Data>(DeliveryInstructionsV2Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DeliveryInstructionsV2Data> {
        val deliveryInstructionsView =
            DeliveryInstructionsView(
                parent.context,
                audioPlayerViewModel = audioPlayerViewModel,
                audioRecordingViewModel = audioRecordingViewModel,
                audioInteraction = instructionsListener,
                interaction = viewListener,
                owner = lifecycleOwner,
                pillLifecycleHelper = instructionsInteraction
            ).apply {
                // Full parent width with content height keeps the item as wide as the list while
                // its height follows whatever the instructions view lays out.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        // The same view instance fills both holder arguments.
        return DelegatingViewHolder(deliveryInstructionsView, deliveryInstructionsView)
    }
}
