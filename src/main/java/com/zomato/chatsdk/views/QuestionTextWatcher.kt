/*
 * Passes each finished edit in QuestionTagsView's text field to its QuestionInteraction as the
 * question id plus the trimmed text; the other two callbacks do nothing.
 */
package com.zomato.chatsdk.views

import android.text.Editable
import android.text.TextWatcher

class QuestionTextWatcher(private val questionsView: QuestionTagsView) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Edits are not reported when no question is set.
        questionsView.questionId?.let {
            questionsView.interaction.onTextAnswered(
                it,
                questionsView.inputText
            )
        }
    }
}
