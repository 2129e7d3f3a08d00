package com.zomato.ui.lib.organisms.snippets.instructions.v4

/** Answers the "delete this recording?" dialog of a voice instruction: yes deletes it. */
class InstructionsSnippetType4DialogListener(private val snippet: InstructionsSnippetType4) {
    fun onPositiveButtonClicked() {
        snippet.deleteRecording()
    }

    fun onNegativeButtonClicked() {}
}
