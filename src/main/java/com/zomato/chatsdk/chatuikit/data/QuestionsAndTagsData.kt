package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only textAnswer is mutable, and equality includes it, so editing an answer changes hashCode.
 */
data class QuestionsAndTagsData(
    val questionID: Int,
    val question: TextData,
    val options: List<RatingTagsData>,
    val mandatory: Boolean,
    val questionType: CSATQuestionType,
    val placeHolder: String?,
    val charLimit: Int?,
    var textAnswer: String?
) : Serializable
