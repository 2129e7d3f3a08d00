/*
 * Renders one CSAT question as a title plus an answer area chosen by questionType. Single- and
 * multi-select questions get tappable option tags, text questions get an input field, and other
 * types show only the title. The constructor inflates the layout and caches the views, and setData
 * stores the question and builds the matching area. Answers are not kept here. A tag tap calls
 * interaction.onOptionSelected with the question and option ids, and each text edit reaches
 * onTextAnswered through QuestionTextWatcher. Tapping a tag does not restyle it, because a tag's
 * look comes only from its selected flag at setData time.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class QuestionTagsView(
    context: Context?,
    val interaction: QuestionInteraction
) : LinearLayout(context) {
    /**
     * The tag click listeners and questionId read this when an event happens, not when the tags
     * are built.
     */
    var questionData: QuestionsAndTagsData? = null
    private val tagsLayout: FlowLayout?
    private val questionText: ZTextView?
    private val editText: EditText?

    interface QuestionInteraction {
        fun onOptionSelected(questionId: Int, optionId: Int)
        fun onTextAnswered(questionId: Int, inputText: String)
    }

    /**
     * QuestionTextWatcher reads this. The text is trimmed, so "  ok " gives "ok", and it is empty
     * when there is no edit field.
     */
    internal val inputText: String
        get() {
            return if (editText != null && editText.text != null) {
                editText.text.toString().trim()
            } else {
                ""
            }
        }

    /**
     * This is null until setData runs, and while it is null no answer is reported.
     */
    val questionId: Int?
        get() = questionData?.questionID

    init {
        inflate(context, R.layout.feedback_questions_tags, this)
        tagsLayout = findViewById(R.id.tagsLayout)
        questionText = findViewById(R.id.question)
        editText = findViewById(R.id.editText)
        // Keep the parent from stealing touch events while the input is scrolled
        editText?.setOnTouchListener { v, _ ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the EditText still handle the touch itself, for moving the
            // cursor and scrolling.
            false
        }
    }

    /**
     * setData only ever makes the tags layout or the edit field visible; it never hides either
     * one.
     */
    fun setData(questionsAndTags: QuestionsAndTagsData) {
        questionData = questionsAndTags

        questionText?.let {
            AtomicViewUtils.applyTextDataHidden(
                it,
                ZTextData.create(
                    type = 24,
                    data = questionsAndTags.question,
                    textColor = R.color.sushi_grey_900
                )
            )
        }
        when (questionsAndTags.questionType) {
            // Single- and multi-select are built the same way, with one tag per option and no
            // limit here on how many can be chosen.
            CSATQuestionType.SINGLE_SELECT, CSATQuestionType.MULTI_SELECT -> {
                val tags: List<RatingTagsData> = questionsAndTags.options
                tagsLayout?.visibility = View.VISIBLE
                for (tagData in tags) {
                    val context = getContext()
                    val tagView = if (context == null) null else ZTag(context, null).apply {
                        layoutParams = FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setTagSize(2)
                        setZTagData(
                            if (tagData.selected)
                                ZTagData.create(
                                    tagData.tag.apply {
                                        // apply writes the colour into the option's own tag
                                        // object, so the caller's data is changed. Selected tags
                                        // take the theme colour, while unselected ones get white
                                        // text on a grey fill with a grey stroke.
                                        tagColorData = ChatUiKit.getThemeColorData()
                                    },
                                    type = 3
                                )
                            else
                                ZTagData.create(
                                    tagData.tag.apply {
                                        tagColorData = ColorData(
                                            "white",
                                            "500"
                                        )
                                    },
                                    type = 3,
                                    bgColor = R.color.sushi_grey_200,
                                    strokeColor = R.color.sushi_grey_400
                                )
                        )
                        AtomicViewUtils.setPaddingFromResources(
                            this,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_mini
                        )
                        setOnClickListener {
                            // The question id is read at click time, and the click is ignored if
                            // no question is set. The option id comes from the tagData this tag
                            // was built from.
                            val currentQuestionId = questionData?.questionID ?: return@setOnClickListener
                            interaction.onOptionSelected(currentQuestionId, tagData.id)
                        }
                    }
                    tagsLayout?.addView(tagView)
                }
            }

            CSATQuestionType.TEXT -> {
                // Any saved textAnswer prefills the field. A blank one sets null instead, so the
                // hint shows.
                val placeholder = questionsAndTags.textAnswer
                editText?.visibility = View.VISIBLE
                editText?.typeface = ResourcesCompat.getFont(
                    ChatSdk.getApplication(),
                    ZTextView.getFontResource(14)
                )
                // The hint comes from the stored question's placeHolder, not from textAnswer.
                editText?.hint = questionData?.placeHolder
                editText?.setText(
                    if (placeholder == null || placeholder.isBlank())
                        null
                    else
                        placeholder
                )
                // When there is a charLimit, it replaces any existing input filters, so a limit of
                // 200 caps input at 200 characters. With no limit, the filters are left alone.
                questionData?.charLimit?.let {
                    editText?.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            it.toInt()
                        )
                    )
                }
                // The watcher is added after setText, so the prefill does not report an answer
                // through this watcher. Each setData call adds one more watcher.
                editText?.addTextChangedListener(QuestionTextWatcher(this))
            }

            else -> {}
        }
    }
}
