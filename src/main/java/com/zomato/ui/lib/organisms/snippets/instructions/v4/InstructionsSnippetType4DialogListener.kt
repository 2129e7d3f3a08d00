package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/** Answers the "delete this recording?" dialog of a voice instruction: yes deletes it. */
class InstructionsSnippetType4DialogListener(private val snippet: InstructionsSnippetType4) : ZCustomDialog.DialogCallback {
    fun onPositiveButtonClicked() {
        snippet.deleteRecording()
    }

    fun onNegativeButtonClicked() {}

    override fun onPositiveClick(dialog: ZCustomDialog) = onPositiveButtonClicked()

    override fun onNegativeClick(dialog: ZCustomDialog) = onNegativeButtonClicked()
}
