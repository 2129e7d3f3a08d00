/*
 * Handles a failed chat image load in the main chat window. If any listed cause is a Glide
 * HttpException with status 403 and both the message and conversation ids are known, it asks the
 * view model's repository to refresh the media URL for that message and stops. Otherwise it sends
 * an analytics event describing the failure. Nothing runs when the fragment has no view model.
 */
package com.zomato.chatsdk.activities.helpers

import com.bumptech.glide.load.HttpException
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface

internal class ImageDownloadFailedAction(
    private val imageData: ImageBubbleCommonDataInterface,
    private val exception: Exception?,
    private val causes: List<Throwable>?,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(fragment: ChatMainWindowFragment) {
        fragment.apply {
            viewModel?.let { vm ->
                (imageData.internalMessageId)?.let { internalMessageId ->
                    if (causes != null) {
                        // The first matching 403 cause triggers the refresh, and the return skips
                        // the tracking below. A 403 with a null conversation id lets the loop
                        // continue.
                        for (e: Throwable in causes) {
                            if (e is HttpException && e.statusCode == 403) {
                                val conversationId = vm.initData?.conversationId
                                if (conversationId != null) {
                                    vm.repo.refreshMediaUrlForMessageId(
                                        conversationId = conversationId,
                                        internalMessageId = internalMessageId,
                                    )
                                    return
                                }
                            }
                        }
                    }
                }

                // Reached when the message id, the causes or the conversation id is null, or when
                // no cause is a 403. Templates turn null fields into the text "null".
                val defaultEventMap = mapOf(
                    "internal_message_id" to "${imageData.internalMessageId}",
                    "messageID" to imageData.messageId,
                    "error_cause" to "${exception?.message}",
                    "type" to "${imageData.imageNetworkState}",
                )

                // mapValues turns every value into a String, so a null messageId is also sent as
                // "null". The converted map is then wrapped in a new metadata object for tracking.
                val jsonData = ChatJumboEventMetadata()
                    .toEventMap(HashMap(defaultEventMap.mapValues { "${it.value}" }))
                ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = jsonData))
            }
        }
    }
}
