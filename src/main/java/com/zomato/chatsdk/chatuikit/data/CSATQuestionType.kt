package com.zomato.chatsdk.chatuikit.data

/**
 * How a feedback question is answered: by picking one tag, several tags, or in free text.
 */
enum class CSATQuestionType {
    SINGLE_SELECT,
    MULTI_SELECT,
    TEXT
}
