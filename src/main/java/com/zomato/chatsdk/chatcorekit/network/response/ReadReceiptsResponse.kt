package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/** The chat server's answer to a message's read receipts (user/users/receipts). */
class ReadReceiptsResponse : Serializable
