/*
 * Builds InstructionsSnippetType4 rows and relays their events to one InstructionsV4Callback.
 * Every view it creates gets the same audio player and recording collaborators, permission checker
 * and lifecycle owner, so all rows share these rather than any one row owning them. Each holder
 * gets two new anonymous listeners: one for checkbox pill clicks and audio instruction updates,
 * one for audio pill taps and cancels. With a null callback these events are dropped.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Callback
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

/**
 * Renders InstructionsV4Data snippets (checkbox pills and a voice instruction). Like the v2
 * renderer, it takes the two audio collaborators, the owner the views observe them for and the
 * record permission check; the pills' clicks and audio updates go to the callback.
 */
class InstructionsV4Renderer(
    private val audioRecordingViewModel: AudioInstructionCallbacks,
    private val audioPlayerViewModel: AudioPlayerController,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val permissionChecker: PermissionChecker? = null,
    private val callback: InstructionsV4Callback? = null
) : SnippetViewRenderer<InstructionsV4Data>(InstructionsV4Data::class.java) {

    /**
     * Called for each new holder; the listeners built here stay with that view while it is reused
     * for other items.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InstructionsV4Data> {
        val view = InstructionsSnippetType4(
            parent.context,
            interaction = object : InstructionsSnippetType4.InstructionsSnippetType4Interaction {
                // The qualified this@InstructionsV4Renderer is needed because this method's own
                // callback parameter, an ActionCallback, shadows the renderer's field; that
                // ActionCallback is passed on unchanged for the receiver to use.
                override fun onCheckboxInstructionPillClicked(instructionsData: InstructionsV4Data?, pillData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {
                    this@InstructionsV4Renderer.callback?.onCheckboxInstructionPillClicked(instructionsData, pillData, id, callback)
                }

                override fun onAudioInstructionUpdated(isDone: Boolean, data: InstructionsV4Data?, id: String?, url: String?, callback: ActionCallback?) {
                    this@InstructionsV4Renderer.callback?.onAudioInstructionUpdated(isDone, data, url, id, callback)
                }
            },
            audioPlayerController = audioPlayerViewModel,
            audioInstructionCallbacks = audioRecordingViewModel,
            recordInteraction = permissionChecker,
            pillListener = object : AudioInstructionPillView.AudioInstructionPillListener {
                // No parameter shadows callback in this listener, so the plain name already means
                // the renderer's InstructionsV4Callback.
                override fun onAudioPillClicked(locationAudioData: LocationAudioData?) {
                    callback?.onAudioPillClick(locationAudioData)
                }

                override fun onAudioPillCancelled(actionItemData: ActionItemData?) {
                    callback?.onAudioPillCancelled(actionItemData)
                }
            },
            owner = lifecycleOwner
        )
        // Set unconditionally, replacing any params the snippet chose, so the row fills the list's
        // width and wraps its content's height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
