package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.snippets.SnippetLongClickListener
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView4(private val view: AddCardView) :
  Lambda<Unit>(1), (Int) -> Unit {
  override fun invoke(state: Int) {
    view.updateState(state)
    // State 2 wires the play and delete buttons; every other state makes the whole view clickable
    // instead.
    if (state == 2) {
      // The merged ButtonTrackingProvider's case 18 and ImageTextType23ClickListener's case 27, run
      // here: while audio plays the recording is deleted at once, else after the dialog's yes.
      view.playButton?.setOnClickListener { view.onPlayClicked() }
      view.deleteButton?.setOnClickListener {
        if (view.audioManager?.isPlaying == true) {
          view.deleteRecording()
        } else {
          val builder = ZCustomDialog.AlertDialogBuilder(view.context)
          builder.message = view.resources.getString(R.string.audio_delete_confirmation)
          builder.positiveButtonText = view.resources.getString(R.string.yes)
          builder.negativeButtonText = view.resources.getString(R.string.no)
          builder.dialogClickListener = InstructionsSnippetType4DialogListener(view)
          builder.show()
        }
      }
      // if editable is false, hide the delete button
      view.deleteButton?.visibility = if (view.audioData?.isEditable == false) View.GONE else View.VISIBLE
    } else {
      // set the normal click listeners
      // The merged ImageTextClickListener's case 3, run here.
      view.setOnClickListener { view.onButtonClicked() }
      // Non-editable audio gets only a touch handler and no long-click listener.
      if (view.audioData?.isEditable == false) {
        // Non-editable audio: a touch only calls E() and is not consumed.
        view.setOnTouchListener { _, _ -> view.E(); false }
      } else {
        view.setOnLongClickListener(SnippetLongClickListener(view, 1))
        // The merged TouchHandler's case 2.
        view.setOnTouchListener { _, event -> view.onPillTouch(event) }
      }
    }
    // These updates run for every state, after the listeners above are set.
    view.updatePlayIcon(state)
    view.updateVisibility(state)
    view.updateTitle(state)
    view.updateSubtitle(state)
    view.updateColor(state)
  }
}
