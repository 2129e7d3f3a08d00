package com.zomato.chatsdk.activities.fragments

import androidx.fragment.app.Fragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

/** The chat's main window: the conversation screen its header's buttons belong to. */
class ChatMainWindowFragment : Fragment() {

    /** The chat screen that holds the window: what the window asks of it. */
    interface Communicator {
        fun closeWithResult(resultCode: Int)
        fun openParticipantInfo()
        fun openVideoPreview(videoType: Int?, videoTakenPathOrUri: String, longVideoPath: String?)
        fun showMessageFeedback(messageData: BaseBubbleData, maxRatingValue: Float)
        fun showReadReceipts(messageData: BaseBubbleData)
    }
}
