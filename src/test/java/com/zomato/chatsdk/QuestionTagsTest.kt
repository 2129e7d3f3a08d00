/*
 * Checks that QuestionTagsView reports a tapped tag through QuestionInteraction.onOptionSelected.
 * The report pairs the question id from QuestionsAndTagsData with the id of the tapped option. Two
 * options, 11 and 12, are shown for single-select question 7. The second child of tagsLayout is
 * clicked.
 */
package com.zomato.chatsdk

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.views.QuestionTagsView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionTagsTest {

    @Test
    fun aTappedOptionIsReportedForItsQuestion() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val answers = mutableListOf<Pair<Int, Int>>()
        val view = QuestionTagsView(
            ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light),
            object : QuestionTagsView.QuestionInteraction {
                override fun onOptionSelected(questionId: Int, optionId: Int) { answers += questionId to optionId }
                // Text answers are not tested here, so this callback ignores its input.
                override fun onTextAnswered(questionId: Int, inputText: String) {}
            }
        )
        // Each RatingTagsData carries its own id, a label and the same 7 as the question. None
        // starts out selected or mandatory.
        val options = listOf(11, 12).map { RatingTagsData(it, TagData(TextData("option $it")), 7, selected = false, mandatory = false) }
        view.setData(QuestionsAndTagsData(7, TextData("How was it?"), options, false, CSATQuestionType.SINGLE_SELECT, null, null, null))

        (view.findViewById<ViewGroup>(R.id.tagsLayout)).getChildAt(1).performClick()

        // Child index 1 is option 12, so the reported pair is (7, 12).
        assertEquals(listOf(7 to 12), answers)
    }
}
