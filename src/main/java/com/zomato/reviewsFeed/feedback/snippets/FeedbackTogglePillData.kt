/*
 * Holds a toggle pill's text, its on/off state and the three colours it uses only while active.
 */
package com.zomato.reviewsFeed.feedback.snippets

import com.zomato.ui.atomiclib.data.text.ZTextData

data class FeedbackTogglePillData(
    val text: ZTextData = ZTextData.create(17),
    val isActive: Boolean = false,
    val activeBgColor: Int,
    val activeTextColor: Int,
    val activeBorderColor: Int
) {
    companion object
}
