package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Turns a message's read receipts into the rows of its read-receipts page: a row per reader. */
class ReadRecieptsCurator {

    /** Rows only for a call that succeeded; loading and errors give none. */
    fun curate(response: ChatCoreBaseResponse<ReadReceiptsResponse>?): List<UniversalRvData> =
        response?.body?.users.orEmpty().map { user ->
            ParticipantInfoItemData(
                OwnerData(OwnerType.RECEIVER, 0, user.id ?: "", ownerName = user.name, ownerPicture = user.image),
                user.readAt ?: TextData(null),
                null,
                null
            )
        }
}
