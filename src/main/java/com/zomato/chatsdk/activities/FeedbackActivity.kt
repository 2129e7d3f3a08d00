/*
 * The rating arrives as a serializable extra, and its question list is both drawn and changed in
 * place. Tag taps flip options' selected flags and text answers set textAnswer, so the same
 * objects are what submit checks and sends. The repo is tied to the activity's lifecycle scope and
 * answers through submitCsatResult. That answer re-enables the button and either closes the page
 * with the rating or shows a not-sent note.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.repositories.FeedbackActivityRepo
import com.zomato.chatsdk.views.QuestionTagsView
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The chat's feedback page for a rating picked in the chat window: the feedback's question, the
 * rating's name and the questions that follow it (tags to pick, or a text). Submit sends the rating
 * with the answers (a required question left unanswered is named, and nothing is sent); once the
 * server has it, the page closes with RESULT_OK and the rating.
 */
class FeedbackActivity : BaseAppCompactActivity(), QuestionTagsView.QuestionInteraction {

    /**
     * Lazy, so the service is created at first use in onCreate.
     */
    private val repo by lazy { FeedbackActivityRepo(RetrofitHelper.createService(ChatService::class.java, "CHAT")) }
    private lateinit var rating: FeedbackRatingViewData
    private lateinit var questionsContainer: LinearLayout
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_feedback_activity)
        // A hard cast: opening the page without a FeedbackRatingViewData extra throws here. The
        // feedback extra is optional, and without it the title is left null.
        rating = intent.getSerializableExtra(EXTRA_RATING) as FeedbackRatingViewData
        val feedback = intent.getSerializableExtra(EXTRA_FEEDBACK) as? Feedback
        questionsContainer = findViewById(R.id.feedback_questions)
        status = findViewById(R.id.feedback_status)
        findViewById<TextView>(R.id.feedback_title).text = feedback?.title?.text
        findViewById<TextView>(R.id.feedback_rating_name).text = rating.ratingName
        // One view per question, in list order, so a child's index in the container equals its
        // question's index; onOptionSelected relies on this.
        rating.questions.orEmpty().forEach { questionsContainer.addView(QuestionTagsView(this, this).apply { setData(it) }) }

        repo.attachScope(lifecycleScope)
        val submit = findViewById<View>(R.id.feedback_submit)
        repo.submitCsatResult.observe(this) { response ->
            submit.isEnabled = true
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RATING, rating.rating))
                finish()
            } else {
                status.setText(R.string.chat_feedback_not_sent)
            }
        }
        submit.setOnClickListener {
            // Finds the first mandatory question with no picked option and a blank text answer;
            // optional questions never block. Example: a mandatory tag question with nothing
            // picked and no text gets its question text shown, and no request is made.
            val unanswered = rating.questions.orEmpty().firstOrNull { question ->
                question.mandatory && question.options.none { it.selected } && question.textAnswer.isNullOrBlank()
            }
            if (unanswered != null) {
                status.text = getString(R.string.chat_feedback_answer_required, unanswered.question.text)
                return@setOnClickListener
            }
            status.text = null
            // Disabled while waiting, so a second tap cannot send the same rating again.
            submit.isEnabled = false
            // The conversation and feedback ids are each null when missing from the intent.
            repo.submitCSAT(SubmitCSAT(intent.getStringExtra(EXTRA_CONVERSATION_ID), intent.getStringExtra(EXTRA_FEEDBACK_ID),
                rating.rating, rating.questions))
        }
    }

    /** A tag tapped: picked (alone, for a single choice) or, if picked, dropped; its question is drawn again. */
    override fun onOptionSelected(questionId: Int, optionId: Int) {
        val questions = rating.questions.orEmpty()
        // An unknown questionId returns without a change.
        val index = questions.indexOfFirst { it.questionID == questionId }.takeIf { it >= 0 } ?: return
        val question = questions[index]
        // Single select example: A picked, tap B gives B picked and A dropped; tapping B again
        // leaves nothing picked. In a multi-select question only the tapped option flips.
        question.options.forEach {
            if (it.id == optionId) it.selected = !it.selected
            else if (question.questionType == CSATQuestionType.SINGLE_SELECT) it.selected = false
        }
        // The view at the same index is replaced so the new selection is drawn.
        questionsContainer.removeViewAt(index)
        questionsContainer.addView(QuestionTagsView(this, this).apply { setData(question) }, index)
    }

    override fun onTextAnswered(questionId: Int, inputText: String) {
        // An unknown id is ignored; the text is kept on the question object that submit later
        // reads.
        rating.questions?.firstOrNull { it.questionID == questionId }?.textAnswer = inputText
    }

    companion object {
        private const val EXTRA_FEEDBACK = "feedback"
        /**
         * Public because the result intent carries rating.rating under this key, so the caller
         * reads it with the same constant.
         */
        const val EXTRA_RATING = "rating"
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_FEEDBACK_ID = "feedback_id"

        /** The page for [rating] of [feedback], sent for the conversation (or, without one, the feedback request). */
        fun newIntent(context: Context, feedback: Feedback?, rating: FeedbackRatingViewData, conversationId: String?, feedbackId: String?): Intent =
            Intent(context, FeedbackActivity::class.java)
                .putExtra(EXTRA_FEEDBACK, feedback)
                .putExtra(EXTRA_RATING, rating)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_FEEDBACK_ID, feedbackId)
    }
}
