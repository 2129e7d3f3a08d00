/*
 * Reacts to a rating chosen on a FeedbackRateView either by logging it at once or by opening a
 * follow-up questionnaire. The fragment supplies the context, the conversation id from its view
 * model and the host that starts the activity, and the feedback object is passed on unchanged.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.views.FeedbackRateView

class FeedbackRatingHandler(private val fragment: ChatMainWindowFragment,
                            private val feedback: Feedback?) : FeedbackRateView.RatingListener {
    override fun onRatingSelected(data: FeedbackRatingViewData) {
        // A detached fragment has no context, so the selection is dropped with no logging and no
        // navigation.
        val ctx: Context = fragment.context ?: return
        // With no follow-up questions the rating is complete here; otherwise FeedbackActivity
        // collects the answers and reports back under request code 699.
        if (data.questions.isNullOrEmpty()) {
            val eventMap = mapOf<String?, Any?>("var1" to data.ratingName,"var3" to data.selectedData?.url)
            ChatSdkManager.logIssue(eventMap, ChatJumboEventMetadata())
        } else {
            fragment.startActivityForResult(FeedbackActivity.newIntent(ctx,
                feedback,
                data, fragment.viewModel?.initData?.conversationId, null),
                699)
        }
    }

}
