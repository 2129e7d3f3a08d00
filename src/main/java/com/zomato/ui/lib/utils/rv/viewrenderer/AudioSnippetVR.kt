/*
 * Builds one AudioInstructionPillView per view holder from the renderer's constructor arguments.
 * The pill's listener callbacks are turned into calls on the nullable interaction and the onAction
 * lambda. The pill is both the holder's item view and its binder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Renders an audio instruction row (LocationAudioData) as the record-and-play pill: every row shares
 * the page's recorder and player. A tap on the pill goes to the page's interaction, and the action a
 * cancelled pill hands back goes to [onAction].
 */
class AudioSnippetVR(
    private val recorder: AudioInstructionCallbacks,
    private val player: AudioPlayerController,
    private val owner: LifecycleOwner,
    private val permissionChecker: PermissionChecker?,
    private val interaction: UILibBaseSnippetInteractionProvider?,
    private val onAction: (ActionItemData?) -> Unit
) : SnippetViewRenderer<LocationAudioData>(LocationAudioData::class.java) {

    /**
     * Each call makes a fresh pill but hands it the same player, recorder, permission checker and
     * lifecycle owner held by this renderer.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationAudioData> {
        val view = AudioInstructionPillView(
            parent.context,
            playerController = player,
            callbacks = recorder,
            permissionChecker = permissionChecker,
            listener = object : AudioInstructionPillView.AudioInstructionPillListener {
                override fun onAudioPillClicked(locationAudioData: LocationAudioData?) {
                    // With no interaction the tap is dropped; the data passed is whatever the pill
                    // reports, possibly null.
                    interaction?.onAudioPillClick(locationAudioData)
                }

                override fun onAudioPillCancelled(actionItemData: ActionItemData?) {
                    // onAction is not nullable, so every cancel reaches it, even with a null
                    // action.
                    onAction(actionItemData)
                }
            },
            owner = owner
        )
        // Set unconditionally, replacing any layout params the pill set itself, so the row spans
        // the list's width.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Binding a LocationAudioData to this holder calls the pill's own setData.
        return DelegatingViewHolder(view, view)
    }
}
