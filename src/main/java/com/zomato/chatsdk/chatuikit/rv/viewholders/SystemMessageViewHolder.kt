package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView

/** A system line of the chat window (a notice between the messages); it tells when it was read. */
class SystemMessageViewHolder(itemView: View, val collectionInteraction: SystemMessageInteraction?) :
    RecyclerView.ViewHolder(itemView) {

    /** Where a system line's read state goes. */
    interface SystemMessageInteraction {
        fun markMessageAsRead(messageId: String?)
    }

    val messageView: ZTextView? = itemView.findViewById(R.id.system_message_text)
}
