/*
 * One survey question mapped from JSON keys by Gson, with its options as RatingTagsData entries
 * that carry their own question_id.
 */
package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only textAnswer is mutable, so an answer is kept on this instance; placeholder and char_limit
 * may be null.
 */
data class QuestionsAndTagsData(
    @Expose @SerializedName("question_id")
    val questionID: Int,
    @Expose @SerializedName("question")
    val question: TextData,
    @Expose @SerializedName("options")
    val options: List<RatingTagsData>,
    @Expose @SerializedName("mandatory")
    val mandatory: Boolean,
    @Expose @SerializedName("question_type")
    val questionType: CSATQuestionType,
    @Expose @SerializedName("placeholder")
    val placeHolder: String?,
    @Expose @SerializedName("char_limit")
    val charLimit: Int?,
    @Expose @SerializedName("text_answer")
    var textAnswer: String?
) : Serializable
