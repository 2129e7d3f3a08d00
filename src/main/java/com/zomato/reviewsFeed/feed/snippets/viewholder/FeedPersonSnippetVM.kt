/*
 * Holds a person snippet's data and builds its display subtitle. Non-blank subtitle text wins;
 * otherwise the horizontal subtitles are joined.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.FeedPersonSnippetData

class FeedPersonSnippetVM {
    var data: FeedPersonSnippetData? = null

    val displaySubtitle: String get() {
        val sb = StringBuilder()

        val subtitleText = data?.subtitleData?.text?.let {
            it.takeIf { it.isNotBlank() }?.apply { sb.append(it) }
        }

        // Missing or blank text leaves subtitleText null. Then items A and B give "A, B", and with
        // no data the result is an empty string.
        if (subtitleText == null) {
            data?.horizontalSubtitles?.withIndex()?.forEach {
                if (it.index > 0) {
                    sb.append(", ")
                }
                sb.append(it.value.toString())
            }
        }

        return sb.toString()
    }

}
