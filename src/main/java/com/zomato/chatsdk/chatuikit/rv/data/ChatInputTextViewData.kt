/*
 * Holds one text-input field for a chat form: title, hint, current value, error and help text,
 * line limits and a disabled flag.
 */
package com.zomato.chatsdk.chatuikit.rv.data

import com.zomato.ui.atomiclib.data.text.TextData

class ChatInputTextViewData(
    override val id: String?,
    val title: TextData?,
    val hint: TextData?,
    val inputType: String?,
    val isDisabled: Boolean?,
    var valueText: TextData?,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    var errorText: TextData? = null,
    val helpText: TextData? = null
) : ChatBaseInput {

    /**
     * Plain string keys, so an inputType outside this set is not rejected here.
     */
    companion object {
        const val INPUT_TYPE_TEXT = "text"
        const val INPUT_TYPE_DATE = "date"
        const val INPUT_TYPE_NUMBER = "numeric"
        const val INPUT_TYPE_DECIMAL = "decimal"
        const val INPUT_TYPE_PHONE = "phone"
        const val INPUT_TYPE_CAPITAL = "capitals"
        const val INPUT_TYPE_ALPHANUMERIC = "alphanumeric"
        const val INPUT_TYPE_WORD_CAPITALS = "word_caps"
        const val INPUT_TYPE_CAP_SENTENCE = "cap_sentence"
    }
}
